/*
 * Holds two byte sets naming characters that pass through unchanged, and h, which percent-encodes
 * any other byte.
 */
package unnamed

/** URL-encoding tables (as Ktor's codecs use them): bytes kept as they are, and percent-encoding. */
object fL {
    /** Letters and digits. */
    @JvmField
    val a: Set<Byte> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).map { it.code.toByte() }.toSet()

    /** The unreserved symbols `-`, `.`, `_` and `~`. */
    @JvmField
    val e: Set<Byte> = listOf('-', '.', '_', '~').map { it.code.toByte() }.toSet()

    /** `%XX` with upper-case hex digits, e.g. a space gives `%20`. */
    @JvmStatic
    fun h(b: Byte): String {
        // Masking with 0xff maps a negative byte into 0..255, so -1 gives "%FF" rather than a
        // minus sign.
        val value = b.toInt() and 0xff
        return "%" + "0123456789ABCDEF"[value shr 4] + "0123456789ABCDEF"[value and 0x0f]
    }
}
