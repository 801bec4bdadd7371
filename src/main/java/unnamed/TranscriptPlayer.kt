/*
 * Wraps one lazily built ExoPlayer and mirrors it into two flows. Listener callbacks, plus a 250
 * ms polling loop while audio plays, call publish(), which copies status, position and duration
 * into state and position. toggle() plays whatever load() last prepared. release() frees the
 * player and forgets the loaded path, and the next call then builds a fresh player.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The transcript screen's inline audio player (media3): [state] for the controls, [position] for
 * the highlighted segment; [segmentIndexAt] maps a position to the transcript segment.
 */
class TranscriptPlayer(
    private val context: Context,
    private val scope: CoroutineScope,
    private val segmentIndex: (Long) -> Int,
) {
    val state = MutableStateFlow(PlaybackState(PlayerStatus.IDLE, 0L, null, null))
    val position = MutableStateFlow<Long?>(null)

    private var exoPlayer: ExoPlayer? = null
    private var loadedPath: String? = null
    private var ticker: Job? = null

    /**
     * Built on first use and reused afterwards; the listener is attached only once, when the
     * player is built.
     */
    private fun player(): ExoPlayer = exoPlayer ?: ExoPlayer.Builder(context).build().also { player ->
        exoPlayer = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) = publish()
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                publish()
                // The listener does not report the moving position, so the ticker publishes it
                // while playing and stops when playback stops.
                if (isPlaying) startTicker() else ticker?.cancel()
            }

            override fun onPlayerError(error: PlaybackException) {
                AppLogger.e(error, "transcript player error")
                // Only the status changes here; the next publish() may replace ERROR with a status
                // read from the player.
                state.value = state.value.copy(status = PlayerStatus.ERROR)
            }
        })
    }

    private fun publish() {
        val player = exoPlayer ?: return
        // isPlaying is checked first, so a playing player reads PLAYING whatever its playback
        // state; a ready player that is not playing falls through to PAUSED.
        val status = when {
            player.isPlaying -> PlayerStatus.PLAYING
            player.playbackState == Player.STATE_BUFFERING -> PlayerStatus.BUFFERING
            player.playbackState == Player.STATE_ENDED -> PlayerStatus.STOPPED
            player.playbackState == Player.STATE_IDLE -> PlayerStatus.IDLE
            else -> PlayerStatus.PAUSED
        }
        // The player reports an unknown duration as a non-positive value, so it is published as
        // null.
        val duration = player.duration.takeIf { it > 0 }
        state.value = state.value.copy(status = status, position = player.currentPosition, duration = duration)
        position.value = player.currentPosition
    }

    private fun startTicker() {
        // Cancelling first keeps at most one loop running.
        ticker?.cancel()
        ticker = scope.launch {
            while (isActive) {
                publish()
                delay(250L)
            }
        }
    }

    /** Prepares the audio file at [path] (once per file). */
    fun load(path: String) {
        // The same path does nothing, even after playback ended; a new path replaces the media
        // item and resets state to LOADING.
        if (path == loadedPath) return
        loadedPath = path
        state.value = PlaybackState(PlayerStatus.LOADING, 0L, null, null)
        val player = player()
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(java.io.File(path))))
        player.prepare()
    }

    /** Plays or pauses. */
    fun toggle() {
        val player = player()
        if (player.isPlaying) player.pause() else {
            // At the end of the media play() alone would not restart, so playback rewinds to 0
            // first.
            if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
            player.play()
        }
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun seekTo(positionMs: Long) {
        // The player gets a position clamped at 0, while both flows receive positionMs as given,
        // and the drag marker is cleared.
        player().seekTo(positionMs.coerceAtLeast(0))
        position.value = positionMs
        state.value = state.value.copy(position = positionMs, seekPosition = null)
    }

    /** Moves the position by [deltaMs] (negative rewinds). */
    fun seekBy(deltaMs: Long) = seekTo((exoPlayer?.currentPosition ?: 0L) + deltaMs)

    /** Marks that the user is (or stopped) dragging the slider. */
    fun setSeeking(seeking: Boolean) {
        // While dragging, seekPosition freezes the last published position; ending the drag clears
        // it.
        state.value = state.value.copy(seekPosition = if (seeking) state.value.position else null)
    }

    /**
     * Delegates to the lambda given at construction.
     */
    fun segmentIndexAt(positionMs: Long): Int = segmentIndex(positionMs)

    /**
     * After release the player is rebuilt on demand, and load() accepts the same path again.
     */
    fun release() {
        ticker?.cancel()
        exoPlayer?.release()
        exoPlayer = null
        loadedPath = null
    }
}
