/*
 * Adapts several kinds of source to Iterable; kind decides how source is cast before an Iterator
 * is made, so a kind that does not match the source's type throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public final class IterableAdapter implements Iterable, Dz0 {

    public final int kind;
    public final Object source;

    public IterableAdapter(Object source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return TX0.t((Object[]) this.source);
            case 1:
                float[] values = (float[]) this.source;
                return new L0(values, 1);
            case 2:
                // Kind 2 calls source.invoke() again on each iterator() call and wraps the
                // Iterator it returns.
                return new b60((Iterator) ((Kj0) this.source).invoke());
            case 3:
                return ((Pm1) this.source).iterator();
            default:
                return new L0((T80) this.source);
        }
    }

}
