/*
 * Provides the signed-in user flow and two suspending steps of the credits view model: one runs
 * the billing connector's package query, the other reacts to billing events. Both steps ignore
 * their scope or continuation and finish when their own work does.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.credits.CreditsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.Continuation

/** The plan limits of the signed-in user. */
object PlanLimits {
    /** The signed-in user, whose balance and plan bound what can be bought and used. */
    @JvmField
    val plusFlow: StateFlow<RecapUser?> = SupabaseUserManager.userState
}

/** Loads the credits packages with their Play details ([retry]: keep a shown dialog up). */
class BillingStartTask(
    private val billing: BillingConnector,
    private val retry: Boolean,
    @Suppress("unused") private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the query returns, passing retry through unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) = billing.productDetailsQuery(retry)
}

/** Logs each billing error of the credits screen, then clears it so a repeat is seen again. */
class CreditsEventHandler(
    private val viewModel: CreditsViewModel,
    @Suppress("unused") private val completion: Continuation<Any?>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(event: Any?): Any? {
        // Events of any other type are ignored and leave the events value as it is.
        val response = event as? BillingResponse ?: return Unit
        if (!response.isOk()) {
            val context = viewModel.context
            AppLogger.e(context.getString(R.string.error_code_msg, context.getString(response.title)), null)
            // Clearing the value means the same failed response, arriving again, counts as a
            // change and runs this handler again.
            viewModel.appBilling.events.value = null
        }
        return Unit
    }
}
