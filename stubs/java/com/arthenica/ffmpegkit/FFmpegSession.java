// Stand-in for ffmpeg-kit (not served): one run of Debian's ffmpeg binary, with its state, logs and exit code.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    public final long sessionId = NEXT_ID.getAndIncrement();
    public final String[] arguments;
    public final Date createTime = new Date();
    public volatile SessionState state = SessionState.CREATED;
    public volatile ReturnCode returnCode;
    public volatile String failStackTrace;
    volatile Process process;
    private final List<Log> logs = new ArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);
    final FFmpegSessionCompleteCallback completeCallback;
    final LogCallback logCallback;
    final StatisticsCallback statisticsCallback;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                  LogCallback logCallback, StatisticsCallback statisticsCallback) {
        this.arguments = arguments.clone();
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments.clone();
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public List<Log> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /**
     * Returns the logs at once, unlike ffmpeg-kit, which first waits up to a timeout for log
     * messages still arriving.
     */
    public List<Log> getAllLogs() {
        return getLogs();
    }

    public String getAllLogsAsString() {
        StringBuilder builder = new StringBuilder();
        for (Log log : getLogs()) {
            builder.append(log.getMessage()).append('\n');
        }
        return builder.toString();
    }

    public String getOutput() {
        return getAllLogsAsString();
    }

    /** Blocks until the process has ended. */
    public void waitForCompletion() throws InterruptedException {
        done.await();
    }

    public void cancel() {
        FFmpegKitConfig.nativeFFmpegCancel(sessionId);
    }

    void addLog(Log log) {
        synchronized (logs) {
            logs.add(log);
        }
        if (logCallback != null) {
            logCallback.apply(log);
        }
    }

    void finish(SessionState finalState, ReturnCode code, String stackTrace) {
        returnCode = code;
        failStackTrace = stackTrace;
        state = finalState;
        done.countDown();
    }
}
