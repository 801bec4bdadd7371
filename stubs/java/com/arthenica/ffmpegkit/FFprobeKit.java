// Stand-in for ffmpeg-kit (not served): runs Debian's `ffprobe` binary and reads the container's format entries.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    public static MediaInformationSession getMediaInformation(String path) {
        try {
            Process process = new ProcessBuilder(FFmpegKitConfig.binary("ffprobe"), "-v", "error", "-show_format",
                    "-of", "default=noprint_wrappers=1", path).redirectErrorStream(true).start();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
            }
            int code = process.waitFor();
            String output = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            Map<String, String> format = new LinkedHashMap<>();
            for (String line : output.split("\n")) {
                int eq = line.indexOf('=');
                // Only format entries are kept and tags are dropped, unlike ffmpeg-kit, which also
                // reads streams, chapters and tags from ffprobe's JSON output.
                if (eq > 0 && !line.startsWith("TAG:")) {
                    format.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            MediaInformation info = code == 0 && format.containsKey("duration") ? new MediaInformation(format) : null;
            return new MediaInformationSession(info, new ReturnCode(code), output);
        } catch (Exception e) {
            return new MediaInformationSession(null, new ReturnCode(1), String.valueOf(e.getMessage()));
        }
    }
}
