/*
 * Defers a static Cursor call until get is called. Kinds 0 to 3 each select one call, any other
 * kind uses the default, and each call receives the stored index and cursor.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorSupplier
implements Supplier {

    public final int kind;
    public final Cursor cursor;
    public final int index;

    public CursorSupplier(
        Cursor cursor,
        int index,
        int kind
    ) {
        this.kind = kind;
        this.cursor = cursor;
        this.index = index;
    }

    @Override public final Object get() {
        switch (kind) {
            case 0:
                return Cursor.m(index,cursor);
            case 1:
                return Cursor.T(index,cursor);
            case 2:
                return Cursor.z(index,cursor);
            case 3:
                return Cursor.A(index,cursor);
            default:
                return Cursor.b(index,cursor);
        }
    }

}
