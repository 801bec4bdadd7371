package unnamed

/**
 * Iterator of a generated sequence: starts from the initial value and keeps stepping
 * from the previous item until a null item ends the sequence.
 */
private class GeneratorSequenceIterator<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?,
) : Iterator<T> {
    // -2: not started, -1: item handed out, 0: finished, 1: item ready
    private var nextState: Int = -2
    private var nextItem: T? = null

    private fun calcNext() {
        nextItem =
            if (nextState == -2) {
                getInitialValue()
            } else {
                // The previous item is never null here, because state -1 only follows a non-null
                // item.
                getNextValue(nextItem!!)
            }
        nextState = if (nextItem == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        // States 0 and 1 are kept, so repeated hasNext calls never advance the generator.
        if (nextState < 0) {
            calcNext()
        }
        return nextState == 1
    }

    override fun next(): T {
        if (nextState < 0) {
            calcNext()
        }
        if (nextState == 0) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val result = nextItem as T
        // The next call will step from this item.
        nextState = -1
        return result
    }
}
