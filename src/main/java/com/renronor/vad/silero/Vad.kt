/*
 * Fluent builder for VadSilero: builder() returns a fresh Vad, each setter stores one value and
 * returns the same instance for chaining, and build() passes all stored values to a new VadSilero.
 */
package com.renronor.vad.silero

import android.content.Context
import com.renronor.vad.silero.config.FrameSize
import com.renronor.vad.silero.config.Mode
import com.renronor.vad.silero.config.SampleRate

class Vad private constructor() {

    private lateinit var context: Context
    private var silenceDurationMs = 0
    private var speechDurationMs = 0
    private lateinit var sampleRate: SampleRate
    private lateinit var frameSize: FrameSize
    private lateinit var mode: Mode

    companion object {
        /**
         * Get instance
         *
         * @return Vad
         */
        @JvmStatic
        fun builder(): Vad = Vad()
    }

    /**
     * Context, sample rate, frame size and mode are lateinit, so all four setters must run first
     * or this throws. The two durations default to 0.
     */
    fun build() =
            VadSilero(
                    context = context,
                    sampleRate = sampleRate,
                    frameSize = frameSize,
                    mode = mode,
                    speechDurationMs = speechDurationMs,
                    silenceDurationMs = silenceDurationMs
            )

    fun setContext(context: Context): Vad {
        // Prefers the application context, so the built detector does not hold an Activity. It
        // falls back to the given context when that is null.
        val appContext = context.applicationContext
        this.context = appContext ?: context
        return this
    }

    fun setFrameSize(frameSize: FrameSize): Vad {
        this.frameSize = frameSize
        return this
    }

    fun setMode(mode: Mode): Vad {
        this.mode = mode
        return this
    }

    fun setSampleRate(sampleRate: SampleRate): Vad {
        this.sampleRate = sampleRate
        return this
    }

    fun setSilenceDurationMs(silenceDurationMs: Int): Vad {
        this.silenceDurationMs = silenceDurationMs
        return this
    }

    fun setSpeechDurationMs(speechDurationMs: Int): Vad {
        this.speechDurationMs = speechDurationMs
        return this
    }
}
