package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

// Sends the element and reports a failed send as a closed result instead of throwing.
@OptIn(InternalCoroutinesApi::class)
fun <E> sendCatching(channel: SendChannel<E>, element: E): suspend CoroutineScope.() -> ChannelResult<Unit> = {
    val result = runCatching { channel.send(element) }
    if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
}
