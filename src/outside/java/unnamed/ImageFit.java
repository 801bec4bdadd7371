package unnamed;

public enum ImageFit {
    FILL,
    FIT;

    /**
     * Built once from values() at class load. getEntries returns this same instance on every call.
     */
    private static final U80 entries = hY.Y(values());

    public static U80 getEntries() {
            return entries;
        }

}
