/*
 * Keeps a three-argument transform beside the operator state inherited from ChannelFlowOperator. c
 * rebuilds the operator with a new context, capacity and overflow policy, keeping the transform
 * and the inherited field i. e collects inside coroutineScope through a StateFlowCollector and
 * returns Unit unless the scope suspends.
 */
package unnamed;

public final class ChannelFlowTransformLatest extends ChannelFlowOperator {

    public final Function3 transform;

    public ChannelFlowTransformLatest(Function3 transform, Flow flow, CoroutineContext context, int i, BufferOverflow bufferOverflow) {
        super(flow, context, i, bufferOverflow);
        this.transform = transform;
    }

    @Override
    public final ChannelFlow c(CoroutineContext context, int i, BufferOverflow bufferOverflow) {
        return new ChannelFlowTransformLatest(this.transform, this.i, context, i, bufferOverflow);
    }

    @Override
    public final Object e(FlowCollector flowCollector, Continuation continuation) {
        Object result = CoroutineScopes.coroutineScope(new StateFlowCollector(this, flowCollector, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
