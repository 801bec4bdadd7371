/*
 * Wraps another KA1 and answers every KA1 call shown here by forwarding it, with the same
 * arguments, to timeline and returning its result unchanged. Subclasses may override only b, f, l
 * and m, because the other forwards are final. Overriding one of those four changes the answer
 * while the wrapped object stays untouched.
 */
package unnamed;

public abstract class ForwardingTimeline2 extends KA1 {

    /**
     * Never reassigned after construction; if it is null, every call throws NullPointerException.
     */
    public final KA1 timeline;

    public ForwardingTimeline2(KA1 timeline) {
        this.timeline = timeline;
    }

    @Override
    public final int a(boolean shuffleModeEnabled) {
        return timeline.a(shuffleModeEnabled);
    }

    @Override
    public int b(Object uid) {
        return timeline.b(uid);
    }

    @Override
    public final int c(boolean shuffleModeEnabled) {
        return timeline.c(shuffleModeEnabled);
    }

    @Override
    public final int e(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return timeline.e(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public IA1 f(int periodIndex, IA1 period, boolean setIds) {
        return timeline.f(periodIndex, period, setIds);
    }

    @Override
    public final int h() {
        return timeline.h();
    }

    @Override
    public final int k(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return timeline.k(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public Object l(int periodIndex) {
        return timeline.l(periodIndex);
    }

    @Override
    public JA1 m(int windowIndex, JA1 window, long defaultPositionProjectionUs) {
        return timeline.m(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public final int o() {
        return timeline.o();
    }
}
