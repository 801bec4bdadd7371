package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class StreamBodySource implements m {
    public SP currentStream;
    public final I source;

    public StreamBodySource(I source) {
        this.source = source;
    }

    public static og readBytes(I inputSource) throws IOException {
        SP stream = new SP(inputSource);
        return new og(eO0.z(stream), stream.h);
    }

    @Override
    public final D c() throws IOException {
        return readBytes(this.source);
    }

    @Override
    public final InputStream d() {
        SP stream = new SP(this.source);
        this.currentStream = stream;
        return stream;
    }

    @Override
    public final int f() {
        // d() must be called first, because currentStream is null until then and this line would
        // throw NullPointerException.
        return this.currentStream.h;
    }

    @Override
    public final D g() {
        try {
            return readBytes(this.source);
        } catch (IOException e) {
            // g() wraps the IOException in an unchecked C that keeps its message and cause, while
            // c() lets the IOException propagate.
            throw new C("IOException converting stream to byte array: " + e.getMessage(), e, 0);
        }
    }
}
