/*
 * Rebuilds audio frames from a byte stream that may arrive in arbitrary chunks, parses each
 * frame's stream configuration, publishes the resulting format whenever it changes and emits each
 * frame's payload as a timed sample. a() drives a four-state machine over the incoming bytes,
 * collecting a whole frame in sampleBuffer, whose array bitReader then reads. f() has to run first
 * to supply output, d() sets the timestamp the next sample carries, and c() sends the machine back
 * to hunting for a header.
 */
package unnamed;

import java.util.Collections;

public final class LatmStreamReader implements n70 {
    public final i01 sampleBuffer;
    public final QF bitReader;
    public final String trackId;
    public final int trackType;
    /**
     * 0 waits for a byte of 86, 1 checks the next header byte, 2 takes the low size byte, 3
     * gathers frame bytes; any other value throws.
     */
    public int state;
    public int bytesRead;
    /**
     * Timestamp of the next sample; the value set in the constructor and in c() means d() has not
     * supplied one yet.
     */
    public long timeUs;
    public OB1 output;
    public Rg0 format;
    public long durationUs;
    public String language;
    public int audioMuxVersionA;
    /**
     * Set once a frame carrying its own configuration has been parsed; until then frames that
     * reuse an earlier configuration are dropped.
     */
    public boolean seenSyncFrame;
    /**
     * Holds a count read from the configuration when hasCrc is set; that count is passed to t
     * after the payload has been emitted.
     */
    public long frameDurationUs;
    public int frameSize;
    public int channelCount;
    public int sampleRate;
    public int frameLengthType;
    public int numSubframes;
    public String codecConfig;
    public boolean hasCrc;
    public int lastHeaderByte;

    public LatmStreamReader(String trackId, int trackType) {
        this.trackId = trackId;
        this.trackType = trackType;
        // Starts at 1024 bytes; a larger array is requested only when a header announces a bigger
        // frame.
        sampleBuffer = new i01(1024);
        bitReader =
                new QF(sampleBuffer.a, sampleBuffer.a.length);
        timeUs = -9223372036854775807L;
    }

