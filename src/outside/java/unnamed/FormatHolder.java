package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FormatHolder {
    public final Fw0 format;

    /**
     * The format is passed to Intrinsics.checkNotNullParameter under the name "format" before it is stored.
     */
    public FormatHolder(Fw0 format) {
        Intrinsics.checkNotNullParameter(format, "format");
        this.format = format;
    }
}
