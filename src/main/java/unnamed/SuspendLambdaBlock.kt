/*
 * Implements nine suspend lambdas in one class, chosen by stateIndex. They are Ktor client
 * interceptors that transform request bodies, turn channel bodies into streams, save responses,
 * report receive failures and pass the subject to a handler, plus flow steps that build permission
 * items or replace a read error with empty preferences, and a block that runs locale work on the
 * IO dispatcher. invoke makes a fresh instance with the same stateIndex, fills receiver and
 * argument, then runs invokeSuspend, which dispatches to the case method. Each case method uses
 * label as its resume point and returns COROUTINE_SUSPENDED when an inner call suspends.
 */
package unnamed

import android.util.Log
import java.io.InputStream
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import ai.transcription.recorder.voice.summarize.R
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import io.ktor.client.plugins.api.TransformRequestBodyContext
import io.ktor.client.plugins.isSaved
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.utils.HttpResponseReceiveFail
import io.ktor.client.utils.HttpResponseReceiveFailed
import io.ktor.http.ContentType
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Suspend lambdas for client pipelines, flows and coroutine blocks, selected by stateIndex
class SuspendLambdaBlock : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Resume point of the running case: 0 before the first step, then 1, or 2 in case 8, after a
     * suspended call; any label a case does not expect throws IllegalStateException.
     */
    var label: Int = 0
    /**
     * First value given to invoke, such as the pipeline context, flow collector or locale; several
     * cases set it to null once they stop reading it.
     */
    var receiver: Any? = null
    val stateIndex: Int
    /**
     * Second value given to invoke, or, for cases 3, 7 and 8, the HttpClient or handler captured
     * by the second constructor.
     */
    var argument: Any? = null

    /**
     * Used by invoke for the cases that take their data from invoke's arguments; arity goes to
     * SuspendLambda unchanged.
     */
    constructor(arity: Int, completion: Continuation<Any?>?, stateIndex: Int) : super(arity, completion) {
        this.stateIndex = stateIndex
    }

    /**
     * Captures a value for cases 3, 7 and 8, which read it in place of invoke's second argument;
     * arity is fixed at 3.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, stateIndex: Int) : super(3, completion) {
        this.stateIndex = stateIndex
        this.argument = argument
    }

    /**
     * Every call builds a new instance with the same stateIndex, so each run keeps its own label
     * and receiver. The third parameter is the continuation in every branch.
     */
    override fun invoke(first: Any?, second: Any?, completion: Any?): Any? {
        when (stateIndex) {
            0 -> {
                val pipeline = first as PipelineContext<Any, Any>
                val continuation = completion as Continuation<Any?>
                val block = SuspendLambdaBlock(3, continuation, 0)
                block.receiver = pipeline
                block.argument = second
                return block.invokeSuspend(Unit)
            }
            1 -> {
                val pipeline = first as PipelineContext<Any, Any>
                val part = second as HttpResponseContainer
                val continuation = completion as Continuation<Any?>
                val block = SuspendLambdaBlock(3, continuation, 1)
                block.receiver = pipeline
                block.argument = part
                return block.invokeSuspend(Unit)
            }
            2 -> {
                val pipeline = first as PipelineContext<Any, Any>
                val response = second as HttpResponse
                val continuation = completion as Continuation<Any?>
                val block = SuspendLambdaBlock(3, continuation, 2)
                block.receiver = pipeline
                block.argument = response
                return block.invokeSuspend(Unit)
            }
            3 -> {
                val pipeline = first as PipelineContext<Any, Any>
                val continuation = completion as Continuation<Any?>
                // second is ignored here; the new instance copies the HttpClient captured in this
                // one.
                val block = SuspendLambdaBlock(argument as HttpClient, continuation, 3)
                block.receiver = pipeline
                return block.invokeSuspend(Unit)
            }
            4 -> {
                val collector = first as FlowCollector<Any?>
                val values = second as Array<*>
                val continuation = completion as Continuation<Any?>
                val block = SuspendLambdaBlock(3, continuation, 4)
                block.receiver = collector
                block.argument = values
                return block.invokeSuspend(Unit)
            }
            5 -> {
                val locale = first as Locale
                val code = second as String
                val continuation = completion as Continuation<Any?>
                val block = SuspendLambdaBlock(3, continuation, 5)
                block.receiver = locale
                block.argument = code
                return block.invokeSuspend(Unit)
            }
            6 -> {
                val collector = first as FlowCollector<Any?>
                val error = second as Throwable
                val continuation = completion as Continuation<Any?>
                val block = SuspendLambdaBlock(3, continuation, 6)
                block.receiver = collector
                block.argument = error
                return block.invokeSuspend(Unit)
            }
            7 -> {
                val pipeline = first as PipelineContext<Any, Any>
                val continuation = completion as Continuation<Any?>
                // second is ignored; the captured handler is copied to the new instance.
                val block = SuspendLambdaBlock(argument as Function2<Any?, Any?, Any?>, continuation, 7)
                block.receiver = pipeline
                return block.invokeSuspend(Unit)
            }
            else -> {
                val pipeline = first as PipelineContext<Any, Any>
                val continuation = completion as Continuation<Any?>
                // second is ignored; the captured transformer is copied to the new instance.
                val block = SuspendLambdaBlock(argument as suspend TransformRequestBodyContext.(HttpRequestBuilder, Any, TypeInfo?) -> OutgoingContent?, continuation, 8)
                block.receiver = pipeline
                return block.invokeSuspend(Unit)
            }
        }
    }

    /**
     * Any stateIndex outside 0 to 7, not only 8, falls through to case 8.
     */
    override fun invokeSuspend(result: Any?): Any? = when (stateIndex) {
        0 -> invokeSuspendCase0(result)
        1 -> invokeSuspendCase1(result)
        2 -> invokeSuspendCase2(result)
        3 -> invokeSuspendCase3(result)
        4 -> invokeSuspendCase4(result)
        5 -> invokeSuspendCase5(result)
        6 -> invokeSuspendCase6(result)
        7 -> invokeSuspendCase7(result)
        else -> invokeSuspendCase8(result)
    }

    // Default transformation of the request body into outgoing content
    private fun invokeSuspendCase0(result: Any?): Any? {
        when (label) {
            0 -> throwOnFailure(result)
            1 -> {
                throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val pipeline = receiver as PipelineContext<Any, Any>
        val body = argument
        val target = pipeline.subject as HttpRequestBuilder
        if (target.headers["Accept"] == null) {
            target.headers.append("Accept", "*/*")
        }
        val contentType = target.contentType()
        // Example: a String "hi" with no content type becomes TextContent with text/plain, a
        // ByteArray becomes ByteArrayContent with application/octet-stream, and an OutgoingContent
        // passes through as it is; any other type yields null.
        val outgoing: OutgoingContent? = when {
            body is String -> TextContent(body, contentType ?: ContentType.Text.Plain)
            body is ByteArray -> ByteArrayContent(body, contentType ?: ContentType.Application.OctetStream)
            body is ByteReadChannel -> ChannelContent(pipeline, contentType ?: ContentType.Application.OctetStream, body)
            body is OutgoingContent -> body
            body is InputStream -> ChannelContent(target, contentType ?: ContentType.Application.OctetStream, body)
            else -> null
        }
        // With no content, or content without a type, the step returns without proceedWith and the
        // subject stays unchanged.
        if (outgoing?.contentType == null) return Unit
        target.headers.remove("Content-Type")
        // body is non-null here, since a null body maps to null content and returned above.
        transformLogger.trace("Transformed with default transformers request body for ${target.url} from ${body!!::class}")
        receiver = null
        // label is set before proceeding, so a resume reaches the label 1 branch and only returns
        // Unit.
        label = 1
        val next = (suspend { pipeline.proceedWith(outgoing) }).startCoroutineUninterceptedOrReturn(this)
        return if (next === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            Unit
        }
    }

    // Response step: wraps a byte channel body into an InputStream when one is requested
    private fun invokeSuspendCase1(result: Any?): Any? {
        when (label) {
            0 -> throwOnFailure(result)
            1 -> {
                throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val pipeline = receiver as PipelineContext<Any, Any>
        val part = argument as HttpResponseContainer
        val info = part.expectedType
        val body = part.response
        // Only a ByteReadChannel body requested as InputStream is converted; any other pair
        // returns Unit and leaves the container as it is.
        if (body is ByteReadChannel && info.type == InputStream::class) {
            // The call's Job is given to toInputStream as the parent for the stream adapter.
            val parent = (pipeline.subject as HttpClientCall).coroutineContext[Job]
            val newPart = HttpResponseContainer(info, body.toInputStream(parent))
            receiver = null
            label = 1
            val next = (suspend { pipeline.proceedWith(newPart) }).startCoroutineUninterceptedOrReturn(this)
            return if (next === COROUTINE_SUSPENDED) {
                COROUTINE_SUSPENDED
            } else {
                Unit
            }
        }
        return Unit
    }

    // Response step: replaces the call with one holding the saved body, unless marked to skip
    private fun invokeSuspendCase2(result: Any?): Any? {
        when (label) {
            0 -> throwOnFailure(result)
            1 -> {
                throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val pipeline = receiver as PipelineContext<Any, Any>
        val response = argument as HttpResponse
        // A response that is already saved is passed on untouched, so a body is never saved twice.
        if (!response.isSaved) {
            receiver = null
            label = 1
            // The saved call holds the whole body, so it can be read more than once.
            val next = (suspend { pipeline.proceedWith(response.call.save().response) }).startCoroutineUninterceptedOrReturn(this)
            return if (next === COROUTINE_SUSPENDED) {
                COROUTINE_SUSPENDED
            } else {
                Unit
            }
        }
        return Unit
    }

    // Response step: on failure notifies the receive-failed handlers and rethrows
    private fun invokeSuspendCase3(result: Any?): Any? {
        val pipeline: PipelineContext<Any, Any>
        when (label) {
            0 -> {
                throwOnFailure(result)
                pipeline = receiver as PipelineContext<Any, Any>
            }
            1 -> pipeline = receiver as PipelineContext<Any, Any>
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // On label 0, proceed runs the rest of the pipeline; on label 1, a failure from that
        // suspended proceed is rethrown here, so failures on both paths reach the catch block.
        try {
            if (label == 0) {
                // receiver keeps the pipeline across the suspension because the catch block needs
                // its subject on resume.
                receiver = pipeline
                label = 1
                val next = (suspend { pipeline.proceed() }).startCoroutineUninterceptedOrReturn(this)
                if (next === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                throwOnFailure(result)
            }
            return Unit
        } catch (cause: Throwable) {
            // The failure is raised on the client's monitor as HttpResponseReceiveFailed with the
            // call's response and cause, then rethrown so callers still see it.
            val monitor = (argument as HttpClient).monitor
            val event = HttpResponseReceiveFailed
            val response = (pipeline.subject as HttpClientCall).response
            monitor.raise(event, HttpResponseReceiveFail(response, cause))
            throw cause
        }
    }

    // Maps the permission states to permission items
    private fun invokeSuspendCase4(result: Any?): Any? {
        when (label) {
            0 -> throwOnFailure(result)
            1 -> {
                throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val collector = receiver as FlowCollector<Any?>
        val values = argument as Array<Boolean?>
        // Index 0 is read as the microphone flag and index 1 as the notification flag; a null
        // entry throws on the cast. Example: [true, false] emits MIC with true and
        // POST_NOTIFICATIONS with false.
        val micGranted = values[0] as Boolean
        val notifGranted = values[1] as Boolean
        val items = arrayListOf(
            ItemSpec(PermissionGroup.MIC, R.string.transcription_title_5_yy, R.drawable.il, micGranted),
            ItemSpec(PermissionGroup.POST_NOTIFICATIONS, R.string.email_autentification_tws, R.drawable.fx, notifGranted),
        )
        label = 1
        val next = (suspend { collector.emit(items) }).startCoroutineUninterceptedOrReturn(this)
        return if (next === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            Unit
        }
    }

    // Runs the locale block on the IO scheduler and returns its result
    private fun invokeSuspendCase5(result: Any?): Any? {
        when (label) {
            0 -> throwOnFailure(result)
            1 -> {
                throwOnFailure(result)
                // Unlike the other cases, the resumed result is returned as the lambda's value.
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val locale = receiver as Locale
        val code = argument as String
        receiver = null
        label = 1
        // LocaleTextBlock runs under withContext(Dispatchers.IO); its value is returned directly
        // when it completes without suspending.
        val res = (suspend { withContext(Dispatchers.IO) { LocaleTextBlock(code, locale, null).invoke(this) } }).startCoroutineUninterceptedOrReturn(this)
        return if (res === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            res
        }
    }

    // Logs a stored session read error and emits empty data instead
    private fun invokeSuspendCase6(result: Any?): Any? {
        when (label) {
            0 -> throwOnFailure(result)
            1 -> {
                throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val collector = receiver as FlowCollector<Any?>
        val error = argument as Throwable
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
        // Empty preferences are emitted in place of the error, so collectors go on with no stored
        // data instead of failing.
        val reader = androidx.datastore.preferences.core.emptyPreferences()
        receiver = null
        label = 1
        val res = (suspend { collector.emit(reader) }).startCoroutineUninterceptedOrReturn(this)
        return if (res === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            Unit
        }
    }

    // Passes the pipeline subject to the captured handler
    private fun invokeSuspendCase7(result: Any?): Any? {
        when (label) {
            0 -> throwOnFailure(result)
            1 -> {
                throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val pipeline = receiver as PipelineContext<Any, Any>
        val error = pipeline.subject
        label = 1
        // The handler receives the subject and this instance as its continuation; any
        // non-suspended return value is dropped and Unit is returned.
        val next = (argument as Function2<Any?, Any?, Any?>).invoke(error, this)
        return if (next === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            Unit
        }
    }

    // Transforms the request body and proceeds with the resulting content, if any
    private fun invokeSuspendCase8(result: Any?): Any? {
        val pipeline: PipelineContext<Any, Any>
        val next: Any?
        when (label) {
            0 -> {
                throwOnFailure(result)
                pipeline = receiver as PipelineContext<Any, Any>
                // The context class has no public constructor; it carries no state.
                val transformContext = TransformRequestBodyContext::class.java.getDeclaredConstructor().newInstance()
                // pipeline.context is the request builder, and its bodyType gives the TypeInfo
                // passed to the transformer.
                val target = pipeline.context
                val body = pipeline.subject
                val builder = pipeline.context as HttpRequestBuilder
                val typeInfo = builder.bodyType
                receiver = pipeline
                label = 1
                next = (suspend { (argument as suspend TransformRequestBodyContext.(HttpRequestBuilder, Any, TypeInfo?) -> OutgoingContent?).invoke(transformContext, target as HttpRequestBuilder, body, typeInfo) }).startCoroutineUninterceptedOrReturn(this)
                if (next === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                pipeline = receiver as PipelineContext<Any, Any>
                throwOnFailure(result)
                // On resume after the transformer suspended, result holds the transformer's
                // output.
                next = result
            }
            2 -> {
                throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val outgoing = next as OutgoingContent?
        if (outgoing == null) return Unit
        receiver = null
        // Label 2 marks the final resume after proceedWith, which only checks for failure.
        label = 2
        val send = (suspend { pipeline.proceedWith(outgoing) }).startCoroutineUninterceptedOrReturn(this)
        return if (send === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            Unit
        }
    }
}
