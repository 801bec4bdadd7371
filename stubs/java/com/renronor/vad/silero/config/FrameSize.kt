// Stand-in for Silero VAD's config (not served): samples per analysed frame.
package com.renronor.vad.silero.config

enum class FrameSize(val value: Int) {
    FRAME_SIZE_256(256),
    FRAME_SIZE_512(512),
    FRAME_SIZE_768(768),
    FRAME_SIZE_1024(1024),
    FRAME_SIZE_1536(1536),
}
