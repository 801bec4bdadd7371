// Stand-in for Silero VAD (its model is not served): decides speech from the audio itself. A frame of
// 16-bit little-endian mono PCM counts as voiced when its RMS level (dBFS) is over the mode's threshold
// and its zero-crossing rate is in the range of voice rather than hiss; isSpeech turns true once voiced
// frames last speechDurationMs, and false again after silenceDurationMs of unvoiced frames.
package com.renronor.vad.silero

import android.content.Context
import com.renronor.vad.silero.config.FrameSize
import com.renronor.vad.silero.config.Mode
import com.renronor.vad.silero.config.SampleRate
import java.io.Closeable
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * The context is stored but never read, while the library loads its Silero model through it.
 */
class VadSilero(
    private val context: Context,
    var sampleRate: SampleRate,
    var frameSize: FrameSize,
    var mode: Mode,
    var speechDurationMs: Int = 0,
    var silenceDurationMs: Int = 0,
) : Closeable {
    private var speaking = false
    private var voicedMs = 0.0
    private var unvoicedMs = 0.0
    private var closed = false

    private val frameMs: Double get() = frameSize.value * 1000.0 / sampleRate.value

    /** Level a frame must pass, in dBFS. */
    private val thresholdDb: Double
        get() = when (mode) {
            Mode.OFF -> -70.0
            Mode.NORMAL -> -50.0
            Mode.AGGRESSIVE -> -45.0
            Mode.VERY_AGGRESSIVE -> -40.0
        }

    /** [audioData] is one frame of 16-bit little-endian PCM (2 bytes a sample). */
    fun isSpeech(audioData: ByteArray): Boolean {
        val samples = ShortArray(audioData.size / 2) { i ->
            ((audioData[2 * i].toInt() and 0xff) or (audioData[2 * i + 1].toInt() shl 8)).toShort()
        }
        return isSpeech(samples)
    }

    fun isSpeech(audioData: ShortArray): Boolean =
        update(isVoiced(FloatArray(audioData.size) { audioData[it] / 32768f }))

    fun isSpeech(audioData: FloatArray): Boolean = update(isVoiced(audioData))

    private fun isVoiced(frame: FloatArray): Boolean {
        check(!closed) { "VadSilero is closed" }
        if (frame.isEmpty()) return false
        var sum = 0.0
        var crossings = 0
        for (i in frame.indices) {
            sum += frame[i] * frame[i]
            if (i > 0 && (frame[i] >= 0f) != (frame[i - 1] >= 0f)) crossings++
        }
        val rms = sqrt(sum / frame.size)
        if (rms <= 0.0) return false
        val db = 20 * log10(rms)
        val crossingRate = crossings.toDouble() / frame.size
        // Voice sits well below half the crossings of white noise.
        return db > thresholdDb && crossingRate < 0.35
    }

    private fun update(voiced: Boolean): Boolean {
        if (voiced) {
            voicedMs += frameMs
            unvoicedMs = 0.0
            if (!speaking && voicedMs >= speechDurationMs) speaking = true
        } else {
            unvoicedMs += frameMs
            if (speaking && unvoicedMs >= silenceDurationMs) {
                speaking = false
                voicedMs = 0.0
            } else if (!speaking) {
                voicedMs = 0.0
            }
        }
        return speaking
    }

    /**
     * Only marks the detector closed so later frames fail the check; nothing is released, whereas
     * the library frees its model session.
     */
    override fun close() {
        closed = true
    }
}
