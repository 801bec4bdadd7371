package unnamed;

public enum ListVisibility {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP;

    /**
     * Built once from values(), so entry order follows the declaration order.
     */
    private static final EntryList $ENTRIES = Collections2.entriesOf(values());
}
