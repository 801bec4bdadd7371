/*
 * Holds the version-check data read through kotlinx serialization: an optional title and message,
 * current and minimum version numbers, and a flag for showing a dialog. The companion returns
 * AppVersionInfoSerializer. That serializer's descriptor is used here to report missing fields,
 * and it builds instances through the mask constructor, with one bit for each field that was
 * present. equals, hashCode and toString all cover the same five fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;

@Serializable
public final class AppVersionInfo {
    public static final Companion Companion = new Companion();

    /** Serializer access, as the generated companion gives it. */
    public static final class Companion {
        public final KSerializer serializer() {
            return AppVersionInfoSerializer.INSTANCE;
        }
    }
    public final int currentVersion;
    public final String message;
    public final int minimumVersion;
    public final boolean showDialog;
    public final String title;

    /**
     * Bit 0 (value 1) marks title and bit 1 (value 2) marks message. The required three add up to
     * 28. For example, mask 29 keeps the title and leaves message null, while mask 12 gives 12 &
     * 28 = 12, not 28, and fails.
     */
    public AppVersionInfo(int mask, int currentVersion, int minimumVersion, String title, String message, boolean showDialog) {
        // currentVersion, minimumVersion and showDialog (bits 2-4) are required
        if (28 != (mask & 28)) {
            // throwMissingFieldException throws on its own. The throw null after it is never
            // reached; it only ends the branch so the final fields need no assignment there.
            PluginExceptionsKt.throwMissingFieldException(mask, 28, AppVersionInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // An optional field whose bit is clear becomes null, whatever argument was passed in its
        // place.
        if ((mask & 1) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((mask & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        this.currentVersion = currentVersion;
        this.minimumVersion = minimumVersion;
        this.showDialog = showDialog;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersionInfo)) {
            return false;
        }
        AppVersionInfo appVersionInfo = (AppVersionInfo) obj;
        // Intrinsics.areEqual counts two null titles or two null messages as equal.
        if (!Intrinsics.areEqual(this.title, appVersionInfo.title) || !Intrinsics.areEqual(this.message, appVersionInfo.message) || this.currentVersion != appVersionInfo.currentVersion || this.minimumVersion != appVersionInfo.minimumVersion || this.showDialog != appVersionInfo.showDialog) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int titleHash;
        String str = this.title;
        int messageHash = 0;
        if (str == null) {
            titleHash = 0;
        } else {
            titleHash = str.hashCode();
        }
        String str2 = this.message;
        if (str2 != null) {
            messageHash = str2.hashCode();
        }
        // A null title or message hashes as 0. Their combined value then goes through
        // Strings.combineHash with currentVersion and then minimumVersion, and the showDialog hash
        // is added last.
        return Boolean.hashCode(this.showDialog) + Strings.combineHash(this.minimumVersion, Strings.combineHash(this.currentVersion, (titleHash * 31 + messageHash) * 31, 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AppVersionInfo(title=" + this.title + ", message=" + this.message + ", currentVersion=" + this.currentVersion
                + ", minimumVersion=" + this.minimumVersion + ", showDialog=" + this.showDialog + ")";
    }
}
