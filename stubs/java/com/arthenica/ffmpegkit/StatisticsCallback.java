// Stand-in for ffmpeg-kit (not served): callback handed a Statistics by FFmpegKit.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
