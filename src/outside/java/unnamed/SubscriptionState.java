package unnamed;

/**
 * Subscription lifecycle, including the transitional subscribing and unsubscribing states.
 */
public enum SubscriptionState {
    UNSUBSCRIBED,
    SUBSCRIBING,
    SUBSCRIBED,
    UNSUBSCRIBING;

    private static final EnumEntries $ENTRIES = hY.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
