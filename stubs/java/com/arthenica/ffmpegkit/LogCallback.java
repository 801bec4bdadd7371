// Stand-in for ffmpeg-kit (not served): callback handed a Log by FFmpegKit.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface LogCallback {
    void apply(Log log);
}
