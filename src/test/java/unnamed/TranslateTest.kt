/*
 * Starts NavigationActivity under Robolectric on its collection destination, takes the
 * TranslateViewModel scoped to that activity, and replaces the global TranslationEngine.current
 * with one that records each request as "code:text". It first reads the initial ui state. It then
 * flips the premium key through the app's DataStore manager and waits for uiState to follow. Last,
 * it calls translate with no language chosen and checks that the engine log and translatedText
 * stay empty. The saved engine is put back in finally, so the swapped global never reaches other
 * tests.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import ai.transcription.recorder.voice.summarize.translate.TranslateViewModel
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TranslateTest {
    /**
     * As far as the repo reaches (no translate screen exists, so no language can be picked):
     * the graph's TranslateViewModel shows the premium state stored in the DataStore, and a
     * translate request without a chosen language starts no translation.
     */
    @Test
    fun translateStateAndNoLanguageGate() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as RecapApp
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, "COLLECTION_DESTINATION")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(activity)[TranslateViewModel::class.java]
        val asked = mutableListOf<String>()
        val engine = TranslationEngine.current
        TranslationEngine.current = TranslationEngine { text, code -> asked += "$code:$text"; "[$code] $text" }
        try {
            val initial = withTimeout(10_000) { vm.uiState.first() }
            assertEquals(false, initial.premium)
            assertNull(initial.selectedLanguage)
            val prefs = app.dataStoreManager
            prefs.setBoolean(prefs.premiumStateKey, true)
            assertEquals(true, withTimeout(10_000) { vm.uiState.first { it.premium == true } }.premium)

            vm.translate("Hello team", TranslationCaller.TRANSCRIPTION, 1L)
            // A fixed pause gives any coroutine launched by translate time to reach the engine;
            // without it, a late engine call could pass unseen.
            delay(300)
            assertEquals(emptyList<String>(), asked)
            assertNull(withTimeout(10_000) { vm.uiState.first() }.translatedText)
        } finally {
            TranslationEngine.current = engine
        }
    }
}
