/*
 * A McEliece-CCA2 private key in PKCS#8 format, with all key material in keyParams. getEncoded
 * wraps n, k, field, polynomial, permutation and a digest identifier in an encoded key structure,
 * and returns null if encoding throws IOException. equals also compares the matrix, and hashCode
 * mixes the same parts with multiplier 37.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivateKey;

public final class McElieceCcaPrivateKey implements PrivateKey {
    /**
     * Java serialization skips this field because it is transient.
     */
    public transient McElieceParams keyParams;

    @Override
    public final boolean equals(Object other) {
        if (other != null && (other instanceof McElieceCcaPrivateKey)) {
            McElieceCcaPrivateKey mcElieceCcaPrivateKey = (McElieceCcaPrivateKey) other;
            McElieceParams mcElieceParams = this.keyParams;
            McElieceParams otherParams = mcElieceCcaPrivateKey.keyParams;
            // Both keys must have keyParams set, since the fields are read without a null check.
            return mcElieceParams.n == otherParams.n && mcElieceParams.k == otherParams.k && mcElieceParams.field.equals(otherParams.field) && mcElieceParams.polynomial.equals(otherParams.polynomial) && mcElieceParams.permutation.equals(otherParams.permutation) && mcElieceParams.matrix.equals(otherParams.matrix);
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return "McEliece-CCA2";
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            McElieceParams mcElieceParams = this.keyParams;
            return new EncodedKeyInfo(new AlgorithmId(PqcIdentifiers.mcElieceCca2), new McElieceKeyStructure(mcElieceParams.n, mcElieceParams.k, mcElieceParams.field, mcElieceParams.polynomial, mcElieceParams.permutation, DigestAlgorithms.identifierFor(mcElieceParams.digest)), null, null).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        McElieceParams mcElieceParams = this.keyParams;
        // Combines k, n and the field's degree first, then adds the polynomial, the permutation
        // elements through ContextUtils.hashInts and the matrix, with a factor of 37 between
        // steps.
        return mcElieceParams.matrix.hashCode() + ((((mcElieceParams.polynomial.hashCode() + ((((mcElieceParams.k * 37) + mcElieceParams.n) * 37) + mcElieceParams.field.degree) * 37) * 37) + ContextUtils.hashInts(mcElieceParams.permutation.elements)) * 37);
    }
}