    @Override
    public final void a(i01 buffer) throws v01 {
        OT1.k(output);
        while (buffer.a() > 0) {
            switch (state) {
                case 0:
                    if (buffer.t() == 86) {
                        state = 1;
                    }
                    break;
                case 1:
                    int b2 = buffer.t();
                    // The second header byte must have its top three bits set, and its low five
                    // bits become the high part of the frame size. If it fails but is itself 86,
                    // it may begin a new header, so the machine stays in state 1.
                    if ((b2 & 224) == 224) {
                        lastHeaderByte = b2;
                        state = 2;
                    } else {
                        state = b2 == 86 ? 1 : 0;
                    }
                    break;
                case 2:
                    // -225 clears the top three bits, so the size has 13 bits and at most 8191;
                    // e.g. header byte 225 followed by 16 gives (1 << 8) | 16 = 272 bytes.
                    frameSize = ((lastHeaderByte & -225) << 8 | buffer.t());
                    // After C(frameSize), sampleBuffer.a is read again and handed to bitReader via
                    // o, so both objects keep working on the array sampleBuffer now holds.
                    if (frameSize > sampleBuffer.a.length) {
                        sampleBuffer.C(frameSize);
                        byte[] data = sampleBuffer.a;
                        bitReader.o(data.length,
                                data);
                    }
                    bytesRead = 0;
                    state = 3;
                    break;
                case 3:
                    // A frame can span several calls; bytesRead keeps the fill level, and parsing
                    // starts only once exactly frameSize bytes are in place.
                    int bytesToRead = Math.min(buffer.a(), frameSize - bytesRead);
                    byte[] data = bitReader.b;
                    buffer.e(bytesRead, data, bytesToRead);
                    bytesRead += bytesToRead;
                    if (bytesRead == frameSize) {
                        bitReader.q(0);
                        parseFrame:
                        {
                            // When h() is true the frame reuses the configuration parsed earlier,
                            // and control goes straight to the payload checks below.
                            if (bitReader.h()) {
                                // No stream mux config in this frame; drop it until one has been read.
                                if (!seenSyncFrame) {
                                    break parseFrame;
                                }
                            } else {
                                seenSyncFrame = true;
                                int audioMuxVersion = bitReader.i(1);
                                audioMuxVersionA = audioMuxVersion == 1 ? bitReader.i(1) : 0;
                                // Only version A 0 is accepted; v01 is thrown otherwise, just as
                                // for the failed check and the nonzero program or layer counts
                                // that follow.
                                if (audioMuxVersionA != 0) {
                                    throw v01.a(null, null);
                                }
                                if (audioMuxVersion == 1) {
                                    // Version 1 puts in front a field whose width is 8 bits times
                                    // one plus a 2-bit count; it is read and discarded.
                                    bitReader.i((bitReader.i(2) + 1) * 8);
                                }
                                if (!bitReader.h()) {
                                    throw v01.a(null, null);
                                }
                                numSubframes = bitReader.i(6);
                                int programCount = bitReader.i(4);
                                int layerCount = bitReader.i(3);
                                if (programCount != 0 || layerCount != 0) {
                                    throw v01.a(null, null);
                                }
                                if (audioMuxVersion == 0) {
                                    // Position and remaining bits are noted so the configuration
                                    // can be parsed once for its values, then rewound and copied
                                    // raw; e.g. 13 consumed bits are copied into (13 + 7) / 8 = 2
                                    // bytes.
                                    int position = bitReader.g();
                                    int startBits = bitReader.b();
                                    N aacConfig = hY.u0(bitReader, true);
                                    codecConfig = aacConfig.a;
                                    sampleRate = aacConfig.b;
                                    channelCount = aacConfig.c;
                                    int customConfigBits = startBits - bitReader.b();
                                    bitReader.q(position);
                                    byte[] codecSpecificData = new byte[(customConfigBits + 7) / 8];
                                    bitReader.j(customConfigBits, codecSpecificData);
                                    Qg0 formatBuilder = new Qg0();
                                    formatBuilder.a = language;
                                    formatBuilder.l = UP0.k("audio/mp4a-latm");
                                    formatBuilder.i = codecConfig;
                                    formatBuilder.z = channelCount;
                                    formatBuilder.A = sampleRate;
                                    formatBuilder.o = Collections.singletonList(codecSpecificData);
                                    formatBuilder.d = trackId;
                                    formatBuilder.f = trackType;
                                    Rg0 newFormat = new Rg0(formatBuilder);
                                    // The format reaches output only when it differs from the
                                    // previous one, and durationUs is recomputed with it as
                                    // 1024000000 divided by the format's B, e.g. 21333 when B is
                                    // 48000.
                                    if (!newFormat.equals(format)) {
                                        format = newFormat;
                                        durationUs = 1024000000L / newFormat.B;
                                        output.c(newFormat);
                                    }
                                } else {
                                    int configLength = bitReader.i((bitReader.i(2) + 1) * 8);
                                    int startBits = bitReader.b();
                                    N aacConfig = hY.u0(bitReader, true);
                                    codecConfig = aacConfig.a;
                                    sampleRate = aacConfig.b;
                                    channelCount = aacConfig.c;
                                    // Version 1 states the configuration length, so whatever the
                                    // parser left unread inside it is skipped.
                                    bitReader.t(configLength - (startBits - bitReader.b()));
                                }
                                frameLengthType = bitReader.i(3);
                                // Each length type has a fixed skip; type 2 reaches the default
                                // and throws IllegalStateException.
                                switch (frameLengthType) {
                                    case 0:
                                        bitReader.t(8);
                                        break;
                                    case 1:
                                        bitReader.t(9);
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                        bitReader.t(6);
                                        break;
                                    case 6:
                                    case 7:
                                        bitReader.t(1);
                                        break;
                                    default:
                                        throw new IllegalStateException();
                                }
                                hasCrc = bitReader.h();
                                frameDurationUs = 0;
                                if (hasCrc) {
                                    if (audioMuxVersion == 1) {
                                        frameDurationUs = bitReader.i((bitReader.i(2) + 1) * 8);
                                    } else {
                                        boolean muxSlotLengthBytesRead;
                                        // Variable-length value: each round takes h() and i(8) and
                                        // shifts the earlier value left by 8; e.g. rounds (1, 1)
                                        // then (0, 2) give (1 << 8) + 2 = 258.
                                        do {
                                            muxSlotLengthBytesRead = bitReader.h();
                                            frameDurationUs = bitReader.i(8) + (frameDurationUs << 8);
                                        } while (muxSlotLengthBytesRead);
                                    }
                                }
                                if (bitReader.h()) {
                                    bitReader.t(8);
                                }
                            }
                            // These checks also apply to frames that reuse an earlier
                            // configuration: only version A 0, numSubframes 0 and frameLengthType
                            // 0 are handled, and anything else throws v01.
                            if (audioMuxVersionA != 0) {
                                throw v01.a(null, null);
                            }
                            if (numSubframes != 0) {
                                throw v01.a(null, null);
                            }
                            if (frameLengthType != 0) {
                                throw v01.a(null, null);
                            }
                            int muxSlotLengthBytes = 0;
                            // Payload length is the sum of bytes read up to the first that is not
                            // 255; e.g. 255, 255, 10 gives 520.
                            while (true) {
                                int byteRead = bitReader.i(8);
                                muxSlotLengthBytes += byteRead;
                                if (byteRead != 0xFF) {
                                    break;
                                }
                            }
                            int bitsBeforeRead = bitReader.g();
                            // On a byte boundary the payload already sits in sampleBuffer's array
                            // and its byte offset bits >> 3 goes to F; otherwise its bits are
                            // copied to the array's start and F gets 0.
                            if ((bitsBeforeRead & 7) == 0) {
                                sampleBuffer.F(bitsBeforeRead >> 3);
                            } else {
                                bitReader.j(muxSlotLengthBytes * 8, sampleBuffer.a);
                                sampleBuffer.F(0);
                            }
                            // The payload goes to output before the sample record carrying its
                            // timestamp, and timeUs then advances by one frame's durationUs.
                            output.a(sampleBuffer, muxSlotLengthBytes, 0);
                            OT1.j(timeUs != -9223372036854775807L);
                            output.d(timeUs, 1, muxSlotLengthBytes, 0, null);
                            timeUs += durationUs;
                            if (hasCrc) {
                                bitReader.t((int) frameDurationUs);
                            }
                        }
                        // Whether emitted or dropped, each completed frame returns the machine to
                        // waiting for 86.
                        state = 0;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public final void c() {
        // format is kept, so an identical configuration after a reset is not published again;
        // seenSyncFrame is cleared, so reuse frames are dropped until a new configuration is
        // parsed.
        state = 0;
        timeUs = -9223372036854775807L;
        seenSyncFrame = false;
    }

    @Override
    public final void d(int streamId, long delta) {
        // streamId is ignored; the second argument becomes the timestamp of the next sample.
        this.timeUs = delta;
    }

    @Override
    public final void e(boolean endOfStream) {
    }

    @Override
    public final void f(tc0 extractorOutput, iF1 idGenerator) {
        idGenerator.a();
        idGenerator.b();
        // output is obtained with idGenerator.d and a second argument of 1, and language comes
        // from idGenerator.e for formats built later.
        output = extractorOutput.k(idGenerator.d, 1);
        idGenerator.b();
        language = idGenerator.e;
    }
}
