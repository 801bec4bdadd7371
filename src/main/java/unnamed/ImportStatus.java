/*
 * Import progress states, including a separate failure for wrong file length; getEntries returns
 * one shared entries list.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ImportStatus {
    IMPORTING,
    IDLE,
    SUCCESS,
    ERROR,
    FILE_LENGTH_INCORRECT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
