/*
 * Pairs a Scope with a mutable list of entries that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class EntryBucket {
   public final Scope scope;
   public final ArrayList entries;

   public EntryBucket(Scope scope) {
      this.scope = scope;
      this.entries = new ArrayList();
   }
}
