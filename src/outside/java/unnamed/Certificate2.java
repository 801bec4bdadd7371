/*
 * Wraps a three-element sequence as a certificate: getInstance rejects any other size, keeps the
 * sequence for g() to return, and parses element 0 into tbsCertificate, while elements 1 and 2 are
 * parsed and their results dropped.
 */
package unnamed;

public final class Certificate2 extends w {

    public G sequence;
    public iy1 tbsCertificate;

    public static Certificate2 getInstance(D obj) {
        G seq = G.x(obj);
        Certificate2 cert = new Certificate2();
        cert.sequence = seq;

        if (seq.size() != 3) {
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        }

        cert.tbsCertificate = iy1.i(seq.y(0));
        F5.i(seq.y(1));
        l.w(seq.y(2));

        return cert;
    }

    @Override
    public final D g() {
        return sequence;
    }
}
