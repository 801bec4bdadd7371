/*
 * Gathers support types for the app's screens: aliases and extension properties over RecapUser,
 * sealed state classes for sign-in, credits and transcription, formatting and UI helpers, and
 * small callback classes whose kind field selects what they do. It also configures the HTTP
 * client's JSON, timeout and retry plugins from an HttpClientProvider, and feeds two RecyclerView
 * adapters. The helpers keep no state of their own apart from the adapters' item lists and
 * ProgressTicker's handler, on which TickTask reposts itself.
 */
package unnamed

import android.content.Context
import com.android.billingclient.api.Purchase
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.google.android.material.color.MaterialColors
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** The signed-in user as the screens see it: the app's user model. */
typealias UserAccount = RecapUser

val RecapUser.photoUrl: String? get() = profilePictureUrl
/**
 * creditBalance and credits both read minutes, so they always give the same value.
 */
val RecapUser.creditBalance: Long? get() = minutes
val RecapUser.credits: Long? get() = minutes

/** The signed-in user (the Supabase user manager's state). */
object Session {
    /**
     * Read on every access, so callers always get the manager's current state holder.
     */
    @JvmStatic
    val currentUser get() = SupabaseUserManager.userState
}

/** A running request; cancelling it stops the call. */
typealias PendingCall = kotlinx.coroutines.Job

/** Whoever started a [PendingCall]. */
typealias CallOwner = Any

/** Sign-in progress of the account screen. */
sealed class LogInState {
    object Idle : LogInState()
    object Loading : LogInState()
    data class Error(val message: String) : LogInState()
}

/** Result of a credits purchase. */
sealed class PurchaseResult {
    data class Success(val packageToBuy: PackageOption, val purchase: Purchase) : PurchaseResult()
    data class Failed(val msg: String) : PurchaseResult()
    object Cancelled : PurchaseResult()
}

/** State of the credits screen. */
sealed class CreditsState {
    /**
     * Every credits state carries the balance, so the screen can show it in any state; Loading and
     * Failed default it to null.
     */
    abstract val currentCreditBalance: Long?

    data class Loading(override val currentCreditBalance: Long? = null) : CreditsState()
    data class Failed(override val currentCreditBalance: Long? = null) : CreditsState()
    data class Browsing(
        val creditOffers: List<CreditOffer>,
        val selectedOffer: CreditOffer?,
        override val currentCreditBalance: Long?
    ) : CreditsState()
    data class OfferSelected(
        val creditOffers: List<CreditOffer>,
        val selectedOffer: CreditOffer?,
        val error: String,
        override val currentCreditBalance: Long?
    ) : CreditsState()
    data class Purchasing(override val currentCreditBalance: Long?) : CreditsState()
    data class PurchaseFinished(val result: PurchaseResult, override val currentCreditBalance: Long?) : CreditsState()
}

/** State of the transcribe screen. */
sealed class TranscribeState {
    /**
     * Only states that take a list override this; NoFile always gives null.
     */
    open val uploadInfoList: List<UploadInfo>? get() = null

    /** A file chosen for upload. */
    data class UploadInfo(val name: String, val sizeBytes: Long = 0L, val durationMs: Long = 0L)

    object NoFile : TranscribeState()
    data class Ready(override val uploadInfoList: List<UploadInfo>?) : TranscribeState()
    data class Uploading(override val uploadInfoList: List<UploadInfo>?) : TranscribeState()
    data class InProgress(val items: List<Any?>, override val uploadInfoList: List<UploadInfo>?) : TranscribeState()
    data class Translating(override val uploadInfoList: List<UploadInfo>?) : TranscribeState()
    data class Translated(override val uploadInfoList: List<UploadInfo>?) : TranscribeState()
    data class Completed(override val uploadInfoList: List<UploadInfo>?) : TranscribeState()
    data class Failed(val errorMsg: String?, override val uploadInfoList: List<UploadInfo>?) : TranscribeState()
}

