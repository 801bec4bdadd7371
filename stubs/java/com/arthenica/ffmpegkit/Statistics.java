// Stand-in for ffmpeg-kit (not served): progress read from ffmpeg's status line (time in ms, size in bytes).
package com.arthenica.ffmpegkit;

/**
 * No video frame number, fps or quality here; ffmpeg-kit's Statistics reports them too.
 */
public class Statistics {
    private final long sessionId;
    private final double time;
    private final long size;
    private final double bitrate;
    private final double speed;

    public Statistics(long sessionId, double time, long size, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.time = time;
        this.size = size;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Media time processed so far, in milliseconds. */
    public double getTime() {
        return time;
    }

    public long getSize() {
        return size;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }
}
