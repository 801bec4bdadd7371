/*
 * Suspend helpers for Ktor client pipeline stages and for Flow combine blocks. The HTTP helpers
 * send requests through a Sender. They then follow GET/HEAD redirects, run response validators,
 * rebuild a response through the client's receive pipeline, or turn a raw ByteReadChannel body
 * into the expected type, and pass the outcome on with proceedWith. The flow helpers read a
 * positional array of combined source values, cast each slot, and emit one derived value: a
 * CreditState or the settings item list. closeAfter ties a request's job to the client's job, so a
 * failed client cancels requests still in flight.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.settings.SettingsViewModel
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.TransformResponseBodyContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.plugins.observer.wrap
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.takeFrom
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun pipelineResponse(
    scope: PipelineContext<Any, Any>,
    response: HttpResponse,
    block: suspend (HttpResponse) -> HttpResponse?
) {
    // A null from block leaves the pipeline subject untouched; only a non-null response replaces
    // it.
    val result = block(response) ?: return
    scope.proceedWith(result)
}

internal suspend fun pipelineRequestMap(
    viewModel: CreditViewModel,
    collector: FlowCollector<Any?>,
    sources: Array<Any?>
) {
    // Slots must arrive in this order: packages, purchase state, offer, user, business flag,
    // internet flag. Slots 1, 4 and 5 must hold the exact type or the cast throws, while slots 2
    // and 3 turn any mismatch into null.
    val packages = sources[0] as List<RecapPackage>?
    val purchaseState = sources[1] as PurchaseState
    val creditOffer = sources[2] as? CreditOffer
    val recapUser = sources[3] as? RecapUser
    val hasBusinessAccount = sources[4] as Boolean
    val isInternetAvailable = sources[5] as Boolean

    val result = buildCreditState(
        viewModel = viewModel,
        packages = packages,
        purchaseState = purchaseState,
        creditOffer = creditOffer,
        recapUser = recapUser,
        hasBusinessAccount = hasBusinessAccount,
        isInternetAvailable = isInternetAvailable
    )

    collector.emit(result)
}

internal suspend fun emitSingle(
    collector: FlowCollector<Any?>,
    value: Any?,
    transform: suspend (Any?) -> Any?
) {
    // The transform runs before emit, so the collector only ever sees the transformed value.
    collector.emit(transform(value))
}

// Sends the request, then runs the response validators before handing back the call.
internal suspend fun validatedCall(
    validators: List<*>,
    sender: Sender,
    request: HttpRequestBuilder
): HttpClientCall {
    val call = sender.execute(request)
    // Validators run after the call completes; one that throws stops the call from being returned.
    validateResponse(validators, call.response)
    return call
}

@OptIn(InternalAPI::class)
internal suspend fun httpCallResponse(client: HttpClient, scope: PipelineContext<Any, Any>, subject: Any) {
    if (subject !is HttpClientCall) {
        throw IllegalStateException("Error: HttpClientCall expected, but found $subject(${subject::class}).")
    }
    // The call's response goes through the client's receive pipeline first, and the call is then
    // rewrapped around the processed raw content and headers for later stages.
    val response = client.receivePipeline.execute(Unit, subject.response)
    scope.proceedWith(subject.wrap(response.rawContent, response.headers))
}

internal suspend fun httpCallPass(
    pluginScope: ClientPluginBuilder<*>,
    sender: Sender,
    request: HttpRequestBuilder
): Any? {
    val call = sender.execute(request)
    // Only GET and HEAD calls are followed; a POST answered with 302, for example, is returned as
    // is.
    if (!redirectMethods.contains(call.request.method)) {
        return call
    }
    return followRedirect(sender, request, call, pluginScope.client)
}

/** Methods whose calls may be redirected. */
private val redirectMethods = setOf(HttpMethod.Get, HttpMethod.Head)

