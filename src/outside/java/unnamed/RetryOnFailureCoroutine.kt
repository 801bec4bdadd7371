/*
 * Runs one attempt and wraps any thrown error as a RetryFailure, paired with shouldRetry.
 */
package unnamed

internal suspend fun retryOnFailure(
    runner: RetryRunner,
    validateModel: Int,
    shouldRetry: Boolean,
): KeyValuePair<RetryResult, Boolean> {
    val result =
        try {
            runner.attempt( shouldRetry)
        } catch (
            throwable: Throwable,
        ) {
            // The attempt count comes from the runner's retry counter only when retrying;
            // otherwise validateModel is reported.
            val attempts = if (shouldRetry) runner.retryCounter().current() else validateModel
            RetryFailure(throwable, attempts)
        }
    return KeyValuePair(result, shouldRetry)
}
