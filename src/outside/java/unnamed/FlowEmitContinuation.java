/*
 * Continuation frame for a suspended emit call. invokeSuspend stores the resumed value, sets the
 * sign bit of label, and re-enters collector.emit with itself.
 */
package unnamed;

public final class FlowEmitContinuation extends YQ
{
	public int label;
	public Object result;
	public Object spill;
	public pI ownerFlow;
	public final pI collector;

	public FlowEmitContinuation(pI collector, WQ continuation)
	{
		super(continuation);
		this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(Object object)
	{
		result = object;
		label |= Integer.MIN_VALUE;
		return collector.emit(null, this);
	}

}
