/*
 * For each subscribed channel, logs at debug level when allowed and sends an access_token message
 * carrying the current token.
 */
package unnamed

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sends the current access token to every subscribed channel.
 */
public suspend fun RealtimeChannel.refreshAuthTokens() {
    channels.values.filter { it.statusHolder.status.value == ChannelStatus.SUBSCRIBED }.forEach {
        // A null token is written as a JSON null under the access_token key.
        val token = accessToken.value as String?
        val logger = RealtimeLogging.logger
        val level = LogLevel.DEBUG
        if (level >= LogSettings.minimumLevel) {
            logger.log(level, null, "Updating auth token for channel ${it.topic}")
        }
        // Pre-increments the shared ref counter, so a counter at 4 tags this message with ref 5.
        it.realtime.send(
            ChannelMessage(
                it.topic,
                "access_token",
                buildJsonObject { put("access_token", token) },
                (++it.realtime.ref.value).toString()
            )
        )
    }
}
