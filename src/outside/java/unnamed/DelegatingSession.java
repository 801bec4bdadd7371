/*
 * Passes every Session method straight through to the session given at construction, including
 * send and receive with their continuation and the timeout getter and setter.
 */
package unnamed;

public final class DelegatingSession implements Session {

    public final Session delegate;

    public DelegatingSession(ClientCall call, Session session) {
        // The call is only checked for null and is not kept; only the session is stored.
        NullChecks.checkParameter(call, "call");
        NullChecks.checkParameter(session, "session");
        this.delegate = session;
    }

    @Override
    public final Object send(Payload payload, SuspendCallback continuation) {
        return this.delegate.send(payload, continuation);
    }

    @Override
    public final ContextBase getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final Request getRequest() {
        return this.delegate.getRequest();
    }

    @Override
    public final Metrics getMetrics() {
        return this.delegate.getMetrics();
    }

    @Override
    public final long getTimeoutMillis() {
        return this.delegate.getTimeoutMillis();
    }

    @Override
    public final Object receive(SuspendCallback continuation) {
        return this.delegate.receive(continuation);
    }

    @Override
    public final void setTimeoutMillis(long value) {
        this.delegate.setTimeoutMillis(value);
    }
}
