/*
 * Plays one stored recording through a single ExoPlayer and exposes its state as flows. loadMedia
 * looks the recording up through RecapDao, publishes it and prepares the player from its file
 * location. playerListener turns ExoPlayer states into PlaybackState. The seek helpers clamp a
 * fixed step and then go through seekTo, which also records the target as a pending seek. The
 * player is created lazily, but init touches it at once to attach the listener. onCleared detaches
 * and releases it, so it must not be used after that.
 */
package ai.transcription.recorder.voice.summarize.player

import android.annotation.SuppressLint
import android.content.Context

import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import unnamed.AppLog
import unnamed.PlaybackState
import unnamed.PlayerHolder
import unnamed.PlayerUiStateTransform
import unnamed.RecapDao
import unnamed.AndroidRecording

@SuppressLint("StaticFieldLeak")
open class PlayerViewModel(
    val context: Context,
    val recapDao: RecapDao
) : ViewModel() {

    lateinit var playerHolder: PlayerHolder

    private val exoPlayer: ExoPlayer
            by lazy {
                ExoPlayer.Builder(context).build()
            }

    val _playbackState = MutableStateFlow(PlaybackState.LOADING)
    val _positionMs = MutableStateFlow(0L)
    val _currentItem = MutableStateFlow<AndroidRecording?>(null)
    val _pendingSeek = MutableStateFlow<Long?>(null)

    val seekStepMs: Int = 10_000
    /**
     * Only switches between playing and not playing reach uiState: LOADING, PAUSED and ERROR all
     * map to false, and distinctUntilChanged folds those into one value.
     */
    val uiState = combine(
        _playbackState
            .map { playbackState ->
                playbackState == PlaybackState.PLAYING
            }
            .distinctUntilChanged(),
        _positionMs,
        _currentItem,
        _pendingSeek,
        PlayerUiStateTransform(null)
    )

    val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // A ready player counts as PLAYING only when playWhenReady is set. Buffering is
                // reported as PAUSED here, while onIsPlayingChanged reports it as LOADING.
                Player.STATE_READY, Player.STATE_BUFFERING -> {
                    _playbackState.value = when {
                        exoPlayer.playWhenReady && playbackState == Player.STATE_READY ->
                            PlaybackState.PLAYING

                        else -> PlaybackState.PAUSED
                    }
                }

                Player.STATE_ENDED -> _playbackState.value = (PlaybackState.PAUSED)

                Player.STATE_IDLE -> _playbackState.value = PlaybackState.LOADING
            }
        }

        // Ignores the isPlaying argument and works the state out from playWhenReady and
        // playbackState, both read from the player.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _playbackState.value = when {
                exoPlayer.playWhenReady && exoPlayer.playbackState == Player.STATE_READY -> PlaybackState.PLAYING
                exoPlayer.playbackState == Player.STATE_BUFFERING -> PlaybackState.LOADING
                else -> PlaybackState.PAUSED
            }
        }
    }

    init {
        exoPlayer.addListener(playerListener)
        AppLog.tag("~!")
        AppLog.d("INIT PLAYER VM ${hashCode()}")
    }

    final override fun onCleared() {
        AppLog.tag("~!")
        AppLog.d("onCleared: PLAYER VM ${hashCode()}")
        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
    }

    fun getPlayer(): ExoPlayer {
        return exoPlayer
    }

    fun pause() {
        if (getPlayer().isPlaying()) {
            getPlayer().pause()
        }
    }

    fun togglePlayback() {
        if (getPlayer().isPlaying()) {
            getPlayer().pause()
        } else {
            getPlayer().play()
        }
    }

    fun seekTo(positionMs: Long) {
        _pendingSeek.update { positionMs }
        getPlayer().seekTo(positionMs)
    }

    /**
     * Media is set and prepared only while the player is not READY, but _currentItem is replaced
     * on every call. A missing recording makes the non-null assertion throw; that, like any
     * failure while preparing, is logged and sets ERROR. The looked-up value, possibly null, is
     * returned either way.
     */
    suspend fun loadMedia(recordingId: Long, autoPlay: Boolean): AndroidRecording? {
        val response = recapDao.get(recordingId)
        _currentItem.value = response
        val player = getPlayer()

        if (player.playbackState != Player.STATE_READY) {
            try {
                val uri = response!!.fileLocation.toUri()
                player.setMediaItem(MediaItem.fromUri(uri))
                player.prepare()
                player.repeatMode = Player.REPEAT_MODE_OFF
                if (autoPlay) {
                    player.play()
                }
            } catch (exception: Throwable) {
                AppLog.e("Error playing recording: $response", exception)
                _playbackState.update { PlaybackState.ERROR }
            }
        }
        return response
    }

    /**
     * Steps back seekStepMs and clamps at zero: from 4000 ms the target of -6000 becomes 0, and
     * from 25000 ms it is 15000.
     */
    fun seekBackward(): Float {
        val newPosition = exoPlayer.getCurrentPosition() - seekStepMs

        val finalPosition = if (newPosition >= 0) {
            exoPlayer.getCurrentPosition() - seekStepMs
        } else {
            0L
        }
        seekTo(finalPosition)
        return finalPosition.toFloat()
    }

    /**
     * Steps forward seekStepMs and caps at the duration: at 55000 ms in a 60000 ms recording, the
     * target of 65000 becomes 60000.
     */
    fun seekForward(): Float {
        var newPosition = exoPlayer.getCurrentPosition() + seekStepMs
        if (newPosition > exoPlayer.getDuration()) {
            newPosition = exoPlayer.getDuration()
        }

        seekTo(newPosition)
        return newPosition.toFloat()
    }
}
