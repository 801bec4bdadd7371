/*
 * Reads messages from the owner's transport and passes each one to owner.handle while the
 * transport's state is active. If an exception is thrown, it is logged at error level and the
 * owner is restarted, but only while the given scope is still active.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun listenForMessages(owner: MessageChannel, scope: CoroutineScope) {
    try {
        // A null transport or an inactive state ends the loop with no restart.
        while (owner.transport?.let { it.state.isActive } == true) {
            val message = owner.transport?.receive() ?: break
            owner.handle(message)
        }
    } catch (e: Exception) {
        // Once the scope is cancelled, the exception is dropped with no log and no restart.
        if (scope.isActive) {
            if (LogLevel.ERROR >= LoggingConfig.minLevel) {
                MessageLog.logger.log(
                    LogLevel.ERROR,
                    e,
                    "Error while listening for messages. Trying again in ${
                        owner.retryConfig.reconnectDelay.formatted()
                    }"
                )
            }
            owner.restart()
        }
    }
}
