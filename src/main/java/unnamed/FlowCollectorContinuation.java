/*
 * Holds resumption state for a suspended emit on LocaleUpdateCollector. When resumed,
 * invokeSuspend saves the incoming value in result, sets the top bit of label and calls emit again
 * with itself.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public FlowCollectorContinuation(LocaleUpdateCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return collector.emit(null, this);
    }

    public final LocaleUpdateCollector collector;
    public FlowCollector job;
    public Object result;
    public int label;
}
