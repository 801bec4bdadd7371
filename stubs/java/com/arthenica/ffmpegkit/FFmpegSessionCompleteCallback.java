// Stand-in for ffmpeg-kit (not served): callback handed a FFmpegSession by FFmpegKit.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
