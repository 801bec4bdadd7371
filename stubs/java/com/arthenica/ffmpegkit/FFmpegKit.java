// Stand-in for ffmpeg-kit (not served): runs Debian's `ffmpeg` binary through ProcessBuilder on a
// background thread, turning its stderr into Log lines and its "time=" status into Statistics.
package com.arthenica.ffmpegkit;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpegKit {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg-kit-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*(k?i?B)");
    private static final Pattern BITRATE = Pattern.compile("bitrate=\\s*([\\d.]+)kbits/s");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*([\\d.]+)x");

    private FFmpegKit() {
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(arguments, completeCallback, null, null);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
        EXECUTOR.execute(() -> run(session));
        return session;
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, null, null, null);
        run(session);
        return session;
    }

    public static FFmpegSession execute(String command) {
        // Splits on whitespace only, so quoted text containing spaces becomes several arguments;
        // ffmpeg-kit's parser honours quotes.
        return executeWithArguments(command.trim().split("\\s+"));
    }

    public static void cancel(long sessionId) {
        FFmpegKitConfig.nativeFFmpegCancel(sessionId);
    }

    static void run(FFmpegSession session) {
        List<String> command = new ArrayList<>();
        command.add(FFmpegKitConfig.binary("ffmpeg"));
        command.add("-nostdin");
        command.add("-hide_banner");
        for (String argument : session.arguments) {
            command.add(argument);
        }
        FFmpegKitConfig.register(session);
        try {
            session.state = SessionState.RUNNING;
            // An ffmpeg binary that cannot start makes the session end FAILED with its stack
            // trace, a case that in-process ffmpeg-kit does not have.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            session.process = process;
            readOutput(session, process.getInputStream());
            int code = process.waitFor();
            if (FFmpegKitConfig.wasCancelled(session.sessionId)) {
                code = ReturnCode.CANCEL;
            }
            session.finish(SessionState.COMPLETED, new ReturnCode(code), null);
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            session.addLog(new Log(session.sessionId, Level.AV_LOG_ERROR, String.valueOf(e.getMessage())));
            session.finish(SessionState.FAILED, null, trace.toString());
        } finally {
            FFmpegKitConfig.unregister(session);
        }
        if (session.completeCallback != null) {
            session.completeCallback.apply(session);
        }
    }

    /** ffmpeg ends status lines with '\r' and log lines with '\n': both end one log line. */
    private static void readOutput(FFmpegSession session, InputStream stream) throws java.io.IOException {
        StringBuilder line = new StringBuilder();
        byte[] buffer = new byte[4096];
        java.io.ByteArrayOutputStream pending = new java.io.ByteArrayOutputStream();
        int read;
        while ((read = stream.read(buffer)) != -1) {
            for (int i = 0; i < read; i++) {
                byte b = buffer[i];
                if (b == '\n' || b == '\r') {
                    line.append(new String(pending.toByteArray(), StandardCharsets.UTF_8));
                    pending.reset();
                    emit(session, line.toString());
                    line.setLength(0);
                } else {
                    pending.write(b);
                }
            }
        }
        line.append(new String(pending.toByteArray(), StandardCharsets.UTF_8));
        emit(session, line.toString());
    }

    private static void emit(FFmpegSession session, String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        // ffmpeg-kit gets statistics from native code; here they are parsed from status text. For
        // example, time=00:01:02.50 gives (60 + 2.5) * 1000 = 62500 ms and size=256kB gives 262144
        // bytes, while an absent size, bitrate or speed gives 0.
        Matcher time = TIME.matcher(text);
        if (time.find()) {
            double ms = (Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60
                    + Double.parseDouble(time.group(3))) * 1000.0;
            long size = 0;
            Matcher sizeMatch = SIZE.matcher(text);
            if (sizeMatch.find()) {
                size = Long.parseLong(sizeMatch.group(1)) * (sizeMatch.group(2).startsWith("k") ? 1024 : 1);
            }
            Matcher bitrate = BITRATE.matcher(text);
            Matcher speed = SPEED.matcher(text);
            Statistics statistics = new Statistics(session.sessionId, ms, size,
                    bitrate.find() ? Double.parseDouble(bitrate.group(1)) : 0.0,
                    speed.find() ? Double.parseDouble(speed.group(1)) : 0.0);
            if (session.statisticsCallback != null) {
                session.statisticsCallback.apply(statistics);
            }
            return;
        }
        String lower = text.toLowerCase();
        // ffmpeg-kit takes each line's level from ffmpeg itself; here it is guessed from words, so
        // any line mentioning "invalid" counts as an error.
        Level level = lower.contains("error") || lower.contains("invalid") || lower.contains("no such file")
                ? Level.AV_LOG_ERROR
                : lower.contains("warning") ? Level.AV_LOG_WARNING : Level.AV_LOG_INFO;
        session.addLog(new Log(session.sessionId, level, text));
    }
}
