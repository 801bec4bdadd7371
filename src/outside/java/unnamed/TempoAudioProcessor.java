/*
 * Changes audio speed and pitch, and optionally the first format value, by passing 16-bit samples
 * through a TempoProcessor as one stage of the Vc lifecycle. f records the input and output
 * formats and asks for a new processor, and flush then makes those formats active and builds or
 * rewinds the processor when the stage is active. b queues input, c pads it with silence and marks
 * the end, e drains output into a reused direct buffer, and d reports when all of it is drained.
 * reset drops the processor, so f and flush must run again before b, which requires one.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Objects;

public final class TempoAudioProcessor implements Vc {
    public ByteBuffer outputBuffer;
    public float speed;
    public float pitch;
    /**
     * Stays -1 in the code here, so f copies the input format's first value into the output
     * format; any other value would replace that value.
     */
    public int channelCount;
    public Tc inputFormat;
    public Tc outputFormat;
    public Tc activeInputFormat;
    public Tc activeOutputFormat;
    public ByteBuffer byteBuffer;
    public ShortBuffer shortBuffer;
    public long inputBytes;
    public long outputBytes;
    public boolean needsNewProcessor;
    public TempoProcessor processor;
    public boolean ended;

    @Override
    public final void reset() {
        this.speed = 1.0f;
        this.pitch = 1.0f;
        Tc audioFormat = Tc.e;
        this.inputFormat = audioFormat;
        this.outputFormat = audioFormat;
        this.activeInputFormat = audioFormat;
        this.activeOutputFormat = audioFormat;
        ByteBuffer byteBuffer = Vc.a;
        this.byteBuffer = byteBuffer;
        this.shortBuffer = byteBuffer.asShortBuffer();
        this.outputBuffer = byteBuffer;
        this.channelCount = -1;
        this.needsNewProcessor = false;
        this.processor = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }

    // active when speed or pitch differ from 1 or the output rate differs from the input rate
    @Override
    public final boolean a() {
        // A speed of 1.00005 differs by 5e-5, which is under the 1e-4 tolerance, so it counts as
        // unchanged.
        return this.outputFormat.a != -1 && (Math.abs(this.speed - 1.0f) >= 1.0E-4f || Math.abs(this.pitch - 1.0f) >= 1.0E-4f || this.outputFormat.a != this.inputFormat.a);
    }

    @Override
    public final void b(ByteBuffer byteBuffer) {
        // An empty buffer returns before the null check, so it is accepted even when no processor
        // exists.
        if (!byteBuffer.hasRemaining()) {
            return;
        }
        TempoProcessor tempoProcessor = this.processor;
        Objects.requireNonNull(tempoProcessor);
        ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
        int remaining = byteBuffer.remaining();
        this.inputBytes += remaining;
        int remainingShorts = asShortBuffer.remaining();
        int channels = tempoProcessor.b;
        // Integer division drops a partial frame: 7 shorts with 2 channels give 3 frames and 6
        // copied shorts, yet the position still advances past all 14 bytes.
        int frameCount = remainingShorts / channels;
        int shortCount = frameCount * channels * 2 / 2;
        short[] inputSamples = tempoProcessor.c(tempoProcessor.j, tempoProcessor.k, frameCount);
        tempoProcessor.j = inputSamples;
        asShortBuffer.get(inputSamples, tempoProcessor.k * channels, shortCount);
        tempoProcessor.k += frameCount;
        tempoProcessor.f();
        ((Buffer) byteBuffer).position(byteBuffer.position() + remaining);
    }

    @Override
    public final void c() {
        int channels;
        TempoProcessor tempoProcessor = this.processor;
        if (tempoProcessor != null) {
            int inputFrames = tempoProcessor.k;
            float speed = tempoProcessor.c;
            float pitch = tempoProcessor.d;
            float scaledRate = tempoProcessor.e * pitch;
            // Example: k 1000, speed 2, pitch 1, e 1, o 0 and m 0 give 1000 / 2 = 500, then 500 /
            // 1 = 500 expected frames; adding 0.5 before the int cast rounds to the nearest frame.
            int expectedOutputFrames = tempoProcessor.m + ((int) ((((inputFrames / (speed / pitch)) + tempoProcessor.o) / scaledRate) + 0.5f));
            short[] inputSamples = tempoProcessor.j;
            int silenceFrames = tempoProcessor.h * 2;
            tempoProcessor.j = tempoProcessor.c(inputSamples, inputFrames, inputFrames + silenceFrames);
            // pad the input with silence so the remaining samples get processed
            int index = 0;
            while (true) {
                channels = tempoProcessor.b;
                if (index >= silenceFrames * channels) {
                    break;
                }
                tempoProcessor.j[(channels * inputFrames) + index] = 0;
                index++;
            }
            tempoProcessor.k += silenceFrames;
            tempoProcessor.f();
            int outputFrames = tempoProcessor.m;
            // The silence padding can produce more frames than the input alone would, so the
            // output is cut back to the expected count.
            if (outputFrames > expectedOutputFrames) {
                tempoProcessor.m = expectedOutputFrames;
            }
            tempoProcessor.k = 0;
            tempoProcessor.r = 0;
            tempoProcessor.o = 0;
        }
        // Set even when no processor exists, so d can report the end with nothing queued.
        this.ended = true;
    }

    @Override
    public final boolean d() {
        TempoProcessor tempoProcessor;
        // Finished only after c has run and no output bytes remain; with no processor, the end
        // mark alone is enough.
        return this.ended && ((tempoProcessor = this.processor) == null || (tempoProcessor.m * tempoProcessor.b) * 2 == 0);
    }

    @Override
    public final ByteBuffer e() {
        int outputSize;
        TempoProcessor tempoProcessor = this.processor;
        if (tempoProcessor != null && (outputSize = (tempoProcessor.m * tempoProcessor.b) * 2) > 0) {
            // The buffer grows only when it is too small, as a direct buffer in native byte order;
            // otherwise clear resets its position and limit for reuse.
            if (this.byteBuffer.capacity() < outputSize) {
                ByteBuffer order = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                this.byteBuffer = order;
                this.shortBuffer = order.asShortBuffer();
            } else {
                ((Buffer) this.byteBuffer).clear();
                ((Buffer) this.shortBuffer).clear();
            }
            ShortBuffer shortBuffer = this.shortBuffer;
            int remaining = shortBuffer.remaining();
            int channels = tempoProcessor.b;
            int frames = Math.min(remaining / channels, tempoProcessor.m);
            shortBuffer.put(tempoProcessor.l, 0, channels * frames);
            int remainingFrames = tempoProcessor.m - frames;
            tempoProcessor.m = remainingFrames;
            short[] outputSamples = tempoProcessor.l;
            System.arraycopy(outputSamples, channels * frames, outputSamples, 0, remainingFrames * channels);
            this.outputBytes += outputSize;
            ((Buffer) this.byteBuffer).limit(outputSize);
            this.outputBuffer = this.byteBuffer;
        }
        ByteBuffer byteBuffer = this.outputBuffer;
        // Handing back the filled buffer and putting Vc.a in its place means each buffer is
        // returned once; a repeat call with no new output returns Vc.a.
        this.outputBuffer = Vc.a;
        return byteBuffer;
    }

    @Override
    public final Tc f(Tc audioFormat) throws UnhandledFormatException {
        // A format whose third value is not 2 is refused with UnhandledFormatException, and the
        // current formats stay unchanged.
        if (audioFormat.c != 2) {
            throw new UnhandledFormatException(audioFormat);
        }
        int outputRate = this.channelCount;
        if (outputRate == -1) {
            outputRate = audioFormat.a;
        }
        this.inputFormat = audioFormat;
        Tc newOutputFormat = new Tc(outputRate, audioFormat.b, 2);
        this.outputFormat = newOutputFormat;
        this.needsNewProcessor = true;
        return newOutputFormat;
    }

    @Override
    public final void flush() {
        // When the stage is inactive, the formats and processor stay as they were, and only the
        // byte counters and end flag are cleared.
        if (a()) {
            Tc input = this.inputFormat;
            this.activeInputFormat = input;
            Tc output = this.outputFormat;
            this.activeOutputFormat = output;
            if (this.needsNewProcessor) {
                this.processor = new TempoProcessor(input.a, input.b, this.speed, this.pitch, output.a);
            } else {
                TempoProcessor tempoProcessor = this.processor;
                if (tempoProcessor != null) {
                    // Rewinding zeroes these counters on the existing processor, which keeps the
                    // speed and pitch it was built with.
                    tempoProcessor.k = 0;
                    tempoProcessor.m = 0;
                    tempoProcessor.o = 0;
                    tempoProcessor.p = 0;
                    tempoProcessor.q = 0;
                    tempoProcessor.r = 0;
                    tempoProcessor.s = 0;
                    tempoProcessor.t = 0;
                    tempoProcessor.u = 0;
                    tempoProcessor.v = 0;
                }
            }
        }
        this.outputBuffer = Vc.a;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }
}
