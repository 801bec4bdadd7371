/*
 * Adapts three kinds of byte source to java.io.InputStream, with the kind code fixed at
 * construction choosing the behaviour of each call. Kind 0 reads from a Jl, kind 1 delegates to
 * another SourceInputStream, and kind 2 reads from a ua1 whose tk buffer is refilled from upstream
 * in 8192-byte requests. available and toString take the ua1 path only for kind 2, while read and
 * close take it for every kind other than 0 and 1. The ua1 paths throw IOException("closed") once
 * its h flag is set. The source is cast on each call, so a source that does not match its kind
 * fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class SourceInputStream extends InputStream {
    public final int kind;
    public final Object source;

    public SourceInputStream(Object source, int kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        switch (this.kind) {
            case 1:
                return ((SourceInputStream) this.source).available();
            case 2:
                ua1 realSource = (ua1) this.source;
                if (realSource.h) {
                    throw new IOException("closed");
                }
                // Reports only bytes already in the buffer, capped at Integer.MAX_VALUE before the
                // int cast; it never pulls more from upstream.
                return (int) Math.min(realSource.c.c, Integer.MAX_VALUE);
            default:
                // Other kinds, including 0, fall back to InputStream.available, which returns 0.
                return super.available();
        }
    }

    @Override // java.io.InputStream
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                TX0.e((Jl) this.source);
                return;
            case 1:
                // Closes this stream and then the wrapped one.
                super.close();
                ((SourceInputStream) this.source).close();
                return;
            default:
                ((ua1) this.source).close();
                return;
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        switch (this.kind) {
            case 0:
                Jl sourceBuffer = (Jl) this.source;
                // When e() is true, the stream is at end and -1 is returned. If the buffer reports
                // e0(), ViewModelCoroutines.U runs with an oj for this source first, and e() is
                // checked again after it.
                if (!sourceBuffer.e()) {
                    if (sourceBuffer.c().e0()) {
                        ViewModelCoroutines.U(new oj(sourceBuffer, null));
                    }
                    if (!sourceBuffer.e()) {
                        // Masking with 255 turns a signed byte into 0 to 255 (byte -1 becomes
                        // 255), so a data byte can never be mistaken for the end-of-stream value
                        // -1.
                        return sourceBuffer.c().b() & 255;
                    }
                }
                return -1;
            case 1:
                return ((SourceInputStream) this.source).read();
            default:
                ua1 realSource = (ua1) this.source;
                if (realSource.h) {
                    throw new IOException("closed");
                }
                tk buffer = realSource.c;
                // When the buffer holds no bytes, up to 8192 more are requested from upstream; -1
                // from V means upstream is exhausted, which is reported as end of stream.
                if (buffer.c == 0 && realSource.b_2.V(8192L, buffer) == -1) {
                    return -1;
                }
                return buffer.n() & 255;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) {
        // read(byte[], int, int) here declares no checked exception, so any throwable, IOException
        // included, is passed unchanged through rethrow.
        try {
            switch (this.kind) {
                case 0:
                    Intrinsics.checkNotNullParameter(bArr, "b");
                    Jl sourceBuffer = (Jl) this.source;
                    if (!sourceBuffer.e()) {
                        if (sourceBuffer.c().e0()) {
                            ViewModelCoroutines.U(new oj(sourceBuffer, null));
                        }
                        // The count asked for is the smaller of fa1.w(source) and i2, and i and i
                        // + min are passed to the buffer as the range in bArr.
                        int min = Math.min(fa1.w(sourceBuffer), i2);
                        int a = sourceBuffer.c().a(i, bArr, i + min);
                        // A negative result returns 0 while the source is not yet e(), and -1 once
                        // it is.
                        if (a < 0) {
                            if (!sourceBuffer.e()) {
                                return 0;
                            }
                        } else {
                            return a;
                        }
                    }
                    return -1;
                case 1:
                    Intrinsics.checkNotNullParameter(bArr, "b");
                    return ((SourceInputStream) this.source).read(bArr, i, i2);
                default:
                    Intrinsics.checkNotNullParameter(bArr, "data");
                    ua1 realSource = (ua1) this.source;
                    if (realSource.h) {
                        throw new IOException("closed");
                    }
                    // Called with the array length, offset and count before anything is read from
                    // the source.
                    Gk.R(bArr.length, i, i2);
                    tk buffer = realSource.c;
                    if (buffer.c == 0 && realSource.b_2.V(8192L, buffer) == -1) {
                        return -1;
                    }
                    return buffer.read(bArr, i, i2);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // java.io.InputStream
    public String toString() {
        switch (this.kind) {
            case 2:
                // Kind 2 shows the source followed by .inputStream(); other kinds use the default
                // Object form.
                return this.source + ".inputStream()";
            default:
                return super.toString();
        }
    }

    @Override // java.io.InputStream
    public long transferTo(OutputStream outputStream) throws IOException {
        switch (this.kind) {
            case 2:
                Intrinsics.checkNotNullParameter(outputStream, "out");
                ua1 realSource = (ua1) this.source;
                if (realSource.h) {
                    throw new IOException("closed");
                }
                long total = 0;
                while (true) {
                    tk buffer = realSource.c;
                    if (buffer.c == 0 && realSource.b_2.V(8192L, buffer) == -1) {
                        return total;
                    }
                    long remaining = buffer.c;
                    total += remaining;
                    Gk.R(remaining, 0L, remaining);
                    pm1 segment = buffer.b_2;
                    while (remaining > 0) {
                        Intrinsics.checkNotNull(segment);
                        // A segment's unread bytes lie between its b and c positions in array a.
                        int segmentSize = segment.c - segment.b;
                        int byteCount = (int) Math.min(remaining, segmentSize);
                        outputStream.write(segment.a, segment.b, byteCount);
                        // The segment position and the buffer size move together, so buffer.c
                        // keeps matching the bytes left in the segments.
                        segment.b += byteCount;
                        buffer.c -= byteCount;
                        remaining -= byteCount;
                        // Segment fully written: unlink it from the buffer and recycle it.
                        if (segment.b == segment.c) {
                            pm1 next = segment.a();
                            buffer.b_2 = next;
                            tm1.a(segment);
                            segment = next;
                        }
                    }
                }
            default:
                // Other kinds use InputStream.transferTo, which copies through read.
                return super.transferTo(outputStream);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
