/*
 * Defers one operation on an XmlBeans Cursor, which takes the stored string argument, until get is
 * called; kind selects the operation.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorQuery implements Supplier {
    public final int kind;

    public final Cursor cursor;

    public final String argument;

    public CursorQuery(Cursor cursor, String argument, int kind) {
        this.kind = kind;
        this.cursor = cursor;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        // Kind 0 runs a query, 1 maps a prefix to a namespace, 2 and 3 call static Cursor helpers,
        // and 4 or any other value maps a namespace to its prefix.
        switch (this.kind) {
            case 0:
                return this.cursor._execQuery(this.argument, null);
            case 1:
                return this.cursor._namespaceForPrefix(this.argument);
            case 2:
                return Cursor.e(this.cursor, this.argument);
            case 3:
                return Cursor.W(this.cursor, this.argument);
            default:
                return this.cursor._prefixForNamespace(this.argument);
        }
    }
}
