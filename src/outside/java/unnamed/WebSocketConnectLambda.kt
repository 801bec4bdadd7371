/*
 * Opens a websocket for the request and then forwards frames from an actor's channel into it. A
 * request that already has an extensions header fails the socket at once. Otherwise the client is
 * rebuilt with the websocket protocol list and no event listener, and the upgrade call is queued
 * with the handshake headers. Binary and text frames are sent as messages, a control frame ends
 * the loop, and the finally block then tries to close the socket with the chosen code.
 */
package unnamed

import java.net.ProtocolException
import java.util.Collections
import java.util.Random

suspend fun connectWebSocket(scope: ActorScope<Frame>, clientHolder: WebSocketClientHolder, request: Request) {
    val client = clientHolder.goProClient
    val listener = clientHolder.listenerProvider.awaitListener()

    val webSocket =
        RealWebSocket(TaskRunner.INSTANCE, request, listener, Random(), 0, (client as HttpClient).pingIntervalMillis.toLong())

    // The upgrade request below sets this header itself, so a caller's value is refused and the
    // socket fails with no response.
    if (request.headers["Sec-WebSocket-Extensions"] != null) {
        val message = "Request header not permitted: 'Sec-WebSocket-Extensions'"
        webSocket.failWebSocket(ProtocolException(message), null)
    } else {
        val builder = client.newBuilder()
            .eventListenerFactory({ EventListener.NONE })
        val protocolsCopy = RealWebSocket.WebSocketProtocols.toMutableList()
        // The list must allow HTTP/1.1 or prior-knowledge HTTP/2, prior knowledge must stand
        // alone, and HTTP/1.0 and null are rejected. Each failed check throws
        // IllegalArgumentException.
        require(Protocol.H2_PRIOR_KNOWLEDGE in protocolsCopy || Protocol.HTTP_1_1 in protocolsCopy) {
            "protocols must contain h2_prior_knowledge or http/1.1: $protocolsCopy"
        }
        require(Protocol.H2_PRIOR_KNOWLEDGE !in protocolsCopy || protocolsCopy.size <= 1) {
            "protocols containing h2_prior_knowledge cannot use other protocols: $protocolsCopy"
        }
        require(Protocol.HTTP_1_0 !in protocolsCopy) {
            "protocols must not contain http/1.0: $protocolsCopy"
        }
        require(null !in (protocolsCopy as List<Protocol?>)) { "protocols must not contain null" }
        protocolsCopy.remove(Protocol.SPDY_3)
        if (protocolsCopy != builder.protocols) {
            builder.routeDatabase = null
        }
        builder.protocols = Collections.unmodifiableList(protocolsCopy)
        val clientWithConfig = HttpClient(builder)
        val upgradeRequest = request.newBuilder()
            .header("Upgrade", "websocket")
            .header("Connection", "Upgrade")
            .header("Sec-WebSocket-Key", webSocket.key)
            .header("Sec-WebSocket-Version", "13")
            .header("Sec-WebSocket-Extensions", "permessage-deflate")
            .build()
        webSocket.call = RealCall(clientWithConfig, upgradeRequest, true)
        webSocket.call!!.enqueue(WebSocketUpgradeCallback(webSocket, upgradeRequest))
    }

    // Stays at normal closure unless a control frame brings a known code other than abnormal
    // closure.
    var closeFrame: CloseFrame = NORMAL_CLOSURE

    // Forward outgoing frames to the socket until a close frame arrives or the channel ends.
    try {
        for (frame in scope.channel) {
            when (frame) {
                // opcode 2: binary
                is BinaryFrame ->
                    webSocket.dispatchMessage(2, frame.payload.toByteString())

                // opcode 1: text
                is TextFrame ->
                    webSocket.dispatchMessage(1, String(frame.payload, Charsets.UTF_8).encodeUtf8())

                is ControlFrame -> {
                    // The assertion throws if the frame does not parse as a close frame. The
                    // return still runs the finally block, so the socket closes with the chosen
                    // frame.
                    val parsedCloseFrame = parseCloseFrame(frame)!!
                    val closeCode = CloseCode.byCodeMap[parsedCloseFrame.code]
                    if (closeCode != null && closeCode != CloseCode.CLOSED_ABNORMALLY) closeFrame = parsedCloseFrame
                    return
                }

                else -> throw UnsupportedFrameTypeException(frame)
            }
        }
    } finally {
        // If closing throws, the upgrade call is cancelled and that exception is rethrown,
        // replacing any exception from the loop.
        runCatching {
            webSocket.close(closeFrame.code.toInt(), closeFrame.reason)
        }.exceptionOrNull()?.let {
            webSocket.call!!.cancel()
            throw it
        }
    }
}
