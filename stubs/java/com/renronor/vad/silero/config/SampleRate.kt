// Stand-in for Silero VAD's config (not served): sample rates the detector accepts, in Hz.
package com.renronor.vad.silero.config

enum class SampleRate(val value: Int) {
    SAMPLE_RATE_8K(8000),
    SAMPLE_RATE_16K(16000),
}
