/*
 * Emits by handing its stored value, plus the given source and sink, to the chained Stage's
 * consume method.
 */
package unnamed;

public final class ChainedEmitter implements Emitter {
    public final Stage chain;

    public final Object value;

    public ChainedEmitter(Stage chain, Object value) {
        this.chain = chain;
        this.value = value;
    }

    @Override
    public final void emit(Source source, Sink sink) {
        this.chain.consume(this.value, source, sink);
    }
}
