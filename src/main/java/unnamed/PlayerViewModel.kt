/*
 * Wraps one lazily built ExoPlayer and turns its listener callbacks into private state flows,
 * which are merged into uiState for an info bar and playbackState for the controls. The listener
 * maps the player's state, isPlaying and any stored error to a PlaybackState. playRecording loads
 * a recording through recapDao and prepares it. The seek, drag, rewind and fast-forward methods
 * move the player and set seekTargetMs so the UI can show the target. init registers the listener
 * and onCleared removes it and releases the player, so the player must not be used after
 * onCleared.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.C
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.seconds

@SuppressLint("StaticFieldLeak")
open class PlayerViewModel(private val appContext: Context, private val recapDao: RecapDao) : ViewModel() {
    @get:JvmName("lazyPlayer")
    private val player by lazy { ExoPlayer.Builder(appContext).build() }
    /**
     * Starts as LOADING and is written only by the listener and by a failed playRecording.
     */
    private val playerState = MutableStateFlow(PlaybackState.LOADING)
    private val positionMs = MutableStateFlow(0L)
    /**
     * Once onPlayerError sets this, every later mapping in the listener yields ERROR, since
     * nothing in this class clears it.
     */
    private val errorState = MutableStateFlow<String?>(null)
    private val seekTargetMs = MutableStateFlow<Long?>(null)
    /**
     * 10 seconds, which is 10000 ms, used as the step by fastForward and rewind.
     */
    private val seekStepMs = 10.seconds.inWholeMilliseconds.toInt()

    var deferredWrite: Job? = null
    /**
     * Emits whenever any of the four inputs changes, and reduces the seek target to a flag that is
     * true while a seek or drag target is set.
     */
    val uiState: Flow<InfoBarState> = combine(
        flow { playerState.collect { emit(it) } }.distinctUntilChanged(),
        positionMs,
        errorState,
        seekTargetMs
    ) { playbackState, pos, err, seekTarget ->
        InfoBarState(playbackState, pos, err, seekTarget != null)
    }

    /** What the player controls show, with the position refreshed while playing. */
    val playbackState: Flow<PlaybackState> = combine(
        playerState,
        flow {
            // Polls the position every POSITION_INTERVAL_MS for as long as playbackState is
            // collected; cancelling the collector ends the loop at delay.
            while (true) {
                emit(getPlayer().currentPosition)
                delay(POSITION_INTERVAL_MS)
            }
        },
        seekTargetMs,
    ) { status, pos, seekTarget ->
        val duration = getPlayer().duration.takeIf { it != C.TIME_UNSET && it >= 0 }
        // Duration is read fresh on each combine and is null while it is unknown (C.TIME_UNSET) or
        // negative.
        PlaybackState(status, pos, seekTarget, duration)
    }.distinctUntilChanged()

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val existingError = errorState.value
            // The order of the branches matters: a stored error wins over any player state, and
            // READY splits into PLAYING or PAUSED by isPlaying.
            val updatedPlaybackState = when {
                existingError != null -> PlaybackState.ERROR
                playbackState == Player.STATE_IDLE -> PlaybackState.LOADING
                playbackState == Player.STATE_BUFFERING -> PlaybackState.BUFFERING
                playbackState == Player.STATE_READY && getPlayer().isPlaying -> PlaybackState.PLAYING
                playbackState == Player.STATE_READY -> PlaybackState.PAUSED
                playbackState == Player.STATE_ENDED -> PlaybackState.STOPPED
                else -> PlaybackState.IDLE
            }
            AppLogger.d("onPlaybackStateChanged: updatedPlaybackState: $updatedPlaybackState $playbackState ${getPlayer().isPlaying} ${errorState.value}")
            playerState.update { updatedPlaybackState }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Play and pause can leave playbackState unchanged, so this re-runs the mapping to
            // flip between PLAYING and PAUSED.
            onPlaybackStateChanged(getPlayer().playbackState)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            positionMs.update { oldPosition.positionMs }
        }

        override fun onPlayerError(error: PlaybackException) {
            AppLogger.e(error, "Player error")
            // Only stores the message; playerState becomes ERROR when a later state or isPlaying
            // callback re-runs the mapping.
            errorState.update { error.message }
        }
    }

    init {
        // Calling getPlayer here builds the lazy player, so it exists from construction on.
        getPlayer().addListener(playerListener)
        AppLogger.tag("~!").d("INIT PLAYER VM ${this@PlayerViewModel.hashCode()}")
    }

    override fun onCleared() {
        AppLogger.tag("~!").d("onCleared: PLAYER VM ${this@PlayerViewModel.hashCode()}")
        getPlayer().removeListener(playerListener)
        getPlayer().release()
    }

    fun getPlayer(): ExoPlayer = player

    fun getContext(): Context = appContext

    suspend fun playRecording(id: Long, autoPlay: Boolean): Recording? {
        val recording = recapDao.getRecording(id)
        getPlayer().apply {
            // Only (re)load the media while the player is not ready yet.
            val ready = playbackState == Player.STATE_READY
            // For example, returning to the screen while paused at 30 s keeps the prepared item
            // and that position instead of reloading it.
            if (ready) return recording
            runCatching {
                // A null recording or an unparsable location throws here, and runCatching turns
                // that into a logged ERROR state.
                val mediaItem = MediaItem.fromUri(Uri.parse(recording!!.fileLocation))
                setMediaItem(mediaItem)
                prepare()
                repeatMode = Player.REPEAT_MODE_OFF
                if (autoPlay) {
                    play()
                }
            }.onFailure { t ->
                AppLogger.e(t, "Error playing recording: $recording")
                playerState.update { PlaybackState.ERROR }
            }
        }
        return recording
    }

    fun seekToPreviousItem() {
        getPlayer().let {
            if (it.isPlaying) it.pause()
        }
    }

    fun fastForward(): Float {
        // For example, at 55000 ms of a 60000 ms item, 55000 + 10000 is capped to 60000.
        val cur = (getPlayer().currentPosition + seekStepMs)
            .coerceAtMost(getPlayer().duration)
        seekTo(cur)
        return cur.toFloat()
    }

    fun rewind(): Float {
        // For example, at 4000 ms, 4000 − 10000 is negative, so the target becomes 0.
        val pos = with(seekStepMs) {
            (getPlayer().currentPosition - this).takeIf { pos -> pos >= 0 } ?: 0L
        }
        seekTo(pos)
        return pos.toFloat()
    }

    fun seekTo(pos: Long) {
        // The target is set before seeking and cleared once the seek is issued.
        seekTargetMs.update { pos }
        getPlayer().seekTo(pos)
        // Because the target is set and cleared in the same call, collectors of these conflated
        // flows may never see it as non-null.
        seekTargetMs.update { null }
    }

    /** Shows [pos] as the drag target without moving the player. */
    fun dragTo(pos: Long) {
        // Until finishSeek clears it, playbackState carries this target and uiState reports a seek
        // in progress.
        seekTargetMs.update { pos }
    }

    /** Moves the player to [pos] and ends the drag. */
    fun finishSeek(pos: Long) {
        getPlayer().seekTo(pos)
        seekTargetMs.update { null }
    }

    fun togglePlayPause() {
        if (getPlayer().isPlaying) {
            getPlayer().pause()
        } else {
            getPlayer().play()
        }
    }

    companion object {
        /**
         * Poll period for the position in playbackState, 200 ms.
         */
        const val POSITION_INTERVAL_MS = 200L
    }
}
