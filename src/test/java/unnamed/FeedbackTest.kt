/*
 * Drives the More screen's feedback sheet from start to finish. The activity starts on the More
 * destination, and a tap on its back button opens the sheet. Both answers are typed and sent. The
 * test then checks the single analytics event, the toast and that the sheet is gone. The event
 * list kept on FirebaseAnalytics is cleared first, so the lookup by name sees only what this run
 * logs.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Send feedback: the More screen's feedback sheet reports the answers as a feedback_from_user event. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * Each round advances the main looper by 20 ms and then sleeps 20 ms of real time, so work
     * finished on other threads can post back before the next round. The default 20 rounds give
     * about 400 ms of each.
     */
    private fun idle(times: Int = 20) = repeat(times) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    @Test
    fun feedbackIsReported() {
        FirebaseAnalytics.loggedEvents.clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, "MORE_DESTINATION")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        idle()
        activity.findViewById<View>(R.id.backButton).performClick()
        idle()
        // The child fragments of the activity's fragments must hold exactly one fragment, the
        // shown More screen. single() fails if there are none or more than one.
        val more = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single()
        val sheetFragment = more.childFragmentManager.findFragmentByTag("UserFeedbackFragment")!!
        val sheet = sheetFragment.requireView()
        val submit = sheet.findViewById<View>(R.id.sendFeedbackBtn)
        // Send stays disabled until both text boxes hold text, which the second check after typing
        // confirms.
        assertFalse(submit.isEnabled)

        sheet.findViewById<EditText>(R.id.feedbackTextBox).setText("Great app")
        sheet.findViewById<EditText>(R.id.feedbackTextDone).setText("More languages please")
        idle()
        assertTrue(submit.isEnabled)
        submit.performClick()
        idle()

        // The box filled second, feedbackTextDone, is reported as answer one, and feedbackTextBox
        // as answer two. The user id field reads "-" in this run.
        val event = FirebaseAnalytics.loggedEvents.single { it.name == "feedback_from_user" }.params
        assertEquals("More languages please", event.getString("feedback_answer_one"))
        assertEquals("Great app", event.getString("feedback_answer_two"))
        assertEquals("-", event.getString("feedback_user_id"))
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast())
        assertNull(more.childFragmentManager.findFragmentByTag("UserFeedbackFragment"))
    }
}
