package unnamed;

public abstract class ProcessUtilsLog {
    public static final int DEFAULT_VALUE = 0;

    static {
        String tagWithPrefix = WorkLogger.tagWithPrefix("ProcessUtils");
        RuntimeChecks.checkResultNotNull(tagWithPrefix, "tagWithPrefix(\"ProcessUtils\")");
    }
}
