/*
 * Represents the ASN.1 NULL value, which has no content. encode writes an empty byte array under
 * tag 5, the universal NULL tag, and encodedLength asks CodedWriter for the size of zero content
 * bytes. Any two Asn1Null objects are equal, which matches the constant hash code, and INSTANCE
 * provides a shared one.
 */
package unnamed;

import java.io.IOException;

public final class Asn1Null
extends Asn1Object {

    public Asn1Null() {}

    @Override public final boolean
    asn1Equals(Asn1Object asn1object) {
        if (!(asn1object instanceof Asn1Null)) {
            return false;
        }
        return true;
    }

    @Override public final void
    encode(CodedWriter codedwriter, boolean tagged)
    throws IOException {
        codedwriter.writeElement(
            EMPTY_BYTES,
            5,
            tagged
        );
    }

    @Override public final boolean
    isConstructed() {
        return false;
    }

    @Override public final int
    encodedLength(boolean tagged) {
        return CodedWriter.encodedSize(
            0,
            tagged
        );
    }

    @Override public final String toString() {
        return "NULL";
    }

    @Override public final int hashCode() {
        return -1;
    }

    public static final byte[] EMPTY_BYTES =
        new byte[0];

    public static final Asn1Null
        INSTANCE =
            new Asn1Null();

}
