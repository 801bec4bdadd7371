/*
 * Handles one channel result, held in channelResult, and writes the latest value into lastValue.b,
 * so each non-lH result overwrites the previous one. An lH result rethrows the error from mH.a if
 * there is one. Otherwise it emits the stored value downstream, turning ZV1.x into null, then
 * writes ZV1.z_2.
 */
package unnamed

class ForwardEmitSuspend(
    wq: WQ,
    @JvmField val downstream: Af0<Any?>,
    @JvmField val lastValue: Se1<Any?>
) : yx1(2, wq), Nj0<Any?, Any?, Any?> {
    @JvmField
    var savedRef: Se1<Any?>? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var channelResult: Any? = null

    override fun create(o: Any?, wq: WQ): WQ {
        val lastValue = this.lastValue
        val next = ForwardEmitSuspend(wq, downstream, lastValue)
        next.channelResult = o
        return next
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val result = (o as mH).a
        val wq = o1 as WQ
        // The first argument is unwrapped and rewrapped in a new mH before create stores it.
        return (create(mH(result), wq) as ForwardEmitSuspend).invokeSuspend(nH1.a)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = IR.COROUTINE_SUSPENDED
        val label = this.label
        val ref: Se1<Any?>
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resuming after a suspended emit restores ref and writes the same final marker as the
            // path that does not suspend.
            ref = savedRef!!
            dO0.I(o)
            ref.b = ZV1.z_2
        } else {
            dO0.I(o)
            val result = (channelResult as mH).a
            val closed = result is lH
            ref = lastValue
            if (!closed) {
                ref.b = result
            }
            if (closed) {
                val error = mH.a(result)
                if (error != null) {
                    throw error
                }
                // Flush the last pending value before finishing
                val value = ref.b
                // If nothing was stored, nothing is emitted and only the final marker is written.
                if (value != null) {
                    val emitted = if (value === ZV1.x) null else value
                    channelResult = result
                    savedRef = ref
                    this.label = 1
                    if (downstream.emit(emitted, this) === suspended) {
                        return suspended
                    }
                }
                ref.b = ZV1.z_2
            }
        }
        return nH1.a
    }
}
