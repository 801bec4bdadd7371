/*
 * Resumption state for ActionProcessor.process. invokeSuspend stores the resumed value, sets
 * label's top bit and re-enters process with null, 0 and itself.
 */
package unnamed;

public final class FlowCollectContinuation2 extends ContinuationBase {
    public FlowCollectContinuation2(ActionProcessor processor, ContinuationBase continuation) {
        super(continuation);
        owner = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return ActionProcessor.process(owner, null, 0, this);
    }

    public Buffer2 buffer;
    public int count;
    public int index;
    public String key;
    public String keys[];
    public final ActionProcessor owner;
    public Object result;
    public int label;
}
