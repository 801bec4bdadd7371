/*
 * Register function for a select clause that waits timeMillis, read from the IX0 argument. When
 * timeMillis is positive, a jF0 action is scheduled after that delay through OT1.E on the select's
 * context, and the returned handle is stored in h; otherwise field n is set directly.
 */
package unnamed

class SelectRegisterFunction(i: Int, c: Class<*>, s: String, s1: String, i1: Int) :
    fk0(i, c, s, s1, i1), Oj0<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val timeout = o as IX0
        val select = o1 as Am1<*>
        val timeMillis = timeout.a
        val unit = nH1.a
        if (timeMillis <= 0L) {
            // A non-positive timeout selects immediately
            (select as zm1<*>).n = unit
            return unit
        }
        val action = jF0(2, select, timeout)
        val implementation = select as zm1<*>
        val context = implementation.b
        implementation.h = OT1.E(context).g(timeMillis, action, context)
        return unit
    }

    companion object {
        @JvmField
        val INSTANCE = SelectRegisterFunction(
            3, IX0::class.java, "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
        )
    }
}
