/*
 * Lists five list visibility states, and $ENTRIES exposes them in declaration order as Kotlin enum
 * entries.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ListVisibility {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
