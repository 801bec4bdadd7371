/*
 * Queues a LogRecord for each info, trace or warn call, carrying only the level and the marker;
 * the message text is not stored. Every level reports as enabled. events, loggerName and marker
 * are not assigned here, so events must be set before any logging call.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.LinkedBlockingQueue;

public final class LogEmitter implements Logger2, Serializable {
    public LinkedBlockingQueue events;
    public String loggerName;
    public LogMarker marker;

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final void info(String log) {
        enqueue(LogLevel.INFO);
    }

    @Override
    public final void trace(String log) {
        enqueue(LogLevel.TRACE);
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final String getName() {
        return loggerName;
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    public final void enqueue(LogLevel level) {
        LogRecord record = new LogRecord();
        System.currentTimeMillis();
        record.level = level;
        record.marker = marker;
        
        Thread.currentThread().getName();
        
        // Records are appended in call order, and LinkedBlockingQueue lets other threads drain
        // them concurrently.
        events.add(record);
    }

    @Override
    public final void warn(String log) {
        enqueue(LogLevel.WARN);
    }
}
