/*
 * PublicKey whose identity, algorithm name and encoding all come from subjectKeyInfo. equals and
 * hashCode read the same two parts, the int K and the bytes PF1.o returns for M, so equal keys
 * hash alike.
 */
package unnamed;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

public final class X509PublicKey implements PublicKey {
    public transient S81 subjectKeyInfo;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof X509PublicKey) {
            X509PublicKey other = (X509PublicKey) obj;
            S81 subjectKeyInfo = this.subjectKeyInfo;
            // Compares byte contents with Arrays.equals, so two distinct objects with the same K
            // and bytes are equal.
            if (subjectKeyInfo.K == other.subjectKeyInfo.K && Arrays.equals(PF1.o(subjectKeyInfo.M), PF1.o(other.subjectKeyInfo.M))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return BS0.x(this.subjectKeyInfo.K);
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return DR0.j(this.subjectKeyInfo).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        S81 subjectKeyInfo = this.subjectKeyInfo;
        int algorithm = subjectKeyInfo.K;
        return PF1.M(PF1.o(subjectKeyInfo.M)) * 37 + algorithm;
    }
}
