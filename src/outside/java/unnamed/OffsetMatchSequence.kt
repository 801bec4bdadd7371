package unnamed

/**
 * Offsets, in steps of six, at which [OffsetTable.offsetMatchAt] finds a match.
 */
public val OffsetTable.offsetMatchSequence: Sequence<Int>
    get() = sequence {
        var offset = 0
        for (bytes in chunks) {
            for (index in bytes.indices step 6) {
                if (offsetMatchAt(offset) != -1) {
                    yield(offset)
                }
                // Advances on every step, matched or not, so offsets continue across chunks.
                offset += 6
            }
        }
    }
