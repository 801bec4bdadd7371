/*
 * Base Stage that wraps a single Source: output format, stream metadata, readiness and metadata
 * updates are forwarded to it, keys are Void, and timestamps and indices pass through unchanged.
 * Attaching stores the receiver, resets pending, then calls start, which by default flushes by
 * emitting from the wrapped source. Each consumed element is handed to the subclass's
 * handleElement with only the sink.
 */
package unnamed;

public abstract class FilteringStage extends Stage {
    public final Source wrapped;

    public FilteringStage(Source source) {
        this.wrapped = source;
    }

    public void start() {
        flush();
    }

    @Override
    public final Sink getOutputFormat() {
        return wrapped.getOutputFormat();
    }

    @Override
    public final Metadata getStreamMetadata() {
        return wrapped.getStreamMetadata();
    }

    @Override
    public final boolean isReady() {
        return wrapped.isReady();
    }

    @Override
    public final void attach(Receiver receiver) {
        this.receiver = receiver;
        this.pending = Sentinels.create(null);
        start();
    }

    @Override
    public void setMetadata(Metadata metadata) {
        wrapped.setMetadata(metadata);
    }

    @Override
    public final SegmentId wrapHeader(Object obj, SegmentId segmentId) {
        Void key = (Void) obj;
        return transform(segmentId);
    }

    @Override
    public final long adjustTimestamp(Object obj, long j) {
        Void key = (Void) obj;
        return j;
    }

    @Override
    public final int mapIndex(int i, Object obj) {
        Void key = (Void) obj;
        return i;
    }

    @Override
    public final void consume(Object obj, Source source, Sink sink) {
        Void key = (Void) obj;
        handleElement(sink);
    }

    /**
     * Hook for subclasses to replace the segment id passed through wrapHeader; the default returns
     * it unchanged.
     */
    public SegmentId transform(SegmentId segmentId) {
        return segmentId;
    }

    public abstract void handleElement(Sink sink);

    public final void flush() {
        emitFrom(null, wrapped);
    }
}
