/*
 * Plays a recording from the collection. A five-second WAV is written and inserted as a row dated
 * a day ahead, so it is listed first. Tapping that row shows the player sheet. A listener on the
 * sheet's player counts starts of playback and can tap the play button from inside the callback.
 * The test then checks the sheet's tappable views, the reported duration, the seek clamps and the
 * return to the paused state. A second test opens the sheet for a key with no row and expects it
 * to close itself.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.media3.common.Player
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A tap on a recording without a transcript opens the player sheet, which plays its audio file. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication() as RecapApp
    private val created = System.currentTimeMillis() + 86_400_000L // listed above the seeded demo

    private fun waitUntil(what: String, cond: () -> Boolean) = waitFor(what, 30_000, 10, cond)

    /** Five seconds of a 440 Hz tone as 16 kHz mono 16-bit PCM WAV. */
    private fun wav(file: File): File {
        // 16000 samples per second × 2 bytes × 5 seconds is 160000 bytes, so 80000 samples are
        // written. The header carries this size in both the RIFF and data fields.
        val size = 16000 * 2 * 5
        val pcm = java.nio.ByteBuffer.allocate(size).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        repeat(size / 2) { pcm.putShort((8000 * Math.sin(2 * Math.PI * 440 * it / 16000)).toInt().toShort()) }
        val h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        h.put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(16000).putInt(32000).putShort(2).putShort(16).put("data".toByteArray()).putInt(size)
        file.writeBytes(h.array() + pcm.array())
        return file
    }

    private fun collection(): CollectionFragment {
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, "COLLECTION_DESTINATION")
        val nav = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        val host = nav.get().supportFragmentManager.fragments.first() as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as CollectionFragment
    }

    @Test
    fun tappingARecordingPlaysItsAudio() {
        val audio = wav(File(app.filesDir, "talk.wav"))
        runBlocking {
            // fileLocation points at the generated WAV in filesDir, which is the file the sheet
            // plays.
            app.recapDao.insert(AndroidRecording(created = created, title = "Team talk", fileLocation = audio.path, fileName = audio.name,
                fileSize = audio.length(), quality = 256000, duration = 5000, language = "en"))
        }
        val collection = collection()
        val list = collection.binding.rvRecordings
        // Each poll lays the list out, since holders are bound only on layout, until position 0
        // exists.
        waitUntil("row") { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = collection.childFragmentManager.findFragmentByTag("PlayerFragment") as PlayerFragment
        // Robolectric's audio track takes a whole file at once, so playing lasts only until the player's next
        // update: it is seen by a listener, and the play button is tapped from there.
        val player = sheet.getPlayerViewModel().getPlayer()
        // plays counts each change into playing. Setting tapWhenPlaying makes the listener tap the
        // play button at that moment.
        var plays = 0
        var tapWhenPlaying = false
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) plays++
                if (isPlaying && tapWhenPlaying) sheet.binding.playButton.performClick()
            }
        })
        waitUntil("title") { sheet.binding.title.text.toString() == "Team talk" }
        // Every button or image the sheet shows answers a tap, but the player icon, a picture.
        val untappable = viewsOf(sheet.binding.root).filter { it.isShown && (it is android.widget.Button || it is android.widget.ImageView) && !it.hasOnClickListeners() }
        assertEquals(listOf(sheet.binding.playerIcon), untappable)
        // Any of the three is accepted, because playing can already be over when the condition is
        // polled.
        waitUntil("played") { plays > 0 || player.isPlaying || player.playbackState == Player.STATE_ENDED }
        assertEquals(5000L, player.duration)
        waitUntil("duration shown") { sheet.binding.timeEndText.text.isNotEmpty() }

        // Forward and rewind step 10 s and stay within the audio; the play button pauses.
        sheet.binding.forwardButton.performClick()
        // A 10 s step forward from anywhere in a 5000 ms file stops at 5000. The 10 s step back
        // from there stops at 0.
        assertEquals(5000f, sheet.binding.slider.value)
        sheet.binding.rewindButton.performClick()
        assertEquals(0f, sheet.binding.slider.value)
        tapWhenPlaying = true // it plays again from the start, and the tap pauses it
        // After the rewind, playback starts again. The listener's tap then pauses it, which leaves
        // playWhenReady false.
        waitUntil("paused") { !player.playWhenReady && !player.isPlaying }
        // The controls follow the player again: the play icon shows, and the time is no seek target.
        waitUntil("controls follow") { shadowOf(sheet.binding.playButton.drawable).createdFromResId == R.drawable.ic_play && sheet.binding.timeText.alpha == 0.6f }
    }

    @Test
    fun aMissingRecordingClosesThePlayer() {
        val collection = collection()
        // Nothing is inserted under 42L here, so the sheet has no recording to show. The wait ends
        // once its tag has left the fragment manager.
        val sheet = PlayerFragment().apply { arguments = bundleOf("recordingKey" to 42L) }
        sheet.show(collection.childFragmentManager, "PlayerFragment")
        waitUntil("closed") { collection.childFragmentManager.findFragmentByTag("PlayerFragment") == null }
        assertFalse(sheet.isAdded)
    }
}
