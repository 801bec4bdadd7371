/*
 * Provides a hand-driven coroutine step machine, plus small pieces used around Ktor and the
 * screens. SuspendLambda runs invokeSuspend on each resume and passes a failed resume in as a
 * SuspendFailure. Subclasses call throwOnFailure on that argument to rethrow it. ChannelContent
 * streams a request body from a byte channel or an input stream. ItemSpec and LocaleTextBlock
 * supply permission rows and language names.
 */
package unnamed

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import java.io.InputStream
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Base of hand-written suspend lambdas: a continuation whose [invokeSuspend] runs the next step on
 * each resume and whose final result goes to [completion].
 */
abstract class SuspendLambda(
    @JvmField val arity: Int,
    @JvmField val completion: Continuation<Any?>?,
) : Continuation<Any?> {

    /**
     * Throws NullPointerException when there is no completion, so an instance needs one before it
     * is resumed or asked for its context.
     */
    override val context: CoroutineContext
        get() = completion!!.context

    /** Runs until the next suspension ([COROUTINE_SUSPENDED]) or the end (the result). */
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            // A failure is handed in as a value rather than thrown, so the step code decides where
            // to rethrow it via throwOnFailure.
            val value = invokeSuspend(result.fold({ it }, { SuspendFailure(it) }))
            // A suspended step returns without touching completion. The lambda is resumed again
            // later, and only the final step completes it.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            // Anything thrown by the step ends the lambda and reaches completion as a failed
            // result.
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

/** A failed resume as [SuspendLambda.invokeSuspend] receives it. */
class SuspendFailure(@JvmField val exception: Throwable)

/** Rethrows the failure a suspend lambda was resumed with. */
fun throwOnFailure(result: Any?) {
    /**
     * Any other value, null included, is a normal result and passes through.
     */
    if (result is SuspendFailure) throw result.exception
}

/** The logger of Ktor's default request transformers. */
val transformLogger = io.ktor.util.logging.KtorSimpleLogger("io.ktor.client.plugins.defaultTransformers")

/** Request body read from a byte channel or an input stream, as Ktor's default transformers send it. */
class ChannelContent(
    @Suppress("UNUSED_PARAMETER") scope: Any?,
    override val contentType: ContentType?,
    private val body: Any,
) : OutgoingContent.ReadChannelContent() {
    // An InputStream is wrapped anew on each call. Any other body must already be a
    // ByteReadChannel, or the cast throws ClassCastException.
    override fun readFrom(): ByteReadChannel =
        if (body is InputStream) body.toByteReadChannel() else body as ByteReadChannel
}

/** The permissions the app asks for on its permission screen. */
enum class PermissionGroup { MIC, POST_NOTIFICATIONS }

/** One row of the permission screen. */
data class ItemSpec(
    val group: PermissionGroup,
    val titleRes: Int,
    val iconRes: Int,
    val granted: Boolean,
)

/** The name of the language [code] as written in [locale], capitalised. */
class LocaleTextBlock(
    private val code: String,
    private val locale: Locale,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> String {
    /**
     * For example, code "fr" in an English locale gives "French". The first letter is title-cased
     * by the given locale's rules, so names that a language writes in lower case come out
     * capitalised.
     */
    override suspend fun invoke(scope: CoroutineScope): String =
        Locale(code).getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
}
