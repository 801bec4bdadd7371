/*
 * Receives stream events from an AudioTrack and acts only when the track is the one the owner's
 * AudioPlayer currently holds, so events from any other track are ignored. Tear-down and
 * data-request events both call the player's PlaybackListener.onTrackEvent, but only when a player
 * state exists, notifyListener is set and a listener is registered. Presentation end only sets a
 * flag on the AudioPlayer.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {
    public final RecorderHolder owner;

    public AudioTrackCallback(RecorderHolder recorderHolder) {
        this.owner = recorderHolder;
    }

    /**
     * Every failed check simply falls through, so nothing happens; the inner returns change
     * nothing.
     */
    public final void onTearDown(AudioTrack track) {
        if (track.equals(this.owner.audioPlayer.audioTrack)) {
            final PlayerState playerState = this.owner.audioPlayer.playerState;
            if (playerState != null) {
                AudioPlayer audioPlayer = this.owner.audioPlayer;
                if (audioPlayer.notifyListener) {
                    final PlaybackListener playbackListener = ((PlayerCore) playerState.player).playbackListener;
                    if (playbackListener != null) {
                        playbackListener.onTrackEvent();
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * The requested size is not passed on; the listener gets the same call as on tear-down.
     */
    public final void onDataRequest(AudioTrack track, int size) {
        if (track.equals(this.owner.audioPlayer.audioTrack)) {
            final PlayerState playerState = this.owner.audioPlayer.playerState;
            if (playerState != null) {
                AudioPlayer audioPlayer = this.owner.audioPlayer;
                if (audioPlayer.notifyListener) {
                    final PlaybackListener playbackListener = ((PlayerCore) playerState.player).playbackListener;
                    if (playbackListener != null) {
                        playbackListener.onTrackEvent();
                        return;
                    }
                    return;
                }
            }
        }
    }

    public final void onPresentationEnded(AudioTrack track) {
        // Sets the flag without checking playerState or notifyListener.
        if (track.equals(this.owner.audioPlayer.audioTrack)) {
            this.owner.audioPlayer.presentationEnded = true;
        }
    }
}
