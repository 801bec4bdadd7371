package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Coroutine helpers the decompiled code calls under one name. */
object ScopeHelpers {
    /** Runs [block] in [context] (the caller's context by default) and gives its result. */
    suspend fun <T> runCoroutine(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)
}