/** Sends the request again to each Location the responses name, until one is not a redirect. */
@OptIn(InternalAPI::class)
private suspend fun followRedirect(
    sender: Sender,
    request: HttpRequestBuilder,
    origin: HttpClientCall,
    client: HttpClient
): HttpClientCall {
    var call = origin
    var requestBuilder = request
    // Statuses 301, 302, 303, 307 and 308 count as redirects, and any other status ends the loop
    // with that call.
    while (call.response.status.value in setOf(301, 302, 303, 307, 308)) {
        // A redirect with no Location header is handed back as the final call.
        val location = call.response.headers[HttpHeaders.Location] ?: return call
        requestBuilder = HttpRequestBuilder().apply {
            // Each hop copies the previous builder, including its execution context, then drops
            // the old query parameters so only the Location's own query remains.
            takeFromWithExecutionContext(requestBuilder)
            url.parameters.clear()
            url.takeFrom(location)
        }
        call = sender.execute(requestBuilder)
    }
    return call
}

internal suspend fun settingsItems(
    viewModel: SettingsViewModel,
    collector: FlowCollector<Any?>,
    sources: Array<Any?>
) {
    // Slots are months, sort name, keep-screen-on flag, confirm flag, user; a null or wrongly
    // typed value in slots 0 to 3 throws on the cast.
    val monthsDisplay = sources[0] as Int
    val sortType = sources[1] as String
    val keepScreenOn = sources[2] as Boolean
    val confirmActions = sources[3] as Boolean
    val isLoggedIn = sources[4] is RecapUser

    val keepScreenOnItem = SettingItem(
        iconResId = 2131230944,
        titleResId = 2132017682,
        settingsType = SettingType.KEEP_SCREEN_ON_RECORDING,
        descriptionResId = 2132017681,
        toggleState = keepScreenOn
    )
    val confirmActionsItem = SettingItem(
        iconResId = 2131231178,
        titleResId = 2132017680,
        settingsType = SettingType.CONFIRM_RECORDING_ACTIONS,
        toggleState = confirmActions
    )
    val storageMonthsItem = SettingItem(
        iconResId = 2131231248,
        titleResId = 2132017187,
        settingsType = SettingType.STORAGE_MONTHS,
        descriptionResId = 2132017206,
        storageMonthsText = monthsDisplay.toString()
    )
    // valueOf throws IllegalArgumentException when the stored sort name matches no SortType
    // constant.
    val sortLabel = SortType.valueOf(sortType).title(viewModel.context)
    val sortContentItem = SettingItem(
        iconResId = 2131231239,
        titleResId = 2132017768,
        settingsType = SettingType.SORT_CONTENT_BY,
        storageMonthsText = sortLabel
    )
    val deleteAllItem = SettingItem(
        iconResId = 2131231176,
        titleResId = 2132017298,
        settingsType = SettingType.DELETE_ALL
    )
    val permissionsItem = SettingItem(
        iconResId = 2131231201,
        titleResId = 2132017662,
        settingsType = SettingType.PERMISSIONS,
        descriptionResId = 2132017669
    )
    val versionItem = SettingItem(
        iconResId = 2131230915,
        settingsType = SettingType.VERSION,
        descriptionResId = 2132017476
    )
    val privacyItem = SettingItem(
        iconResId = 2131231227,
        titleResId = 2132017668,
        settingsType = SettingType.PRIVACY
    )

    // This list order is the emitted display order, which differs from the order in which the
    // items are built.
    val items = arrayListOf(
        keepScreenOnItem,
        confirmActionsItem,
        permissionsItem,
        privacyItem,
        storageMonthsItem,
        sortContentItem,
        deleteAllItem,
        versionItem
    )

    collector.emit(items)
}

internal suspend fun transcriptionDetails(
    viewModel: TranscriptionViewModel,
    source: Any?,
    recording: AndroidRecording
): Any? = withContext(Dispatchers.IO) {
    // The stored row wins over the passed copy; [source] only names who asked.
    val stored = viewModel.recapDao.get(recording.created) ?: recording
    viewModel.transcription.value = stored
    stored
}

