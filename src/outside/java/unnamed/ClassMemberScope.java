/*
 * Indexes the items of one jClass by name once, at construction, so the lookup methods are plain
 * map reads. Items from d() that pass memberFilter are grouped into per-name lists in encounter
 * order; items from b() and from f() that pass nameFilter are kept one per name. a() and e()
 * instead rebuild their name sets from jClass on each call, while c() returns the key set of
 * nestedClassesByName itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ClassMemberScope implements tY {

    /**
     * Created with a reference to this scope, and applied only to d() items, while nameFilter
     * screens the b() and f() items.
     */
    public final Z memberFilter;
    public final nf1 jClass;
    public final Lj0 nameFilter;
    public final LinkedHashMap functionsByName;
    public final LinkedHashMap propertiesByName;
    public final LinkedHashMap nestedClassesByName;

    public ClassMemberScope(nf1 jClass, Lj0 nameFilter) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
        this.nameFilter = nameFilter;
        this.memberFilter = new Z(this, 9);
        qb sequence = hM.z0(jClass.d());
        me0 filtered = new me0(sequence, true, this.memberFilter);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        le0 iterator = new le0(filtered);
        // The first item under a name creates its list and later ones append, so duplicate names
        // keep every item in order.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            wS0 name = ((wf1) next).c();
            Object obj = linkedHashMap.get(name);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(name, obj);
            }
            ((List) obj).add(next);
        }
        this.functionsByName = linkedHashMap;
        qb sequence2 = hM.z0(this.jClass.b());
        me0 filtered2 = new me0(sequence2, true, this.nameFilter);
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        le0 iterator2 = new le0(filtered2);
        while (iterator2.hasNext()) {
            Object next2 = iterator2.next();
            // A later item with the same name replaces the earlier one, so only the last survives.
            linkedHashMap2.put(((tf1) next2).c(), next2);
        }
        this.propertiesByName = linkedHashMap2;
        ArrayList arrayList = this.jClass.f();
        Lj0 filter = this.nameFilter;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            if (((Boolean) filter.invoke(obj2)).booleanValue()) {
                arrayList2.add(obj2);
            }
        }
        int capacity = WK0.i0(jM.q0(arrayList2, 10));
        // Whatever capacity WK0.i0 yields is raised to at least 16 before the map is created.
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap3 = new LinkedHashMap(capacity);
        for (Object obj3 : arrayList2) {
            // As with propertiesByName, a repeated name keeps only the last item.
            linkedHashMap3.put(((zf1) obj3).c(), obj3);
        }
        this.nestedClassesByName = linkedHashMap3;
    }

    @Override
    public final Set a() {
        // Recomputed from jClass on every call with the same filter, so it yields the same names
        // as functionsByName's keys.
        qb sequence = hM.z0(this.jClass.d());
        Z filter = this.memberFilter;
        me0 filtered = new me0(sequence, true, filter);
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        le0 iterator = new le0(filtered);
        while (iterator.hasNext()) {
            linkedHashSet.add(((wf1) iterator.next()).c());
        }
        return linkedHashSet;
    }

    @Override
    public final tf1 b(wS0 name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Returns null when no b() item passed the filter under this name.
        return (tf1) this.propertiesByName.get(name);
    }

    @Override
    public final Set c() {
        // This is the map's own key view, so removing from it removes entries from
        // nestedClassesByName.
        return this.nestedClassesByName.keySet();
    }

    @Override
    public final Collection d(wS0 name) {
        Intrinsics.checkNotNullParameter(name, "name");
        List list = (List) this.functionsByName.get(name);
        // An unknown name yields d80.b rather than null, so callers can iterate the result
        // directly.
        return list != null ? list : d80.b;
    }

    @Override
    public final Set e() {
        qb sequence = hM.z0(this.jClass.b());
        Lj0 filter = this.nameFilter;
        me0 filtered = new me0(sequence, true, filter);
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        le0 iterator = new le0(filtered);
        while (iterator.hasNext()) {
            linkedHashSet.add(((tf1) iterator.next()).c());
        }
        return linkedHashSet;
    }

    @Override
    public final zf1 f(wS0 name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return (zf1) this.nestedClassesByName.get(name);
    }
}
