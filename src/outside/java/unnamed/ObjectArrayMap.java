/*
 * A java.util.Map over ArrayMapBase's arrays: a hash array plus an object array holding keys and
 * values side by side, two slots per entry. The entry, key and value views are created on first
 * request and then cached in fields, so later calls return the same object. The bulk helpers walk
 * a collection or map and defer to the base class's put, remove and containsKey.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ObjectArrayMap extends ArrayMapBase implements Map {
   public EntrySetView entrySetView;
   public ObjectKeySet keySetView;
   public ValuesCollection valuesView;

   public ObjectArrayMap() {
      super(0);
   }

   public ObjectArrayMap(int capacity) {
      super(capacity);
   }

   public ObjectArrayMap(ArrayMapBase map) {
      super(0);
      int size = map.size;
      this.ensureCapacity(this.size + size);
      // A freshly built map has size 0, so the source's first size hashes and size << 1 object
      // slots are copied wholesale. For 3 entries, that is 3 hashes and 6 slots.
      if (this.size == 0) {
         if (size > 0) {
            ArrayCopies.copyInts(0, 0, size, map.hashes, this.hashes);
            ArrayCopies.copyObjects(map.array, 0, this.array, 0, size << 1);
            this.size = size;
            return;
         }
      } else {
         int index = 0;
         int count = size;

         while(index < count) {
            this.put(map.keyAt(index), map.valueAt(index));
            ++index;
         }
      }
   }

   @Override
   public final Set entrySet() {
      EntrySetView current = this.entrySetView;
      EntrySetView view = current;
      if (current == null) {
         view = new EntrySetView(this, 1);
         this.entrySetView = view;
      }

      return view;
   }

   /**
    * Returns true for an empty collection and stops at the first key that is not present.
    */
   public final boolean containsAllKeys(Collection elements) {
      Iterator iterator = elements.iterator();

      do {
         if (!iterator.hasNext()) {
            return true;
         }
      } while(super.containsKey(iterator.next()));

      return false;
   }

   /**
    * Returns true when at least one key was removed, judged by comparing size before and after.
    * Keys that are absent are ignored.
    */
   public final boolean removeAllKeys(Collection elements) {
      int previousSize = this.size;
      Iterator iterator = elements.iterator();

      while(iterator.hasNext()) {
         super.remove(iterator.next());
      }

      return previousSize != this.size;
   }

   @Override
   public final Set keySet() {
      ObjectKeySet current = this.keySetView;
      ObjectKeySet view = current;
      if (current == null) {
         view = new ObjectKeySet(this);
         this.keySetView = view;
      }

      return view;
   }

   @Override
   public final void putAll(Map from) {
      // Reserves capacity once for the worst case. Keys already present are only overwritten,
      // which leaves spare room.
      this.ensureCapacity(this.size + from.size());
      Iterator iterator = from.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         this.put(entry.getKey(), entry.getValue());
      }

   }

   @Override
   public final Collection values() {
      ValuesCollection current = this.valuesView;
      ValuesCollection view = current;
      if (current == null) {
         view = new ValuesCollection(this);
         this.valuesView = view;
      }

      return view;
   }
}
