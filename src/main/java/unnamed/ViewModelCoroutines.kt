/*
 * Forwards coroutine calls to kotlinx.coroutines and AndroidX lifecycle under fixed static names,
 * so Java callers can reach them. launch turns a bit mask and nullable arguments into the
 * library's defaults. The other members pass their arguments straight through. CoroutineLauncher
 * routes its launch through the same mask handling, so both entry points behave the same way.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Coroutine builders under the names the decompiled code calls them (kotlinx `launch`,
 * `withContext`, context `plus`, AndroidX `viewModelScope`).
 */
object ViewModelCoroutines {
    /** `scope.launch(context, start, block)`; [flags] marks the defaulted arguments (1: context, 2: start). */
    @JvmStatic
    @JvmOverloads
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int = 0,
    ): Job = scope.launch(
        if (flags and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (flags and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )

    /**
     * viewModelScope and scopeOf return the same scope, which AndroidX cancels when the view model
     * is cleared.
     */
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /**
     * combine and plusContext give the same result: elements of second replace elements of first
     * that have the same key.
     */
    @JvmStatic
    fun combine(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    @JvmStatic
    fun plusContext(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}

/** The same builders, under the chat code's name (Java callers need a class, not an alias). */
object CoroutineLauncher {
    /**
     * Flags pass through unchanged. For example, flags 3 ignores both context and start and
     * launches on the scope's own context with default start.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int,
    ): Job = ViewModelCoroutines.launch(scope, context, start, block, flags)

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
