/*
 * Resumable coroutine body that copies from source into target. On the first run it wraps target
 * in TargetAdapter and calls Transfers.copyTo with the TransferScope received through create. When
 * copyTo suspends, the body is later resumed with label 1 and finishes without calling it again.
 */
package unnamed

class ChannelCollectSuspend(
    @JvmField val source: DelayedWorkTracker,
    @JvmField val target: TransferTarget,
    wq: WQ
) : yx1(2, wq), Nj0<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun create(o: Any?, wq: WQ): WQ {
        val next = ChannelCollectSuspend(source, target, wq)
        next.scope = o
        return next
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as TransferScope, o1 as WQ) as ChannelCollectSuspend).invokeSuspend(nH1.a)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = IR.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            dO0.I(o)
        } else {
            dO0.I(o)
            val scope = this.scope as TransferScope
            val adapter = TargetAdapter(target)
            // Set before the call so that resuming after a suspension takes the label-1 branch.
            this.label = 1
            // The trailing 2 marks the omitted default argument
            if (Transfers.copyTo(source, scope, adapter, this, 2) === suspended) {
                return suspended
            }
        }
        return nH1.a
    }
}
