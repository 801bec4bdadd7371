// Stand-in for ffmpeg-kit (not served): the container facts that ffprobe reports (duration in seconds, size in bytes, as text).
package com.arthenica.ffmpegkit;

import java.util.Map;

public class MediaInformation {
    private final Map<String, String> format;

    public MediaInformation(Map<String, String> format) {
        this.format = format;
    }

    public String getFilename() {
        return format.get("filename");
    }

    public String getFormat() {
        return format.get("format_name");
    }

    public String getLongFormat() {
        return format.get("format_long_name");
    }

    public String getDuration() {
        return format.get("duration");
    }

    public String getSize() {
        return format.get("size");
    }

    public String getBitrate() {
        return format.get("bit_rate");
    }

    /** A format entry by its ffprobe name, for example "bit_rate"; null when ffprobe gave none. */
    public String getProperty(String key) {
        return format.get(key);
    }

    public String getStartTime() {
        return format.get("start_time");
    }

    @Override
    public String toString() {
        return "MediaInformation" + format;
    }
}
