/*
 * Reads from a SourceHolder2's upstream into its buffer until the buffer holds at least limit
 * bytes or the upstream reaches its end. At the end it closes the upstream, completes the holder's
 * completion and stores a ResultWrapper2 of null as bytesRead. invoke runs one fresh instance and
 * returns nH1.a.
 */
package unnamed;

import java.io.EOFException;

public final class SourceDrainer extends yx1 implements SuspendFunction2 {
    public final int limit;
    public final SourceHolder2 source;

    public SourceDrainer(SourceHolder2 sourceHolder2, int i, WQ continuation) {
        super(2, continuation);
        this.source = sourceHolder2;
        this.limit = i;
    }

    @Override
    public final WQ create(Object obj, WQ continuation) {
        return new SourceDrainer(this.source, this.limit, continuation);
    }

    @Override
    public final Object invoke(Object object, Object obj) {
        SourceDrainer drainer = (SourceDrainer) create((HR) object, (WQ) obj);
        nH1 unit = nH1.a;
        drainer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IR intrinsics = IR.COROUTINE_SUSPENDED;
        dO0.I(result);
        long bytesRead = 0;
        // bytesRead starts at 0 so the loop can run. If the buffer already holds limit bytes,
        // nothing is read and nothing is closed.
        while (ContextUtils.byteCount(this.source.buffer) < this.limit && bytesRead >= 0) {
            // Presetting -1 makes an EOFException count as end of data. For example, with limit
            // 100 and 40 bytes buffered, a read of 70 stops the loop with the upstream still open.
            bytesRead = -1;
            try {
                // lets the compiler accept the EOFException catch below
                if (false) {
                    throw (EOFException) null;
                }
                bytesRead = this.source.upstream.read(this.source.buffer, Long.MAX_VALUE);
            } catch (EOFException ignored) {
            }
        }
        // Only end of data closes the source; stopping because the limit was reached leaves it
        // open.
        if (bytesRead == -1) {
            this.source.upstream.close();
            this.source.completion.complete();
            this.source.bytesRead = new ResultWrapper2(null);
        }
        return nH1.a;
    }
}
