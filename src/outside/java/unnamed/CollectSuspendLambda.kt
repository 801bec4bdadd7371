/*
 * Resumable coroutine body that runs ActionRunner.execute once for the stored runner and action
 * and returns its result. invoke builds a fresh copy through create, which drops the first
 * argument after invoke casts it, and starts that copy. A suspended execute returns
 * COROUTINE_SUSPENDED, and the later resume returns the value passed back in.
 */
package unnamed

class CollectSuspendLambda(
    @JvmField val runner: ActionRunner,
    @JvmField val action: Action,
    wq: WQ
) : yx1(2, wq), Nj0<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(o: Any?, wq: WQ): WQ {
        return CollectSuspendLambda(runner, action, wq)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as HR, o1 as WQ) as CollectSuspendLambda).invokeSuspend(nH1.a)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = IR.COROUTINE_SUSPENDED
        var result = o
        val label = this.label
        val runner = this.runner
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            dO0.I(result)
        } else {
            dO0.I(result)
            this.label = 1
            result = ActionRunner.execute(runner, action, this)
            if (result === suspended) {
                return suspended
            }
        }
        if (result as ActionResult? is ActionFailure) {
            runner.javaClass
        }
        return result
    }
}
