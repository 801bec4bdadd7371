package unnamed

import kotlinx.coroutines.CoroutineScope

// Coroutine that executes the block and propagates the result or exception to the scope.
class BlockRunningCoroutine(
    private val scope: SessionHolder,
    private val block: suspend CoroutineScope.() -> Any?
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // runCatching also catches CancellationException, so cancellation reaches
        // completeExceptionally instead of being rethrown.
        val result = runCatching { coroutineScope.block() }
        result.fold(
            onSuccess = { scope.complete(it) },
            onFailure = { scope.completeExceptionally(it) }
        )
    }
}
