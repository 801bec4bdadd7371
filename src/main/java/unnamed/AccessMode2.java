/*
 * Defines four access modes, each fixing a pair of read and write flags. Callers read a constant's
 * flags through the two getters, and getEntries returns an EnumEntries list built once from
 * values().
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AccessMode2 {
    ENABLED(true, true),
    READ_ONLY(true, false),
    WRITE_ONLY(false, true),
    DISABLED(false, false);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final boolean readEnabled;
    private final boolean writeEnabled;

    AccessMode2(boolean z, boolean z2) {
        this.readEnabled = z;
        this.writeEnabled = z2;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final boolean getReadEnabled() {
        return this.readEnabled;
    }

    public final boolean getWriteEnabled() {
        return this.writeEnabled;
    }
}
