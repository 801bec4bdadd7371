/*
 * Four visibility levels, with getEntries returning one shared entries list built once from
 * values().
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
