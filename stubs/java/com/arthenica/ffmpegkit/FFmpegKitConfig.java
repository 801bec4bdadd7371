// Stand-in for ffmpeg-kit (not served): keeps the running sessions so that a cancel can end the ffmpeg process.
package com.arthenica.ffmpegkit;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FFmpegKitConfig {
    private static final Map<Long, FFmpegSession> RUNNING = new ConcurrentHashMap<>();
    private static final Set<Long> CANCELLED = ConcurrentHashMap.newKeySet();

    private FFmpegKitConfig() {
    }

    /** Ends the ffmpeg process of a running session; its return code becomes 255 (cancel). */
    public static void nativeFFmpegCancel(long sessionId) {
        FFmpegSession session = RUNNING.get(sessionId);
        if (session != null) {
            CANCELLED.add(sessionId);
            Process process = session.process;
            if (process != null) {
                // Cancel destroys a separate ffmpeg process here, whereas ffmpeg-kit runs ffmpeg
                // inside the app's own process through native code.
                process.destroy();
            }
        }
    }

    /** The binary to run: a system property `ffmpegkit.<name>` can name another path. */
    static String binary(String name) {
        return System.getProperty("ffmpegkit." + name, name);
    }

    static void register(FFmpegSession session) {
        RUNNING.put(session.sessionId, session);
    }

    static void unregister(FFmpegSession session) {
        RUNNING.remove(session.sessionId);
    }

    static boolean wasCancelled(long sessionId) {
        return CANCELLED.remove(sessionId);
    }
}
