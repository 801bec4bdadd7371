/*
 * Shared model and plumbing types for the app's screens: settings rows and credit offers for the
 * UI, two JSON records kept on disk in the single JsonProvider format, and flow helpers.
 * RelayCollector sits between an upstream flow and its downstream collector. In predicate mode it
 * stops the upstream by throwing a ClosureException that carries the collector itself. NO_VALUE
 * marks "nothing seen yet" for a distinct-until-changed collector. Options.Builder holds mutable
 * defaults that buildConfig turns into an immutable Options.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

/**
 * Second names for existing types, so call sites may use either name interchangeably.
 */
typealias CreditViewModel = BillingViewModel
typealias RecapPackage = RecapPackageWithPlayProduct
/**
 * OwnerProducerLambda and FileProducerLambda have the same function type, so a value of one is
 * accepted wherever the other is expected.
 */
typealias OwnerProducerLambda = () -> Any?
typealias FileProducerLambda = () -> Any?

/** One credit package offered on the credits screen, marked when it is the selected one. */
data class CreditOffer(
    val isSelected: Boolean,
    val recapPackage: RecapPackageWithPlayProduct?,
    val isInternetAvailable: Boolean,
    /** Whether the card shows the price per hour of audio instead of per minute. */
    val showPerHourRates: Boolean = false,
)

/** Kinds of rows on the settings screen; the adapter picks the row layout from these. */
enum class SettingType {
    LIST, TEXT, TOGGLE, SWITCH, VERSION, CREDITS,
    KEEP_SCREEN_ON_RECORDING, CONFIRM_RECORDING_ACTIONS, STORAGE_MONTHS, SORT_CONTENT_BY,
    DELETE_ALL, PERMISSIONS, PRIVACY,
}

/** One row of the settings list. */
data class SettingItem(
    val iconResId: Int,
    val titleResId: Int? = null,
    val settingsType: SettingType,
    val descriptionResId: Int? = null,
    val toggleState: Boolean = false,
    val storageMonthsText: String? = null,
    val versionText: String? = null,
) : ToggleItem(settingsType) {
    /**
     * Read-only second names for the constructor properties. Each getter reads its property on
     * every call, so a copy() with a new toggleState also changes checked.
     */
    val iconRes: Int get() = iconResId
    val titleRes: Int? get() = titleResId
    val summaryRes: Int? get() = descriptionResId
    val type: SettingType get() = settingsType
    val checked: Boolean get() = toggleState
    val text: String? get() = storageMonthsText
}

/** Orders of the recordings list, stored by constant name. */
typealias SortType = SortOption

/** Called when a flow fails; the failure itself is not passed on. */
fun interface FlowErrorHandler {
    suspend fun handleError()
}

/** A suspending unit of work that yields a result. */
fun interface SuspendTask {
    suspend fun execute(): Any?
}

