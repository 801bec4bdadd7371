// Stand-in for Silero VAD's config (not served): how strict the detector is; a stricter mode needs a louder frame.
package com.renronor.vad.silero.config

enum class Mode(val value: Int) {
    OFF(0),
    NORMAL(1),
    AGGRESSIVE(2),
    VERY_AGGRESSIVE(3),
}
