package unnamed

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.unwrapCancellationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred

/**
 * A **coroutine** that opens a websocket session with the given HTTP request statement and hands the session
 * to the provided [sessionHolder].
 *
 * The class signature mirrors the Kotlin lambda: it has a single [invoke] operator function
 * that suspends until the websocket closes.
 *
 * @param statement The HTTP statement to execute in order to open the websocket session.
 * @param sessionHolder Completed with the [DefaultClientWebSocketSession] once the handshake completes,
 *   or completed exceptionally when opening or running the session fails.
 */
internal class WebSocketSessionCoroutine(
    private val statement: HttpStatement,
    private val sessionHolder: CompletableDeferred<DefaultClientWebSocketSession>,
) {
    /**
     * Executes the HTTP statement, obtains the websocket session, completes [sessionHolder] with it,
     * and suspends until the session's outgoing channel is closed.
     */
    public suspend operator fun invoke() {
        try {
            try {
                // body() executes the statement, hands the session to the block and releases the
                // response when the block ends, also on failure or cancellation.
                statement.body<DefaultClientWebSocketSession, Unit> { session ->
                    val reason = CompletableDeferred<Unit>()
                    // The session is handed out before the close listener is attached, so callers
                    // can use it while this call stays suspended below.
                    sessionHolder.complete(session)
                    session.outgoing.invokeOnClose { cause ->
                        if (cause != null) reason.completeExceptionally(cause) else reason.complete(Unit)
                    }
                    // Suspends until the outgoing channel closes; a close with a cause rethrows
                    // that cause here.
                    reason.await()
                }
            } catch (cause: CancellationException) {
                // The unwrapped cause is what reaches sessionHolder, not the cancellation wrapper.
                throw cause.unwrapCancellationException()
            }
        } catch (cause: Throwable) {
            // Every failure ends here, so invoke returns normally. If the session was already
            // delivered, this completion has no effect.
            sessionHolder.completeExceptionally(cause)
        }
    }
}
