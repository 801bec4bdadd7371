/*
 * Turns an uncaught exception into a crash screen the user can restart from, then lets the
 * previously installed handler finish the usual termination. The handler renders the stack trace
 * as text and passes it to CrashActivity as an extra. The screen's buttons, through
 * CrashClickListener, either relaunch the app from its launcher intent or close every activity of
 * the task.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.crash.CrashActivity
import android.content.Context
import android.content.Intent
import android.view.View
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Shows [CrashActivity] with the stack trace (extra `KEY_CRASH_MSG`) when the app crashes, then
 * hands the crash on to [previous]. A crash of the crash screen itself goes straight to [previous].
 */
class CrashExceptionHandler(
    private val context: Context,
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, error: Throwable) {
        val trace = StringWriter().also { error.printStackTrace(PrintWriter(it)) }.toString()
        // Matching the crash screen's class name in the trace keeps a crash inside that screen
        // from starting it again in a loop.
        val inCrashScreen = trace.contains(CrashActivity::class.java.name)
        if (!inCrashScreen) {
            // runCatching makes sure a failure while logging or starting the screen still reaches
            // the handover to previous.
            runCatching {
                AppLogger.e(error, "uncaught exception on ${thread.name}")
                // NEW_TASK lets a non-activity context start the screen; CLEAR_TASK drops the
                // activities the crash left behind.
                val intent = Intent(context, CrashActivity::class.java)
                    .putExtra(KEY_CRASH_MSG, trace)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        }
        previous?.uncaughtException(thread, error)
    }

    companion object {
        const val KEY_CRASH_MSG = "KEY_CRASH_MSG"
    }
}

/** Crash screen buttons: 0 restarts the app, 1 closes it. */
class CrashClickListener(private val activity: CrashActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                    ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // getLaunchIntentForPackage can return null; in that case the crash screen only
                // finishes.
                if (launch != null) activity.startActivity(launch)
                activity.finish()
            }
            else -> activity.finishAffinity()
        }
    }
}
