/*
 * Wraps an annotation container and exposes only the annotations whose fully qualified name passes
 * a filter function. Lookups run the filter first and reach the delegate only for names it
 * accepts. Iteration and the isEmpty check walk the delegate's entries and test each payload name
 * with the same filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredAnnotations implements AnnotationContainer {
    public final AnnotationContainer delegate;
    public final FilterFunction filter;

    public FilteredAnnotations(AnnotationContainer delegate, FilterFunction filter) {
        this.delegate = delegate;
        this.filter = filter;
    }

    @Override // unnamed.AnnotationContainer
    public final boolean hasAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // A rejected name returns false without consulting the delegate.
        if (!((Boolean) this.filter.invoke(fqName)).booleanValue()) {
            return false;
        }
        return this.delegate.hasAnnotation(fqName);
    }

    @Override // unnamed.AnnotationContainer
    public final Request findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        if (!((Boolean) this.filter.invoke(fqName)).booleanValue()) {
            // Rejected names yield null, just as when the delegate has no match.
            return null;
        }
        return this.delegate.findAnnotation(fqName);
    }

    // True when at least one annotation passes the filter.
    @Override // unnamed.AnnotationContainer
    public final boolean isEmpty() {
        AnnotationContainer annotations = this.delegate;
        if (annotations instanceof Collection) {
            Collection collection = (Collection) annotations;
            // An empty delegate collection returns false without iterating.
            if (collection.isEmpty()) {
                return false;
            }
        }
        Iterator iterator = annotations.iterator();
        while (iterator.hasNext()) {
            // Entries whose payload is null never pass, whatever the filter does. The loop stops
            // at the first match.
            FqName fqName = ((Request) iterator.next()).getPayload();
            if (fqName != null && ((Boolean) this.filter.invoke(fqName)).booleanValue()) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // The filtered list is built in full on every call, so the returned iterator does not see
        // later changes to the delegate.
        ArrayList arrayList = new ArrayList();
        Iterator iterator = this.delegate.iterator();
        while (iterator.hasNext()) {
            Object request = iterator.next();
            FqName fqName = ((Request) request).getPayload();
            if (fqName != null && ((Boolean) this.filter.invoke(fqName)).booleanValue()) {
                arrayList.add(request);
            }
        }
        return arrayList.iterator();
    }
}
