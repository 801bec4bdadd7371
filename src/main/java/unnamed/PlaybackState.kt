/*
 * Describes what the audio player shows and connects the player sheet's controls to the player
 * view model. The slider extensions register listeners that unregister themselves when the
 * lifecycle owner is destroyed. PlayerSliderCallback turns slider events into dragTo and
 * finishSeek calls, and the button listeners call togglePlayPause, rewind or fastForward.
 * PlayerUiStateTransform folds the player's inputs into one PlaybackState for the controls to
 * render.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.databinding.FragmentPlayerBinding
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.material.slider.Slider

/** What the audio player is doing. */
enum class PlayerStatus { IDLE, LOADING, BUFFERING, PLAYING, PAUSED, STOPPED, ERROR }

/**
 * What the player controls show: the status, the position, the drag target while the user moves
 * the slider (null otherwise) and the duration once known. The companion names the statuses.
 */
data class PlaybackState(
    val status: PlayerStatus,
    val position: Long,
    val seekPosition: Long?,
    val duration: Long?,
) {
    companion object {
        /**
         * These names are the same PlayerStatus constants, so PlaybackState.PLAYING equals
         * PlayerStatus.PLAYING.
         */
        val IDLE = PlayerStatus.IDLE
        val LOADING = PlayerStatus.LOADING
        val BUFFERING = PlayerStatus.BUFFERING
        val PLAYING = PlayerStatus.PLAYING
        val PAUSED = PlayerStatus.PAUSED
        val STOPPED = PlayerStatus.STOPPED
        val ERROR = PlayerStatus.ERROR
    }
}

/** The player's info bar: status, position, error message and whether a seek was requested. */
data class InfoBarState(
    val status: PlayerStatus,
    val position: Long,
    val error: String?,
    val isSeeking: Boolean,
)

/** The player of the app-package player view model. */
class PlayerHolder(val player: ExoPlayer)

/** Hands flow values and slider events to [ViewBinder] (12/21 player state, 20 slider value). */
typealias StateCallback = ViewBinder

/** Crash reporting goes through the app logger. */
typealias CrashReporter = AppLogger

/** Loads the recording into the player sheet and wires its controls. */
internal typealias PlayerViewCoroutine = RecordingLoader

/** Calls [action] with each value the user sets on this slider while [owner] lives. */
fun Slider.onValueChange(owner: LifecycleOwner, action: (Float) -> Any?) {
    // Only changes made by the user are forwarded; values set in code, such as the clamp after
    // rewind or forward, never call action.
    val listener = Slider.OnChangeListener { _, value, fromUser -> if (fromUser) action(value) }
    addOnChangeListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // The listener lives only as long as the owner, so the slider of a destroyed view no
            // longer calls back.
            removeOnChangeListener(listener)
        }
    })
}

/** Calls [action] with true when the user starts dragging this slider and false when they let go. */
fun Slider.onSlideTouch(owner: LifecycleOwner, action: (Boolean) -> Any?) {
    val listener = object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {
            action(true)
        }

        override fun onStopTrackingTouch(slider: Slider) {
            action(false)
        }
    }
    addOnSliderTouchListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeOnSliderTouchListener(listener)
        }
    })
}

/** Slider events of [PlayerFragment]: kind 0 a value set by the user, kind 1 a touch start/stop. */
class PlayerSliderCallback(private val fragment: PlayerFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val viewModel = fragment.getPlayerViewModel()
        when (kind) {
            // The slider's float value is truncated to a whole Long position while dragging.
            0 -> viewModel.dragTo((value as Float).toLong())
            else -> if (value == false) {
                viewModel.finishSeek(fragment.binding.slider.value.toLong())
            } else {
                viewModel.dragTo(fragment.binding.slider.value.toLong())
            }
        }
    }
}

/** Clicks of [PlayerFragment]: kind 0 play/pause; kind 1 the sheet's root, which keeps the click. */
class PlayerClickListener(private val fragment: PlayerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.getPlayerViewModel().togglePlayPause()
            // The root takes the click so that it does not reach the views behind the sheet.
            else -> Unit
        }
    }
}

/** Rewind (kind 0) and forward (kind 1) buttons; the slider follows the new position. */
class PlayerControlListener(
    private val binding: FragmentPlayerBinding,
    private val fragment: PlayerFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.getPlayerViewModel()
        val position = if (kind == 0) viewModel.rewind() else viewModel.fastForward()
        val slider = binding.slider
        // The returned position is clamped to the slider's range because Material's Slider rejects
        // values outside valueFrom..valueTo.
        slider.value = position.coerceIn(slider.valueFrom, slider.valueTo)
    }
}

/**
 * Builds the app-package player's [PlaybackState] from whether it plays, its position, the loaded
 * recording (for the duration) and a requested seek.
 */
class PlayerUiStateTransform(private val continuation: Any?) :
    suspend (Boolean, Long, AndroidRecording?, Long?) -> PlaybackState {
    /**
     * Only PLAYING or PAUSED come out of here. duration stays null until a recording is loaded,
     * and seekPosition passes the pending seek through unchanged.
     */
    override suspend fun invoke(playing: Boolean, position: Long, recording: AndroidRecording?, pendingSeek: Long?): PlaybackState =
        PlaybackState(
            status = if (playing) PlayerStatus.PLAYING else PlayerStatus.PAUSED,
            position = position,
            seekPosition = pendingSeek,
            duration = recording?.duration,
        )
}
