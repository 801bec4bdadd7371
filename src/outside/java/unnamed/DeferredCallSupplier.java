/*
 * Wraps one of four deferred calls as a Supplier, chosen by kind and run on the two stored objects
 * only when get() is called. Kind 0 calls Cursor.n with a bookmark, 1 passes a Dom to a Consumer
 * and returns null, and 2 calls ExtraFieldUtils.a. Any other kind applies a Function through
 * FunctionTarget.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.compress.archivers.zip.ExtraFieldUtils;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.impl.store.Cursor;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DeferredCallSupplier implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredCallSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        // Objects are cast only when get() runs, so a mismatched pair fails with
        // ClassCastException at that point rather than at construction.
        switch (this.kind) {
            case 0:
                Cursor cursor = (Cursor) this.first;
                return Cursor.n(cursor, (XmlCursor.XmlBookmark) this.second);
            case 1:
                ((Consumer) this.first).accept((DomImpl.Dom) this.second);
                return null;
            case 2:
                return ExtraFieldUtils.a((Constructor) this.first, (Class) this.second);
            default:
                return FunctionTarget.applyTo((FunctionTarget) this.first, (Function) this.second);
        }
    }
}