/** Hides the soft keyboard shown for the window of a view. */
object KeyboardHelper {
    fun hide(view: android.view.View?) {
        // A null view is ignored. A missing input method service also ends the call without
        // effect, and flags 0 ask for no special hide mode.
        if (view == null) return
        val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
            as android.view.inputmethod.InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** The JSON format of the local copies of transcripts and chat conversations. */
object JsonProvider {
    /**
     * ignoreUnknownKeys lets a stored file with a field the class lacks still decode instead of
     * failing. encodeDefaults writes default values out, e.g. TranscriptResponse(id = 5) is stored
     * as {"id":5,"messages":[]}.
     */
    val json: kotlinx.serialization.json.Json = kotlinx.serialization.json.Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}

/** A transcript with speakers, title and summary, stored as JSON in the transcriptions folder. */
@kotlinx.serialization.Serializable
data class StorageAction(
    @JvmField val id: Long,
    val segments: List<Segment>,
    val language: String,
    val title: String? = null,
    val summary: String? = null,
)

/** The chat conversation of one recording, stored as JSON in the chat_conversation folder. */
@kotlinx.serialization.Serializable
data class TranscriptResponse(
    val id: Long,
    val messages: List<ChatItem> = emptyList(),
)

/** Ktor client types under the names the pipeline hubs use. */
typealias ResponseBodyContext = io.ktor.client.plugins.api.TransformResponseBodyContext

/** Marks that a distinct-until-changed collector has not seen a value yet. */
@JvmField
val NO_VALUE: Any = Any()

/**
 * A suspending test of one value. RelayCollector forwards values while it returns true.
 */
typealias FlowPredicate = suspend (Any?) -> Boolean
/**
 * Same function type as FlowPredicate, so the two are interchangeable.
 */
typealias ReduceFunction = suspend (Any?) -> Boolean

/** Thrown by a [RelayCollector] to stop its upstream early; [owner] tells whose abort it is. */
class ClosureException(@JvmField val owner: Any) :
    kotlinx.coroutines.CancellationException("Flow was aborted, no more elements needed")

/**
 * Collector of the [FlowOperator] shapes: with a predicate it forwards values while the predicate
 * holds and then aborts (takeWhile); kind 0 turns the recordings list into the chat history (the
 * recordings with a transcript to chat about, newest first); other kinds forward values unchanged.
 */
class RelayCollector private constructor(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val target: Any?,
    private val kind: Int,
    private val predicate: FlowPredicate?,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    /**
     * Kind-driven form: with no predicate, emit always takes the kind branch.
     */
    constructor(downstream: kotlinx.coroutines.flow.FlowCollector<Any?>, target: Any?, kind: Int) :
        this(downstream, target, kind, null)

    /**
     * Predicate form: kind -1 is never consulted because the predicate check comes first in emit.
     */
    constructor(predicate: FlowPredicate, downstream: kotlinx.coroutines.flow.FlowCollector<Any?>) :
        this(downstream, null, -1, predicate)

    override suspend fun emit(value: Any?) {
        if (predicate != null) {
            // A false result ends collection. The value is dropped, and the exception, being a
            // CancellationException, unwinds the upstream emit. E.g. predicate { it < 3 } over 1,
            // 2, 3, 4 forwards 1 and 2, aborts at 3 and never sees 4.
            if (predicate.invoke(value)) downstream.emit(value) else throw ClosureException(this)
            // Returning here keeps predicate mode from also running the kind branch.
            return
        }
        when (kind) {
            // A null list counts as empty, and items that are not AndroidRecording are dropped.
            // E.g. transcribed recordings created at 100 and 200 plus an untranscribed one at 300
            // give two chat items, 200 first, then 100.
            0 -> downstream.emit(
                (value as List<*>?).orEmpty()
                    .filterIsInstance<AndroidRecording>()
                    .filter { it.hasTranscription() }
                    .sortedByDescending { it.created }
                    .map { RecordingChatItem(it) }
            )
            else -> downstream.emit(value)
        }
    }
}

/** Small account-screen helpers. */
object CommonUtils {
    /** Whether [user] holds an active premium (business) plan that can be managed. */
    @JvmStatic
    fun canManageSubscription(user: RecapUser?): Boolean =
        user != null && user.isBusinessUser && user.isActiveBusinessUser

    /** [value] as a grouped whole number ("1,234"), or [fallback] when it is not a number. */
    @JvmStatic
    fun formatBalance(value: String, fallback: String): String =
        value.toLongOrNull()?.let { java.text.NumberFormat.getIntegerInstance().format(it) } ?: fallback
}

/** Thrown where a `when` over a closed set of cases meets none of them. */
class IllegalState(@Suppress("UNUSED_PARAMETER") kind: Int) : NoWhenBranchMatchedException()

/** Settings assembled by [buildConfig]: four switches, a number and four extra values. */
class Options(
    val firstOption: Boolean,
    val secondOption: Boolean,
    val number: Int,
    val thirdOption: Boolean,
    val fourthOption: Boolean,
    val extraFirst: Any?,
    val extraSecond: Any?,
    val extraThird: Any?,
    val extraFourth: Any?,
) {
    /** Four extra values set together. */
    data class Extras(val first: Any? = null, val second: Any? = null, val third: Any? = null, val fourth: Any? = null)

    /**
     * Mutable holder whose defaults are all switches false, number 0 and all four extras null
     * until set.
     */
    class Builder {
        var firstOption: Boolean = false
        var secondOption: Boolean = false
        var number: Int = 0
        var thirdOption: Boolean = false
        var fourthOption: Boolean = false
        /**
         * Extras is immutable, so the four values are replaced together as one object.
         */
        var extras: Extras = Extras()
    }
}
