/*
 * Bytes from all three write forms are copied in slices into a 128-byte buffer and decoded into a
 * character buffer whose capacity the caller chooses. Whenever that character buffer fills, its
 * contents go to the writer. Bytes of an incomplete character wait in the byte buffer until more
 * arrive. close decodes with end of input set before the last flush.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.StandardCharsets;

/**
 * Output stream that decodes the written bytes with a charset decoder
 * and passes the resulting characters on to a writer.
 */
public final class WriterOutputStream
extends OutputStream {

    public final Writer writer;
    public final CharsetDecoder decoder;
    public final CharBuffer charBuffer;
    public final ByteBuffer byteBuffer = ByteBuffer.allocate(128);

    @Override public final void write(
        byte[] bytes
    )
    throws IOException {
        write(
            bytes,
            ZERO,
            bytes.length
        );
    }

    @Override public final void write(
        byte[]    bytes,
        final int _offset,
        final int _length
    )
    throws IOException {
        int cursor = _offset,
            remaining = _length;
        while (remaining > 0) {
            final ByteBuffer buffer =
                this.byteBuffer;
            // The slice is bounded by the free space, so with an empty buffer 300 bytes go in as
            // 128, 128 and 44; one leftover byte of a split character shrinks the next slice to
            // 127.
            final int slice =
                Math.min(remaining,buffer.remaining());
            buffer.put(
                bytes,
                cursor,
                slice
            );
            // Without decoding here the buffer would stay full, every later slice would be zero,
            // and the loop would never end.
            this.decodeBytes(false);
            remaining -= slice;
            cursor += slice;
        }
    }

    @Override public final void write(int byte$) throws IOException {
        this.write(
            new byte[] {(byte) byte$},
            ZERO,
            1
        );
    }

    public WriterOutputStream(
        Writer writer,
        CharsetDecoder decoder,
        int bufferSize
    ) {
        super();
        // The charset comes from the decoder that will actually be used, so a null decoder means
        // the platform default charset is tested.
        final Charset charset =
            (
                decoder != null
                ? decoder
                : Charset.defaultCharset().newDecoder()
            ).charset();
        // Some runtimes decode UTF-16 incorrectly; check it byte by byte.
        if (StandardCharsets.UTF_16.name().equals(charset.name())) {
            final byte[] bytes = "v\u00e9s".getBytes(charset);
            final CharsetDecoder testDecoder = charset.newDecoder();
            final ByteBuffer testByteBuffer = ByteBuffer.allocate(16);
            final CharBuffer testCharBuffer = CharBuffer.allocate(3);
            final int length = bytes.length; // Cache this value.
            int index = 0; // Index into the encoded bytes.
            // Feeding one byte at a time forces the decoder to carry partial sequences across
            // calls, with end of input set only on the last byte.
            while (index < length) {
                testByteBuffer.put(bytes[index]);
                ((Buffer) testByteBuffer).flip();
                try {
                    testDecoder.decode(
                        testByteBuffer,
                        testCharBuffer,
                        index == length - 1
                    );
                } catch (IllegalArgumentException exception) {
                    throw new UnsupportedOperationException(
                        "UTF-16 requested when running on an IBM JDK with "
                        + "broken UTF-16 support. Please find a JDK that "
                        + "supports UTF-16 if you intend to use UF-16 with "
                        + "WriterOutputStream"
                    );
                }
                testByteBuffer.compact();
                ++index;
            }
            ((Buffer) testCharBuffer).rewind();
            // Exactly the three sample characters must come back; any other result stops
            // construction.
            if (!"v\u00e9s".equals(testCharBuffer.toString())) {
                throw new UnsupportedOperationException(
                    "UTF-16 requested when running on an IBM JDK with broken "
                    + "UTF-16 support. Please find a JDK that supports UTF-16 "
                    + "if you intend to use UF-16 with WriterOutputStream"
                );
            }
        }
        this.writer = writer;
        this.decoder =
            decoder == null
            ? Charset.defaultCharset().newDecoder()
            : decoder;
        this.charBuffer = CharBuffer.allocate(bufferSize);
    }

    public final void flushCharBuffer() throws IOException {
        final CharBuffer buffer =
            this.charBuffer;
        // rewind resets the position to zero; this buffer is never flipped, so its limit stays at
        // capacity and it is ready for more decoding.
        if (buffer.position() > 0) {
            this.writer.write(
                buffer.array(),
                0,
                buffer.position()
            );
            ((Buffer) buffer).rewind();
        }
    }

    public final void decodeBytes(final boolean endOfInput) throws IOException {
        final ByteBuffer buffer =
            this.byteBuffer;
        ((Buffer) buffer).flip();
        // Each overflow means the character buffer is full, so it is written out and decoding
        // resumes on the same bytes.
        CoderResult result;
        for (
            ;
            (
                result =
                    this.decoder.decode(
                        buffer,
                        this.charBuffer,
                        endOfInput
                    )
            ).isOverflow();
        ) {
            this.flushCharBuffer();
        }
        // On underflow, compact moves any trailing bytes of an incomplete character to the front
        // for the next put. Any other result, such as a reported malformed sequence, throws
        // IOException.
        if (result.isUnderflow()) {
            buffer.compact();
        } else {
            throw new IOException("Unexpected coder result");
        }
    }

    @Override public final void close() throws IOException {
        // End of input makes the decoder treat leftover partial bytes as final.
        this.decodeBytes(true);
        this.flushCharBuffer();
        this.writer.close();
    }

    @Override public final void flush() throws IOException {
        // Only decoded characters are passed on; incomplete bytes stay buffered.
        this.flushCharBuffer();
        this.writer.flush();
    }

    public static final int ZERO = 0;

}
