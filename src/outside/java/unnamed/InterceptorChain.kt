/*
 * Runs a list of interceptors in order over a mutable subject, calling each as a suspend function
 * with this chain and the current subject. An index of -1 marks the chain as finished, after which
 * proceed returns the subject unchanged. restart sets the index back to 0.
 */
package unnamed

class InterceptorChain(
    coroutineScope: Any,
    private val interceptors: List<Any>,
    initialSubject: Any,
    override val context: ContextBase
) : PipelineScope(coroutineScope) {

    private var index = 0
    private var subject: Any = initialSubject

    override suspend fun proceed(): Any {
        if (index < 0) return subject
        if (index >= interceptors.size) {
            index = -1
            return subject
        }
        return invokeInterceptors()
    }

    override suspend fun proceedWith(subject: Any): Any {
        this.subject = subject
        return proceed()
    }

    override fun getSubject(): Any = subject

    override suspend fun restart(newSubject: Any): Any {
        index = 0
        subject = newSubject
        return proceed()
    }

    suspend fun invokeInterceptors(): Any {
        while (index != -1 && index < interceptors.size) {
            val currentIndex = index
            val interceptor = interceptors[currentIndex]
            @Suppress("UNCHECKED_CAST")
            val interceptorFn = interceptor as suspend (InterceptorChain, Any) -> Any?
            index = currentIndex + 1
            interceptorFn(this, subject)
        }
        index = -1
        return subject
    }
}
