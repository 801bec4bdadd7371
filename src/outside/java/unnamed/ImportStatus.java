package unnamed;

public enum ImportStatus {
    IMPORTING,
    IDLE,
    SUCCESS,
    ERROR,
    FILE_LENGTH_INCORRECT;

    /**
     * Built once from values(), so getEntries() returns the same list on every call.
     */
    private static final EntryList $ENTRIES = EnumEntriesHelper.entriesOf(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
