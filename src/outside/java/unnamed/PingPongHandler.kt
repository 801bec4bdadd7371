/*
 * Answers each incoming ping with a pong that carries the same data. It stops when the ping
 * channel closes or when sending a pong fails because the outgoing channel is closed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonDisposableHandle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach

internal suspend fun CoroutineScope.pingPongHandler(
    socket: Channel<PingFrame>,
    outgoing: SendChannel<PongFrame>,
) {
    try {
        // consumeEach cancels the ping channel when the loop exits, including on a failed send.
        socket.consumeEach { ping ->
            WebSocketLog.logger.trace("Received ping message, sending pong message")
            outgoing.send(PongFrame(ping.data, NonDisposableHandle))
        }
    } catch (ignored: ClosedSendChannelException) {
        // The outgoing side is closed; there is nobody left to answer.
    }
}
