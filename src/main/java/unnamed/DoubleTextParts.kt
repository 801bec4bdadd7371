/*
 * Provides arbitrary-precision parts for turning a double into decimal text. ExpandedDouble splits
 * IEEE 754 bits into a normalised 64-bit significand and a binary exponent. MutableFPNumber
 * rescales such a value by powers of ten, RoundingHalfBits supplies the round-to-nearest
 * increments for right shifts, and NormalisedDecimal carries a 15-digit result. The sign bit is
 * never read, so callers handle the sign themselves.
 */
package unnamed

import java.math.BigInteger

/** A double's magnitude as a 64-bit significand [a] (top bit set) and binary exponent [b]: value = a * 2^(b - 63). */
class ExpandedDouble(bits: Long) {
    val a: BigInteger
    val b: Int

    init {
        // Example: 1.0 has biased exponent 1023 and fraction 0, giving a = 2^52 shifted left 11 =
        // 2^63 and b = 0, so a * 2^(b - 63) = 1.
        val biasedExponent = ((bits ushr 52) and 0x7ffL).toInt()
        val fraction = bits and 0xfffffffffffffL
        // A zero exponent marks a subnormal. Example: fraction 1 (2^-1074) has bit length 1, so
        // shift = 63, a = 2^63 and b = -1023 - 63 + 12 = -1074. A fraction of 0 leaves a at 0.
        if (biasedExponent == 0) {
            val subnormal = BigInteger.valueOf(fraction)
            val shift = 64 - subnormal.bitLength()
            a = subnormal.shiftLeft(shift)
            b = -1023 - shift + 12
        } else {
            a = BigInteger.valueOf(fraction or (1L shl 52)).shiftLeft(11)
            b = biasedExponent - 1023
        }
    }
}

/** A mutable binary number a * 2^(b - 63) that [b] scales by powers of ten. */
class MutableFPNumber {
    var a: BigInteger = BigInteger.ZERO
    var b: Int = 0

    /** Multiplies the value by 10^power, keeping at least 80 bits below the point when dividing. */
    fun b(power: Int) {
        val factor = BigInteger.TEN.pow(Math.abs(power))
        if (power >= 0) {
            a = a.multiply(factor)
        } else {
            // Shifting left by the divisor's size plus 80 keeps at least 80 bits of quotient below
            // the point. Example: power -1 divides by 10 (4 bits) after a shift of 84, and b drops
            // by 84 to compensate.
            val shift = factor.bitLength() + 80
            a = a.shiftLeft(shift).divide(factor)
            b -= shift
        }
    }

    companion object {
        /** 10^14 - 1/2 as a 64-bit significand of binary magnitude 46. */
        @JvmField
        val c: BigInteger = BigInteger.TEN.pow(14).shiftLeft(17).subtract(BigInteger.ONE.shiftLeft(16))

        /** 10^15 - 1/2 as a 64-bit significand of binary magnitude 49. */
        @JvmField
        val d: BigInteger = BigInteger.TEN.pow(15).shiftLeft(14).subtract(BigInteger.ONE.shiftLeft(13))
    }
}

/** Half of 2^n for each shift n, added before shifting right by n to round to nearest. */
object RoundingHalfBits {
    @JvmField
    val a: Array<BigInteger> = Array(65) { if (it == 0) BigInteger.ZERO else BigInteger.ONE.shiftLeft(it - 1) }
}

/** A 15-digit decimal significand [b] (whole part) with its decimal exponent [a] relative to 10^14. */
class NormalisedDecimal(val b: Long, fraction: Int, val a: Int)
