/*
 * Set view over the keys of a BackingMap. Size, lookups, clearing and removal all go to the
 * backing map, so a change made through either one is seen by both. addAll, remove, removeAll and
 * retainAll call checkIsMutable first; add and clear pass straight to the backing map. EMPTY wraps
 * the shared BackingMap.EMPTY.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class MapKeySet extends SetBase
  implements Serializable
{
  public static final MapKeySet EMPTY;
  public final BackingMap backing;
  
  public final boolean add(final Object key) {
    // Reports true for any index of zero or more returned by insertKey.
    return backing.insertKey(key) >= 0;
  }
  
  public final boolean addAll(final Collection elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    backing.checkIsMutable();
    return super.addAll(elements);
  }
  
  @Override
  public final int getSize() {
    // Reads the map's count field directly rather than through a method.
    return backing.currentSize;
  }
  
  public final void clear() {
    backing.clear();
  }
  
  public final boolean contains(final Object key) {
    return backing.containsKey(key);
  }
  
  public final boolean isEmpty() {
    return backing.isEmpty();
  }
  
  public final Iterator iterator() {
    return new BackingMapIterator(backing, 1);
  }
  
  public MapKeySet(final BackingMap backing) {
    Intrinsics.checkNotNullParameter(backing, "backing");
    super(0);
    this.backing = backing;
  }
  
  public MapKeySet() {
    this(new BackingMap());
  }
  
  static {
    final BackingMap empty = BackingMap.EMPTY;
    EMPTY = new MapKeySet(BackingMap.EMPTY);
  }
  
  public final boolean remove(final Object key) {
    backing.checkIsMutable();
    // A negative index means the key is absent, and nothing changes.
    final int index = backing.indexOf(key);
    if (index < 0) {
      return false;
    }
    backing.removeEntryAt(index);
    return true;
  }
  
  
  public final boolean removeAll(final Collection elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    backing.checkIsMutable();
    return super.removeAll(elements);
  }
  
  
  public final boolean retainAll(final Collection elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    backing.checkIsMutable();
    return super.retainAll(elements);
  }
}
