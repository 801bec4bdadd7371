/*
 * Wraps a context and a task type as a suspending no-argument function, so a runner can invoke
 * each set-up step the same way and receive whatever that step returns.
 */
package unnamed

import android.content.Context

/**
 * A set-up step that needs only a [Context], run by [ContextTaskRunner]: type 0 builds the support
 * mail client, any other type creates the default notification channel.
 */
class ContextTask(private val context: Context, private val taskType: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (taskType) {
        0 -> createEmailClient(context)
        else -> NotificationChannels.X(context)
    }
}
