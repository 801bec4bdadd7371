/*
 * Tracks a large number as value times two to the power exponent. multiplyAndNormalize multiplies
 * in a factor, adds its exponent, and drops low bits. multiplyByCachedPower looks up a CachedPower
 * by absolute exponent, creates it on first use, and applies the inverse pair for negative
 * exponents. value must be set before either call.
 */
package unnamed;

import java.math.BigInteger;

public final class BigScaler {

    public BigInteger value;
    public int exponent;

    public final void multiplyAndNormalize(
        final int exponent,
        final BigInteger value
    ) {
        this.value = this.value.multiply(value);
        this.exponent += exponent;

        // Drop low bits in steps of 32 so the value stays near NUM_BITS bits.
        final int shift =
            (this.value.bitLength() - NUM_BITS) & ~31;
        // For a 140-bit product, (140 - 72) & ~31 is 64, which leaves 76 bits; for an 80-bit
        // product the result is 0 and nothing is shifted.
        if (shift > 0) {
            this.value = this.value.shiftRight(shift);
            this.exponent += shift;
        }
    }

    public final void multiplyByCachedPower(final int exponent) {
        final int index = Math.abs(exponent);
        final CachedPower[] cache = CachedPower.cache;
        CachedPower entry = cache[index];
        if (entry == null) {
            entry = new CachedPower(index);
            cache[index] = entry;
        }
        if (exponent < 0) {
            this.multiplyAndNormalize(
                entry.inverseExponent,
                entry.inverseFactor
            );
        } else {
            this.multiplyAndNormalize(
                entry.exponent,
                entry.factor
            );
        }
    }

    public static final BigInteger SCALE_HIGH =
        new BigInteger("0B5E620F47FFFE666",16),
        SCALE_LOW =
        new BigInteger("0E35FA9319FFFE000",16);

    private static final int NUM_BITS = 72;

}
