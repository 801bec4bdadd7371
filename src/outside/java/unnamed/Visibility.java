package unnamed;

public enum Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE;

    /**
     * Built once from values() and the same list is returned by every getEntries call.
     */
    private static final AutoBoxing $ENTRIES = Collections2.enumEntries(values());

    public static AutoBoxing getEntries() {
        return $ENTRIES;
    }
}
