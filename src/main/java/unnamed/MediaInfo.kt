/*
 * Pairs ffprobe's media facts for a file with its length in milliseconds.
 */
package unnamed

import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.MediaInformation

/** What ffprobe found in an audio file: its container facts and its length in milliseconds. */
data class MediaInfo(val info: MediaInformation, val lengthMs: Long) {
    companion object {
        /** Probes [path]; null when it holds no readable media. */
        fun read(path: String): MediaInfo? {
            val info = FFprobeKit.getMediaInformation(path).mediaInformation ?: return null
            // ffprobe gives the duration as seconds in text, so "12.5" becomes 12500 ms; a missing
            // or non-numeric duration yields null.
            val seconds = info.duration?.toDoubleOrNull() ?: return null
            return MediaInfo(info, (seconds * 1000).toLong())
        }
    }
}