internal suspend fun transformBody(scope: PipelineContext<Any, Any>, transformer: suspend TransformResponseBodyContext.(HttpResponse, ByteReadChannel, TypeInfo) -> Any?) {
    // The subject must be an HttpResponseContainer, or the cast throws.
    val container = scope.subject as HttpResponseContainer
    val typeInfo = container.expectedType
    val body = container.response
    // A body already converted by an earlier stage is left alone, and the pipeline continues with
    // it.
    if (body !is ByteReadChannel) {
        return
    }
    val result = transformer(
        ResponseBodyContext(),
        (scope.context as HttpClientCall).response,
        body,
        typeInfo
    ) ?: return
    // NullBody is let through even when it does not match the requested type.
    if (result !is NullBody && !typeInfo.type.isInstance(result)) {
        throw IllegalStateException("transformResponseBody returned $result but expected value of type $typeInfo")
    }
    scope.proceedWith(HttpResponseContainer(typeInfo, result))
}

// Ties the request's job to the client's job for the duration of the request.
internal suspend fun closeAfter(
    pluginScope: ClientPluginBuilder<*>,
    request: HttpRequestBuilder,
    proceed: suspend () -> Unit
) {
    // The request job is a child of the request's execution context, so completing it tracks this
    // request alone.
    val requestJob = Job(request.executionContext)
    val clientJob = pluginScope.client.coroutineContext[Job]!!
    // Only an abnormal end of the client job, with a non-null cause, cancels the request.
    val handle = clientJob.invokeOnCompletion { cause -> if (cause != null) request.executionContext.cancel() }
    // Disposing the handle when the request ends keeps finished requests from leaving listeners on
    // the long-lived client job.
    requestJob.invokeOnCompletion { handle.dispose() }
    try {
        proceed()
    } catch (cause: Throwable) {
        requestJob.completeExceptionally(cause)
        throw cause
    } finally {
        // After completeExceptionally, this complete call does nothing, because a job completes
        // only once.
        requestJob.complete()
    }
}

private fun buildCreditState(
    viewModel: CreditViewModel,
    packages: List<RecapPackage>?,
    purchaseState: PurchaseState,
    creditOffer: CreditOffer?,
    recapUser: RecapUser?,
    hasBusinessAccount: Boolean,
    isInternetAvailable: Boolean
): CreditState {
    // Offers exist only when at least one package has non-null details; a null list counts as
    // none.
    val hasDetails = packages != null && packages.any { it.details != null }
    val isIdle = purchaseState is PurchaseState.Idle
    // Branches are checked top to bottom. For example, a logged-in user with no business account,
    // an Idle purchase state and one package with details gets HasOffers.
    val result = when {
        recapUser == null -> CreditState.NotLoggedIn
        // A business account skips offers entirely and goes to CompletedPurchaseFlow with the
        // current purchase state.
        hasBusinessAccount -> CreditState.CompletedPurchaseFlow(purchaseState, recapUser)
        purchaseState is PurchaseState.InPurchaseFlow -> CreditState.InPurchaseFlow(recapUser)
        !hasDetails && isIdle -> CreditState.NoOffers(
            viewModel.context.getString(2132017617),
            emptyList(),
            creditOffer,
            recapUser
        )
        hasDetails && isIdle -> CreditState.HasOffers(
            (packages ?: emptyList()).map { recapPackage ->
                val selectedId = creditOffer?.recapPackage?.packageToBuy?.id
                // A package is marked selected when its packageToBuy id equals the id inside the
                // current offer.
                val isSelected = selectedId == recapPackage.packageToBuy?.id
                CreditOffer(isSelected, recapPackage, isInternetAvailable)
            },
            creditOffer,
            recapUser
        )
        else -> CreditState.CompletedPurchaseFlow(purchaseState, recapUser)
    }

    AppLogger.tag("~!")
    AppLogger.debug("CREDIT SCREEN STATE CALLED ==== END Result: $result")
    return result
}

/** Runs each response validator of the call-validator plugin on [response], in order. */
private suspend fun validateResponse(validators: List<*>, response: HttpResponse) {
    // Validators run in list order, and the first one to throw stops the rest.
    for (validator in validators) {
        @Suppress("UNCHECKED_CAST")
        (validator as suspend (HttpResponse) -> Unit).invoke(response)
    }
}
