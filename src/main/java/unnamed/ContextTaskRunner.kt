/*
 * Passes context and taskType to a ContextTask, runs it through runLogged, returns its result.
 */
package unnamed

import android.content.Context

class ContextTaskRunner(private val context: Context, private val taskType: Int) {

    suspend fun run(): Any? = runLogged(block = ContextTask(context, taskType))
}
