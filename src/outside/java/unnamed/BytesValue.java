/*
 * Holds a raw byte array as an Asn1Object that renders, sizes, serializes, compares and hashes by
 * the array's contents.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class BytesValue extends Asn1Object implements StringSource {
    public final byte[] bytes;

    @Override
    public final boolean didParseTypesFromInfo() {
        return false;
    }

    public BytesValue(byte[] bArr) {
        // Stores the caller's array itself rather than a copy, so later edits to it change this
        // value's text, size, equality and hash.
        this.bytes = bArr;
    }

    @Override
    public final String getString() {
        return BytesFormatter.format(this.bytes);
    }

    @Override
    public final int computeSerializedSize(boolean z) {
        return CodedWriter.bytesSize(this.bytes.length, z);
    }

    @Override
    public final void writeTo(CodedWriter codedWriter, boolean z) throws IOException {
        codedWriter.writeBytes(this.bytes, 27, z);
    }

    @Override
    public final boolean isEqualTo(Asn1Object asn1Object) {
        // A null or non-BytesValue argument is never equal. Otherwise the contents are compared,
        // so two distinct arrays holding the same bytes match.
        if (!(asn1Object instanceof BytesValue)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((BytesValue) asn1Object).bytes);
    }

    @Override
    public final int hashCode() {
        return HashCodes.ofBytes(this.bytes);
    }

    @Override
    public final String toString() {
        return getString();
    }
}
