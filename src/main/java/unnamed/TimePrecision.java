/*
 * Three precision levels in declaration order, plus a cached EnumEntries view returned by
 * getEntries().
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TimePrecision {
   WHOLE_PACKAGE,
   MINUTE,
   HOUR;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
