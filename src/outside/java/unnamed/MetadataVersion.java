/*
 * Compares a version number against a limit derived from a language setting. The static block sets
 * LATEST to 2.1.0 and LATEST_STABLE to the next minor, 2.2.0, with a special jump from 1.9 to
 * 2.0.0. isCompatibleWith picks one of these by useLatest and uses the higher of it and the given
 * version as the limit.
 */
package unnamed;

import java.util.Arrays;

public final class MetadataVersion extends BaseVersion {
    public static final MetadataVersion LATEST;
    public static final MetadataVersion LATEST_STABLE;
    public final boolean useLatest;

    static {
        MetadataVersion metadataVersion = new MetadataVersion(new int[]{2, 1, 0}, false);
        LATEST = metadataVersion;
        LATEST_STABLE = (metadataVersion.major == 1 && metadataVersion.minor == 9) ? new MetadataVersion(new int[]{2, 0, 0}, false) : new MetadataVersion(new int[]{metadataVersion.major, metadataVersion.minor + 1, 0}, false);
        new MetadataVersion(new int[0], false);
    }

    public MetadataVersion(int[] versionArray, boolean z) {
        // The array is copied before the superclass stores it, so later changes to the caller's
        // array don't affect this version.
        super(Arrays.copyOf(versionArray, versionArray.length));
        Intrinsics.checkNotNullParameter(versionArray, "versionArray");
        this.useLatest = z;
    }

    public final boolean isCompatibleWith(MetadataVersion metadataVersionFromLanguageVersion) {
        Intrinsics.checkNotNullParameter(metadataVersionFromLanguageVersion, "metadataVersionFromLanguageVersion");
        MetadataVersion metadataVersion = this.useLatest ? LATEST : LATEST_STABLE;
        metadataVersion.getClass();
        int i = metadataVersion.major;
        int i2 = metadataVersionFromLanguageVersion.major;
        // Cap the language-derived version at the selected reference version
        if (i > i2 || (i >= i2 && metadataVersion.minor > metadataVersionFromLanguageVersion.minor)) {
            metadataVersionFromLanguageVersion = metadataVersion;
        }
        // After the step above, the limit is the larger of the reference and the given version.
        // For example, a given 1.8 with reference 2.2.0 becomes 2.2.
        int i3 = this.major;
        int i4 = this.minor;
        boolean z = false;
        // Version 1.0 and any 0.x version are always rejected.
        if ((i3 == 1 && i4 == 0) || i3 == 0) {
            return false;
        }
        int i5 = metadataVersionFromLanguageVersion.major;
        // For example, with a limit of 2.2, version 2.1 passes, 1.5 passes on its lower major, and
        // 2.3 and 3.0 fail.
        if (i3 <= i5) {
            return i3 < i5 || i4 <= metadataVersionFromLanguageVersion.minor;
        }
        return z;
    }
}