/** Forgets the transcribe screen's snackbar once it is dismissed. */
class TranscribeSnackbarCallback(private val fragment: ai.transcription.recorder.voice.summarize.transcribe.TranscribeFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Clears the fragment's reference to the dismissed snackbar; the result is always Unit.
        fragment.activeSnackbar = null
        return Unit
    }
}

/** Processing of a recording's summary and bullet points has ended. */
open class ProcessFinished

/** Processing ended and may be run again. */
class RetryAvailable : ProcessFinished()

/** What the recording-details tabs show. */
data class RecordingDetailsState(
    val recording: AndroidRecording?,
    val processState: Any?,
    val errors: Errors?
) {
    data class Errors(val bulletErrors: List<String>?, val summaryErrors: List<Throwable>?)
}

/** Text of one error entry: 18 a bullet error string, 20 a summary error. */
class ErrorTextTransform(private val kind: Int) : (Any?) -> CharSequence {
    /**
     * Kind 20 expects a Throwable and shows its message, or its toString when the message is null.
     * Any other kind shows toString, so a null entry shows "null".
     */
    override fun invoke(error: Any?): CharSequence =
        if (kind == 20) (error as Throwable).message ?: error.toString() else error.toString()
}

/** One format row of the export dialog. */
data class ExportOption(
    val format: ExportFormat,
    val selectedOption: ExportFormat,
    val recording: AndroidRecording?
)

object Formatters {
    /** Milliseconds as m:ss, or h:mm:ss from one hour. */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        // Integer division truncates: 3,725,400 ms gives 3725 s, so h 1, m 2, s 5 and "1:02:05";
        // 65,999 ms gives "1:05".
        val total = ms / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%d:%02d", m, s)
    }

    @JvmStatic
    fun formatNumber(n: Int): String = NumberFormat.getIntegerInstance().format(n)

    /** A file size in bytes as megabytes, e.g. "12.3 MB". */
    @JvmStatic
    fun formatFileSize(bytes: Long): String = formatMegabytes(bytes)

    @JvmStatic
    fun countWords(text: String?): Int = text?.split(Regex("\\s+"))?.count { it.isNotEmpty() } ?: 0

    /** A date in millis (or as text) in the user's date format; bit 2 of [mask] drops the time. */
    @JvmStatic
    fun formatDate(created: Any?, context: Context, withTime: Boolean, mask: Int): String {
        // Numbers are taken as epoch millis; null gives an empty string, and any other value is
        // returned as its text, unformatted.
        val millis = when (created) {
            is Number -> created.toLong()
            null -> return ""
            else -> return created.toString()
        }
        // Dates use the default locale's style: withTime true with mask 4 gives only the date,
        // with mask 0 the date and time.
        val format = if (withTime && (mask and 4) == 0) DateFormat.getDateTimeInstance() else DateFormat.getDateInstance()
        return format.format(Date(millis))
    }
}

object LanguageFlags {
    /** Country part of a language tag ("en-US" gives "US"), or null. */
    @JvmStatic
    fun countryCode(language: String?): String? =
        language?.let { Locale.forLanguageTag(it.replace('_', '-')).country }?.takeIf { it.isNotEmpty() }
}

/**
 * Case numbers of the record screen's state `when`s (ViewBinder#14): 2 resuming failed (the file is
 * deleted), 3 paused, 4 starting failed; saving failed, like every state not listed, is 0 (else).
 */
object RecordingStateMappings {
    @JvmField
    val `$SwitchMap$unnamed$RecordingState`: IntArray = IntArray(RecordingState.values().size).apply {
        this[RecordingState.ERROR_RESUMING.ordinal] = 2
        this[RecordingState.PAUSED.ordinal] = 3
        this[RecordingState.ERROR_STARTING.ordinal] = 4
    }
}

object Dimensions {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

object UiUtils {
    @JvmStatic
    fun themeColor(context: Context, attr: Int): Int = MaterialColors.getColor(context, attr, 0)

