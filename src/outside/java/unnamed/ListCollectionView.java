/*
 * Presents the values of an ObjectArrayMap as a java.util.Collection. Every read and removal goes
 * straight to the map's count, indexOfValue, valueAt and removeAt, so changes show up in the map
 * and nothing is copied except by toArray. Adding always throws UnsupportedOperationException,
 * while clear and the remove methods change the map itself. Iteration goes through an
 * ArrayIndexIterator built with mode 1.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ListCollectionView implements Collection {
    public final ObjectArrayMap backing;

    public ListCollectionView(ObjectArrayMap objectArrayMap) {
        this.backing = objectArrayMap;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final void clear() {
        this.backing.clear();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // Any non-negative index counts as found; only the first match matters.
        return this.backing.indexOfValue(obj) >= 0;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        // Stops at the first value that is missing; an empty argument gives true.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new ArrayIndexIterator(this.backing, 1);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        // Only the first entry holding an equal value is removed, even when the value appears more
        // than once.
        ListBacking listBacking = this.backing;
        int index = listBacking.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        listBacking.removeAt(index);
        return true;
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        ListBacking listBacking = this.backing;
        int size = listBacking.count;
        boolean z = false;
        // After each removal, i and size step back so that slot i is checked again. For example,
        // values [a, b, b] with {b}: i=1 removes b, i returns to 1, the second b is removed, size
        // drops to 1, and the loop ends.
        for (int i = 0; i < size; i++) {
            if (collection.contains(listBacking.valueAt(i))) {
                listBacking.removeAt(i);
                i--;
                size--;
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        ListBacking listBacking = this.backing;
        int size = listBacking.count;
        boolean z = false;
        // Uses the same step-back as removeAll, but removes the entries the argument does not
        // contain.
        for (int i = 0; i < size; i++) {
            if (!collection.contains(listBacking.valueAt(i))) {
                listBacking.removeAt(i);
                i--;
                size--;
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.backing.count;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        ListBacking listBacking = this.backing;
        int size = listBacking.count;
        // Values are copied in index order into a new array of exactly count entries.
        Object[] objArr = new Object[size];
        for (int i = 0; i < size; i++) {
            objArr[i] = listBacking.valueAt(i);
        }
        return objArr;
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        ListBacking listBacking = this.backing;
        int size = listBacking.count;
        // If the array is too short, a new one of the same component type and exact size is made.
        // If it is longer, the slot just after the last value is set to null: with size 2 and
        // length 5, slots 0 and 1 are filled, slot 2 becomes null, and slots 3 and 4 are left
        // untouched.
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            objArr[i] = listBacking.valueAt(i);
        }
        if (objArr.length > size) {
            objArr[size] = null;
        }
        return objArr;
    }
}
