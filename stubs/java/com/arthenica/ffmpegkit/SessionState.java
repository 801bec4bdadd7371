// Stand-in for ffmpeg-kit (not served): the lifecycle state of an FFmpegSession.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
