/*
 * Resumes a suspended DataStoreReader.read call. invokeSuspend saves the incoming result, sets the
 * sign bit of label to mark a resumption, and re-enters read with this continuation.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorContinuation extends ContinuationBase {
    public Serializable value;
    public Iterator iterator;
    public Object result;
    public int label;

    public IteratorContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DataStoreReader.read(null, null, this);
    }
}
