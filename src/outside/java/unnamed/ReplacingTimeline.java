/*
 * Timeline wrapper that lets a caller refer to one chosen period and one chosen window through
 * stable substitute uids. Lookups are passed to the wrapped timeline in b, and the results are
 * rewritten on the way out.
 */
package unnamed;

// Reports the wrapped period uid as a fixed placeholder uid and maps it back on lookup
public final class ReplacingTimeline extends ih0 {

    public final Object periodUid;
    public final Object windowUid;
    /**
     * Shared by all instances. Its equals is identity, so only this object matches it in
     * b(Object).
     */
    public static final Object PLACEHOLDER_UID = new Object();

    public ReplacingTimeline(KA1 timeline, Object windowUid, Object periodUid) {
        super(timeline);
        this.windowUid = windowUid;
        this.periodUid = periodUid;
    }

    @Override
    public final int b(Object obj) {
        if (PLACEHOLDER_UID.equals(obj)) {
            Object periodUid = this.periodUid;
            // With a null periodUid, the placeholder is passed to the wrapped timeline unchanged.
            if (periodUid != null) {
                obj = periodUid;
            }
        }
        return this.b.b(obj);
    }

    @Override
    public final IA1 f(int i, IA1 period, boolean withUids) {
        this.b.f(i, period, withUids);
        // The uid is replaced only when the caller asked for uids. Otherwise the filled period is
        // returned as the wrapped timeline left it.
        if (SJ1.a(period.b, this.periodUid) && withUids) {
            period.b = PLACEHOLDER_UID;
        }
        return period;
    }

    @Override
    public final Object l(int i) {
        Object uidOfPeriod = this.b.l(i);
        return SJ1.a(uidOfPeriod, this.periodUid) ? PLACEHOLDER_UID : uidOfPeriod;
    }

    @Override
    public final JA1 m(int i, JA1 window, long j) {
        this.b.m(i, window, j);
        // The matching window uid is replaced with JA1.p, not with PLACEHOLDER_UID.
        if (SJ1.a(window.a, this.windowUid)) {
            window.a = JA1.p;
        }
        return window;
    }
}
