/*
 * RCloseEvent matches messages whose b is "phx_close", passes the channel to channel.a.k, then
 * logs the unsubscribe at DEBUG when that level reaches kw1.b.
 */
package unnamed

object RCloseEvent:
	qb1 {
	override fun a(message: Lb1): Boolean = message.b == "phx_close"

	override suspend fun b(channel: ob1, message: Lb1) {
		channel.a.k(channel)
		val level = oI0.DEBUG
		if (level >= kw1.b) {
			db1.c.q(level, null, "Unsubscribed from channel ${message.a}")
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is RCloseEvent
	}

	override fun hashCode(): Int {
		return 475312077
	}

	override fun toString(): String = "RCloseEvent"
}
