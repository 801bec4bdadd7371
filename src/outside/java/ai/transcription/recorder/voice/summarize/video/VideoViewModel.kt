package ai.transcription.recorder.voice.summarize.video

import android.content.Context
import unnamed.BackgroundRunner
import unnamed.BaseViewModel
import unnamed.CaptionGroup
import unnamed.FixedList
import unnamed.JobHandle
import unnamed.PlaybackEngine
import unnamed.PlaybackEngineImpl
import unnamed.PlayerStateListener
import unnamed.VideoLoadTask
import unnamed.stateFlowOf

class VideoViewModel(
    private val context: Context
) : BaseViewModel() {

    var playerJob: JobHandle? = null

    /**
     * Built on first access of player. The seek buttons jump 2500 ms each way, and
     * audio-becoming-noisy handling is turned on.
     */
    private val playerLazy = lazy<PlaybackEngine> {
        PlaybackEngine.Builder(context)
            .setHandleAudioBecomingNoisy(true)
            .setSeekBackIncrementMs(2500)
            .setSeekForwardIncrementMs(2500)
            .build()
    }

    val player: PlaybackEngine
        get() = playerLazy.value

    val isPlaying = stateFlowOf(false)
    val isReady = stateFlowOf(false)

    val position = stateFlowOf(0)

    private val playerListener = PlayerStateListener(this)

    /**
     * Clearing the view model releases the player through preparePlayer.
     */
    override fun onCleared() {
        preparePlayer()
    }

    /** Stops playback, clears the current captions, detaches the listener and releases the player. */
    fun preparePlayer() {
        val engine = player as PlaybackEngineImpl
        engine.verifyThread()
        engine.audioFocus.updateFocus(1, engine.playWhenReady())
        engine.stopInternal(null)
        // The captions are replaced with an empty group, so none from the stopped media remain.
        engine.currentCaptions = CaptionGroup(FixedList.EMPTY)
        (player as PlaybackEngineImpl).removeListener(playerListener)
        (player as PlaybackEngineImpl).release()
    }

    companion object {
        /** Runs the load task for the given index unless the player is already ready. */
        @JvmStatic
        fun loadVideo(model: VideoViewModel, index: Int) {
            // Starts a load only when the playback state is not 3; otherwise the call does
            // nothing.
            if ((model.player as PlaybackEngineImpl).playbackState() != 3) {
                // The load task runs on BackgroundRunner, and its completion callback is empty.
                BackgroundRunner.execute(VideoLoadTask(index, model, true)) { }
            }
        }
    }
}
