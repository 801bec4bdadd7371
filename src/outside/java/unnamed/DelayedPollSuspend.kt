package unnamed

class DelayedPollSuspend(@JvmField val host: DetailsScreen, wq: WQ) : yx1(2, wq), Nj0<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(o: Any?, wq: WQ): WQ {
        return DelayedPollSuspend(host, wq)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as HR, o1 as WQ) as DelayedPollSuspend).invokeSuspend(nH1.a)
    }

    /**
     * Loads data for the id from helperLazy, passing false. Label 1 resumes after load with
     * nothing left to do.
     */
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
            val host = this.host
            val viewModel = host.viewModel
            // helperLazy must hold a Number. An Int 42, for example, becomes 42L.
            val id = (host.helperLazy.value as Number).toLong()
            this.label = 1
            if (viewModel.load(id, false, this) === suspended) {
                return suspended
            }
        }
        return nH1.a
    }
}
