/*
 * Serves MediaDataSource reads from a seekable ua0 stream. position tracks the stream offset, so
 * sequential reads skip the seek, and a value of -1 marks a failed read.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public long position;
    public final ua0 stream;

    public StreamMediaDataSource(ua0 stream) {
        this.stream = stream;
    }

    @Override
    public final int readAt(long newPosition, byte[] buffer, int offset, int size) {
        if (size == 0) {
            return 0;
        } else if (newPosition < 0) {
            return -1;
        }
        try {
            if (position != newPosition) {
                // A jump to or beyond position plus the bytes still available returns -1. Example:
                // at 100 with 50 available, a request for 150 fails and a request for 140 seeks.
                if (position >= 0 && newPosition >= position + stream.b.available()) {
                    return -1;
                }
                stream.seek(newPosition);
                position = newPosition;
            }
            // Reads are capped at the bytes available; a negative read or an IOException sets
            // position to -1.
            int i = size > stream.b.available() ? stream.b.available() : size;
            int read = stream.read(buffer, offset, i);
            if (read >= 0) {
                position += read;
                return read;
            }
        } catch (IOException e) {
        }
        position = -1;
        return -1;
    }

    @Override
    public final long getSize() {
        // Returning -1 reports the size as unknown.
        return -1;
    }

    @Override
    public final void close() {
    }
}
