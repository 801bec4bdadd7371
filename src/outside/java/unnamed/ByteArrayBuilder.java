/*
 * Takes a byte-array origin and records its length. setByteArray routes through applyByteArray,
 * which rejects null, stores the length and registers the array with the superclass. get then
 * builds a ByteArraySource from checkOrigin().a() and that length.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class ByteArrayBuilder extends AbstractOriginSupplier {
    public int byteCount;

    public final void applyByteArray(byte[] bytes) {
        Objects.requireNonNull(bytes, "origin");
        this.byteCount = bytes.length;
        super.setByteArray(bytes);
    }

    @Override
    public final Object get() throws IOException {
        return new ByteArraySource(checkOrigin().a(), this.byteCount);
    }

    @Override
    public final AbstractSupplier setByteArray(byte[] bytes) {
        applyByteArray(bytes);
        return this;
    }
}