    @JvmStatic
    fun fragmentThemeColor(attr: Int, fragment: Fragment): Int = themeColor(fragment.requireContext(), attr)

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    /**
     * The "Copy" action of the More screen's user info (ViewBinder#10, its only caller in the app):
     * puts [text] on the clipboard and says so. Links open through [IntentUtils.openUrl].
     */
    @JvmStatic
    fun openUrl(context: Context, text: String) {
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("User info", text))
        ActionDispatcher.showContextMessage(context, ai.transcription.recorder.voice.summarize.R.string.copied_to_clipboard, null, 30)
    }
}

object FragmentUtils {
    @JvmStatic
    fun color(res: Int, fragment: Fragment): Int = ContextCompat.getColor(fragment.requireContext(), res)

    @JvmStatic
    fun isNightMode(fragment: Fragment): Boolean =
        (fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun runOnUi(fragment: Fragment, action: Runnable) {
        // When the fragment has no activity, the action is dropped and nothing runs.
        fragment.activity?.runOnUiThread(action)
    }

    /** Runs [task] on the fragment's view lifecycle scope. */
    @JvmStatic
    fun launchOnLifecycle(fragment: Fragment, task: RenderSummaryTask) =
        fragment.viewLifecycleOwner.lifecycleScope.launch { task.render() }
}

/** Shows a fragment's message (kind 0: a sign-in error). */
class FragmentMessageAction(private val kind: Int, private val fragment: Fragment, private val message: String?) : Runnable {
    override fun run() {
        // The message is shown only while the fragment is attached to a context.
        if (fragment.context != null) ActionDispatcher.showFragmentMessage(fragment, null, message, 5)
    }
}

/** Renders the summary's **bold** markup into the summary text. */
class RenderSummaryTask(
    private val result: AndroidRecording,
    private val binding: FragmentSummaryBinding,
    private val fragment: SummaryFragment,
    private val continuation: Any?
) {
    suspend fun render() {
        // Without a summary, the text view is left as it was.
        val source = result.summary?.summary ?: return
        // The spans are built on the Default dispatcher, and the result is set only after
        // returning to the caller's context.
        val text = withContext(Dispatchers.Default) {
            val out = SpannableStringBuilder()
            val parts = source.split("**")
            parts.forEachIndexed { index, part ->
                val start = out.length
                out.append(part)
                // Pieces at odd indexes lie between "**" pairs and become bold, so "a **b** c"
                // bolds "b". The last piece is never bold, so an unclosed "a **b" shows "a b" with
                // no bold. The markers are always removed.
                if (index % 2 == 1 && index < parts.size - 1) out.setSpan(StyleSpan(Typeface.BOLD), start, out.length, 33)
            }
            out
        }
        binding.summaryText.text = text
    }
}

object ViewAnimations {
    /** Fades [view] in or out. */
    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean, owner: LifecycleOwner) {
        // Cancelling first stops any running fade-out. Its end action runs only when the animation
        // ends normally, so a view being shown again is not set to GONE later.
        view.animate().cancel()
        if (visible) {
            // A view that is already visible keeps its current alpha, so a half-finished fade
            // continues from there.
            if (view.visibility != View.VISIBLE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }
            view.animate().alpha(1f).setDuration(200L).start()
        } else if (view.visibility == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(200L).withEndAction { view.visibility = View.GONE }.start()
        }
    }

