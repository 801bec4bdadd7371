/*
 * Provides the tutorial video parts: a listener that copies player events into VideoViewModel
 * flows, a single-thread runner, a task that loads a tutorial asset into the player, and the
 * intent for picking a video. VideoLoadTask can run on any thread because it posts its player
 * calls to the player's looper.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.video.VideoViewModel
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.util.concurrent.Executors

/** Mirrors the tutorial player's state into [viewModel]'s flows. */
class PlayerStateListener(private val viewModel: VideoViewModel) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel.isPlaying.value = isPlaying
        // The position is captured at each play or pause, so it is current when playback stops.
        viewModel.position.value = viewModel.player.currentPosition.toInt()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        viewModel.isReady.value = playbackState == Player.STATE_READY
        viewModel.state.value = playbackState == Player.STATE_ENDED
        val duration = viewModel.player.duration
        // Before the length is known the player reports a non-positive duration, so the last known
        // value is kept.
        if (duration > 0) viewModel.duration.value = duration
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        viewModel.position.value = newPosition.positionMs.toInt()
    }
}

/** Runs work off the main thread, then [onDone] back on the caller's executor thread. */
object BackgroundRunner {
    /**
     * One thread runs the tasks one at a time, in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable, onDone: () -> Unit) {
        executor.execute {
            task.run()
            // onDone runs on the same background thread right after the task, and does not run if
            // the task throws.
            onDone()
        }
    }
}

/** Loads tutorial video [index] (asset `tutorial_<index>.mp4`) into the player; [play] starts it. */
class VideoLoadTask(private val index: Int, private val model: VideoViewModel, private val play: Boolean) : Runnable {
    override fun run() {
        // For example, index 2 loads the asset tutorial_2.mp4.
        val item = MediaItem.fromUri(Uri.parse("asset:///tutorial_$index.mp4"))
        // The player must be used on its own (main) thread.
        android.os.Handler(model.player.applicationLooper).post {
            model.player.setMediaItem(item)
            model.player.prepare()
            model.player.playWhenReady = play
        }
    }
}

/** A picker for a video to try the app on ([onlyMp4]: MP4 files only). */
fun Fragment.playTemplateScreen(onlyMp4: Boolean, onlyEnhanceable: Boolean): Intent =
    Intent(Intent.ACTION_GET_CONTENT)
        .setType(if (onlyMp4) "video/mp4" else "video/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra("onlyEnhanceable", onlyEnhanceable)
