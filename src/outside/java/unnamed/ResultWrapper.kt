/*
 * Copies the resolver's map into a mutable wrapper, runs block on it, and returns it.
 */
package unnamed

suspend fun wrapResult(
    valueResolver: ValueResolver,
    block: suspend (ResultWrapper) -> Unit,
): ResultWrapper {
    val wrapper = valueResolver.toMap().toMutableMap()
    val result = ResultWrapper(wrapper, false)
    block(result)
    return result
}
