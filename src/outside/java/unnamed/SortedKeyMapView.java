/*
 * Wraps a SortedMap so that ordering queries pass straight to the backing map. Range views from
 * headMap, subMap and tailMap come back wrapped in new SortedKeyMapView instances with the same
 * owner, so nested views keep this behaviour. keySet builds its KeySetView lazily and reuses it
 * afterwards.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeyMapView extends MapWrapper implements SortedMap {
    /**
     * Null until the first keySet() call, then it holds the same KeySetView for every later call
     * on this view.
     */
    public SortedSet keySetCache;
    public final MapOwner owner;

    public SortedKeyMapView(MapOwner owner, SortedMap sortedMap) {
        super(owner, sortedMap);
        this.owner = owner;
    }

    /**
     * Subclasses can override this to supply a different key set, and the cache still calls it
     * only once.
     */
    public SortedSet createKeySet() {
        return new KeySetView(this.owner, backingMap());
    }

    public SortedSet cachedKeySet() {
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet != null) {
            return sortedSet;
        }
        SortedSet createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }

    @Override
    public final Comparator comparator() {
        return backingMap().comparator();
    }

    public SortedMap backingMap() {
        // The constructor takes a SortedMap, and this cast relies on the delegate set by
        // MapWrapper being that map.
        return (SortedMap) this.delegate;
    }

    @Override
    public final Object firstKey() {
        return backingMap().firstKey();
    }

    @Override
    public SortedMap headMap(Object obj) {
        SortedMap headMap = backingMap().headMap(obj);
        // The new view starts with an empty key-set cache, and under SortedMap rules its range
        // stays backed by the parent map, so writes through either one show in both.
        return new SortedKeyMapView(this.owner, headMap);
    }

    @Override
    public Set keySet() {
        return cachedKeySet();
    }

    @Override
    public final Object lastKey() {
        return backingMap().lastKey();
    }

    @Override
    public SortedMap subMap(Object obj, Object obj2) {
        SortedMap subMap = backingMap().subMap(obj, obj2);
        return new SortedKeyMapView(this.owner, subMap);
    }

    @Override
    public SortedMap tailMap(Object obj) {
        SortedMap tailMap = backingMap().tailMap(obj);
        return new SortedKeyMapView(this.owner, tailMap);
    }
}