    /** Scrolls the list to [position] at [millisPerInch] speed, snapping to its start (-1) or end (1). */
    @JvmStatic
    fun smoothScrollTo(list: RecyclerView, millisPerInch: Float, position: Int, snap: Int) {
        // A list without a layout manager is not scrolled.
        val layoutManager = list.layoutManager ?: return
        val scroller = object : LinearSmoothScroller(list.context) {
            override fun getVerticalSnapPreference(): Int = snap
            override fun calculateSpeedPerPixel(displayMetrics: android.util.DisplayMetrics): Float =
                millisPerInch / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }
}

object Logger {
    @JvmStatic
    fun log(priority: Int, message: String?, error: Throwable?) {
        // Failures (a throwable given) go to the error log, the rest to the debug log.
        if (error != null) AppLogger.instance.e(error, message) else AppLogger.instance.d(null, message)
    }
}

/** Ticks on the main thread; a [TickTask] reposts itself. */
class ProgressTicker(@JvmField val handler: Handler = Handler(Looper.getMainLooper()))

class TickTask(private val ticker: ProgressTicker, private val intervalMs: Long, private val onTick: () -> Unit) : Runnable {
    override fun run() {
        onTick()
        // Reposting after onTick keeps the ticks coming every intervalMs until the task is removed
        // from the handler; an exception from onTick ends the chain.
        ticker.handler.postDelayed(this, intervalMs)
    }
}

/** Work that frees what a finished job held. */
fun interface CleanupTarget {
    suspend fun cleanup()
}

class CleanupJob(private val target: CleanupTarget, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call just waits for cleanup to finish.
     */
    override suspend fun invoke(scope: CoroutineScope) = target.cleanup()
}

/** Handles an action of a screen's store. */
fun interface Store {
    fun dispatch(action: Runnable, extra: Any?): Any?
}

/** Settings of the app's HTTP client. */
class HttpClientProvider(
    @JvmField val json: Json = Json { ignoreUnknownKeys = true },
    @JvmField val timeoutMillis: Long = 60_000L
)

/** Configures a client plugin: 0 JSON content negotiation, 1 timeouts. */
class ClientPluginSetup(private val provider: HttpClientProvider, private val kind: Int) : (Any) -> Unit {
    // Kind 0 sets up JSON content negotiation with the provider's Json, which by default skips
    // unknown keys instead of failing. Any other kind sets up timeouts. config must be the
    // matching plugin type, or the cast throws.
    override fun invoke(config: Any) {
        when (kind) {
            0 -> (config as ContentNegotiationConfig).json(provider.json)
            else -> {
                val timeouts = config as HttpTimeoutConfig
                timeouts.requestTimeoutMillis = provider.timeoutMillis
                // Request and connect timeouts share one value, 60,000 ms unless the provider sets
                // another; the socket timeout is left unset.
                timeouts.connectTimeoutMillis = provider.timeoutMillis
            }
        }
    }
}

/** Configures retries: server errors and failed connections are retried three times. */
class PluginConfigBlock(private val kind: Int) : (Any) -> Unit {
    override fun invoke(config: Any) {
        val retry = config as HttpRequestRetryConfig
        retry.retryOnServerErrors(3)
        // The true argument also retries timeouts; both calls allow up to 3 retries, with delays
        // that grow exponentially between them.
        retry.retryOnException(3, true)
        retry.exponentialDelay()
    }
}

/** Calls [onError] when an image request fails. */
class ImageErrorListener(private val kind: Int, private val onError: (Any?) -> Any?, private val builder: ImageRequest.Builder) :
    ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // The failure result is passed on, and whatever onError returns is ignored.
        onError.invoke(result)
    }
}

/** A catalog entry: another app, shown under its [section]. */
data class CatalogItem(val section: Section, val title: String, val url: String?) {
    data class Section(val label: Int)
}

/** Horizontal list of catalog entries. */
class CatalogItemAdapter(private val onClick: (Any?) -> Any?) : RecyclerView.Adapter<CatalogItemAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<Any?> = emptyList()

    /**
     * k replaces the whole list; null gives an empty list.
     */
    fun k(list: List<Any?>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = UiUtils.dpToPx(12f, parent.context)
        text.setPadding(pad, pad, pad, pad)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Items that are not a CatalogItem show their toString.
        holder.text.text = (item as? CatalogItem)?.title ?: item.toString()
        // The listener captures the item at bind time, so a rebound row reports its new item.
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}

/** Opens a tapped catalog entry (kind 4: its link). */
class CatalogItemClickHandler(private val fragment: Fragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // Items that are not a CatalogItem, or that have no url, are ignored.
        val url = (item as? CatalogItem)?.url ?: return Unit
        // A non-null result from openUrl is passed to logException.
        IntentUtils.openUrl(fragment.requireContext(), url)?.let { AppLogger.instance.logException(it) }
        return Unit
    }
}
