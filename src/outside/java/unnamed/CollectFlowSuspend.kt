/*
 * Sends initialValue into the producer scope first, then collects upstream through a collector
 * built on that same scope, as a label-driven suspending state machine.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope

class CollectFlowSuspend(
    @JvmField val initialValue: Any?,
    @JvmField val upstream: DE<*>,
    wq: WQ
) : yx1(2, wq), Nj0<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    /**
     * Returns a fresh instance carrying the same initialValue and upstream, with o as its scope,
     * so each invoke runs on its own state.
     */
    override fun create(o: Any?, wq: WQ): WQ {
        val next = CollectFlowSuspend(initialValue, upstream, wq)
        next.scope = o
        return next
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as ProducerScope<*>, o1 as WQ) as CollectFlowSuspend).invokeSuspend(nH1.a)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(o: Any?): Any? {
        val suspended = IR.COROUTINE_SUSPENDED
        val label = this.label
        // A label of 0 means a first run and 1 means resumed after collect suspended; any other
        // label throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            dO0.I(o)
        } else {
            dO0.I(o)
            val scope = this.scope as ProducerScope<*>
            val value = this.initialValue
            (scope as ProducerScope<Any?>).trySend(value)
            // Every upstream value is forwarded to the same scope.
            val collector = Jf0(scope, 1)
            // Setting label before collect means a resume skips the send and just returns nH1.a.
            this.label = 1
            // Finishes once upstream collection completes.
            if (upstream.collect(collector, this) === suspended) {
                return suspended
            }
        }
        return nH1.a
    }
}
