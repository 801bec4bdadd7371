// Stand-in for ffmpeg-kit (not served): one ffprobe run and the MediaInformation it found (null when it found none).
package com.arthenica.ffmpegkit;

public class MediaInformationSession {
    private final MediaInformation mediaInformation;
    private final ReturnCode returnCode;
    private final String output;

    MediaInformationSession(MediaInformation mediaInformation, ReturnCode returnCode, String output) {
        this.mediaInformation = mediaInformation;
        this.returnCode = returnCode;
        this.output = output;
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output;
    }
}
