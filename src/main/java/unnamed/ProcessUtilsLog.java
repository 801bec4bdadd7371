/*
 * Exposes a zero constant and, when the class loads, asks the WorkManager Logger for a tag
 * prefixed from "ProcessUtils" and checks that it is not null.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.Logger;

public abstract class ProcessUtilsLog {
    public static final int DEFAULT_VALUE = 0;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("ProcessUtils");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"ProcessUtils\")");
    }
}
