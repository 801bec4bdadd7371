package ai.transcription.recorder.voice.summarize.video

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Job
import unnamed.BackgroundRunner
import unnamed.BaseViewModel
import unnamed.PlayerStateListener
import unnamed.VideoLoadTask
import unnamed.stateFlowOf

class VideoViewModel(
    private val context: Context
) : BaseViewModel() {

    var playerJob: Job? = null

    /**
     * Built on first access of player. The seek buttons jump 2500 ms each way, and
     * audio-becoming-noisy handling is turned on.
     */
    private val playerLazy = lazy<ExoPlayer> {
        ExoPlayer.Builder(context)
            .setHandleAudioBecomingNoisy(true)
            .setSeekBackIncrementMs(2500)
            .setSeekForwardIncrementMs(2500)
            .build()
    }

    val player: ExoPlayer
        get() = playerLazy.value

    val isPlaying = stateFlowOf(false)
    val isReady = stateFlowOf(false)

    val position = stateFlowOf(0)

    /** True once the video has played to its end. */
    val state = stateFlowOf(false)

    /** The video's length in milliseconds, once known. */
    val duration = stateFlowOf(0L)

    private val playerListener = PlayerStateListener(this)

    init {
        player.addListener(playerListener)
    }

    /** The player the fragment's player view shows. */
    fun exoPlayer(): ExoPlayer = player

    /**
     * Clearing the view model releases the player through preparePlayer.
     */
    override fun onCleared() {
        preparePlayer()
    }

    /** Stops playback, clears the current captions, detaches the listener and releases the player. */
    fun preparePlayer() {
        val engine = player
        engine.stop()
        player.removeListener(playerListener)
        player.release()
    }

    companion object {
        /** Runs the load task for the given index unless the player is already ready. */
        @JvmStatic
        fun loadVideo(model: VideoViewModel, index: Int) {
            // Starts a load only when the playback state is not 3; otherwise the call does
            // nothing.
            if (model.player.playbackState != 3) {
                // The load task runs on BackgroundRunner, and its completion callback is empty.
                BackgroundRunner.execute(VideoLoadTask(index, model, true)) { }
            }
        }
    }
}
