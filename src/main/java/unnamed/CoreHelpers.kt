/*
 * Top-level helpers that share no state except two private objects. They cover logging wrappers
 * that turn a thrown failure into null, sentence chunking, size, duration and file-name
 * formatting, stream reads, Android package and resource lookups, a WorkManager update of a stored
 * work spec, and reflective string binding. RuntimeChecks.CLOSED is an identity marker read by
 * both segmentOrThrow and isUndefinedMarker, and QuoteUtils decides and escapes the quoting done
 * by appendQuotedEntry. Most functions stand alone; enqueueUpdatedWork depends on an order of
 * steps: cancel, update inside a transaction, then reschedule.
 */
package unnamed

import android.app.AppOpsManager
import androidx.media3.common.Metadata
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.VorbisUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import okio.buffer
import okio.sink
import okio.source
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.PostgrestQueryBuilder
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.model.WorkSpec
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.Socket
import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

fun <T> runCatchingLogged(block: () -> T, onError: ((Throwable) -> Unit)?): T? {
    // runCatching catches every Throwable, so any failure yields null after onError runs and the
    // exception is logged at level 2; a block that itself returns null looks the same to the
    // caller.
    return runCatching { block() }
        .onFailure { error: Throwable ->
            if (onError != null) onError.invoke(error)
            ViewFinder.logException(2, null, error)
        }.getOrNull()
}

suspend fun <T> runSuspendingLogged(tag: String = "", onError: ((Throwable) -> Unit)? = null, block: suspend () -> T): T? {
    // Because runCatching catches all Throwables, a CancellationException thrown inside block is
    // also turned into null here, after onError and the log under tag.
    return runCatching { block() }.onFailure { e ->
        if (onError != null) onError.invoke(e)
        ViewFinder.logError(tag, e)
    }.getOrNull()
}

/** Runs [block]; a failure is logged under [log] and gives null. */
suspend fun <T> runLogged(log: String = "", block: suspend () -> T): T? = runSuspendingLogged(log, null, block)

fun cancelCoroutineScope(scope: CoroutineScope, flags: Int) {
    // Cancellation is attempted only while FlowUtils.isActive reports the scope as active, and any
    // exception from the cancel call is logged rather than rethrown.
    if (FlowUtils.isActive(scope)) {
        try {
            FlowUtils.cancel(scope, CancellationException("", null))
        } catch (e: Exception) {
            ViewFinder.logError("Error cancelling CoroutineScope: ", e)
        }
    }
}

/**
 * withTimeout throws a TimeoutCancellationException if block has not finished within timeMillis.
 */
suspend fun <T> runInContext(timeMillis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(timeMillis, block)

/**
 * Picks the one qualifier that applies from set, low, high and own; the covariant branch prefers
 * low over high but lets own override the found value.
 */
fun selectQualifier(set: Set<Enum<*>>, low: Enum<*>, high: Enum<*>, own: Enum<*>?, isCovariant: Boolean): Enum<*>? {
    if (isCovariant) {
        val found: Enum<*>? = if (set.contains(low)) {
            low
        } else if (set.contains(high)) {
            high
        } else {
            null
        }
        // Covariant example: set {low} with own = high gives null, set {high} with own = null
        // gives high, and set {} with own = low gives low.
        if (found == low && own == high) {
            return null
        }
        if (own == null) {
            return found
        }
        return own
    }
    // a qualifier applies only when exactly one is present
    return (if (own != null) (set + own).toSet() else set).singleOrNull()
}

fun asSourceAdapter(source: okio.Source): okio.BufferedSource {
    return source.buffer()
}

fun asChannelAdapter(channel: okio.Sink): okio.BufferedSink {
    return channel.buffer()
}

fun wrapSentences(s: String?): String? {
    if (s == null) return null
    // The lookbehind splits after '.', '!' or '?' followed by whitespace, so each token keeps its
    // end punctuation; the whitespace itself is dropped and replaced by one space below.
    val tokens = s.split(Pattern.compile("(?<=[.!?])\\s+"))
    val sb = StringBuilder()
    var sentenceCount = 0
    for (token in tokens) {
        sb.append(token).append(" ")
        // blank line after every 8 sentences
        if (++sentenceCount == 8) {
            sb.append("\n\n")
            sentenceCount = 0
        }
    }
    // Trimming removes only the trailing space or line breaks, so nine sentences give eight on one
    // line, a blank line, then the ninth; an empty input gives "".
    return sb.toString().trim()
}

fun splitSentenceChunks(s: String?): ArrayList<String>? {
    if (s == null) return null
    val tokens = s.split(Pattern.compile("(?<=[.!?])\\s+"))
    val segments = ArrayList<String>()
    var wordCounter = 0
    var stringConstructionEngine = StringBuilder()
    for (token in tokens) {
        stringConstructionEngine.append(token).append(" ")
        // every 8 sentences, and at the end
        if (++wordCounter % 8 == 0 || wordCounter == tokens.size) {
            segments.add(stringConstructionEngine.toString().trim())
            stringConstructionEngine = StringBuilder()
        }
    }
    return segments
}

fun checkOpsPermission(uid: Int, context: Context, packageName: String): Boolean {
    try {
        // "appops" is the string value of Context.APP_OPS_SERVICE; a missing service raises the
        // NullPointerException below, which the SecurityException catch does not handle.
        val appOpsManager: AppOpsManager? = context.getSystemService("appops") as AppOpsManager?
        if (appOpsManager == null) {
            throw java.lang.NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
        } else {
            // AppOpsManager.checkPackage throws SecurityException when packageName does not belong
            // to uid, which this function reports as false.
            appOpsManager.checkPackage(uid, packageName)
        }
        return true
    } catch (e: SecurityException) {
        return false
    }
}

fun isGoogleSignatureValid(context: Context, uid: Int): Boolean {
    val packageInfo: PackageInfo?
    if (checkOpsPermission(uid, context, "com.google.android.gms")) {
        val packageManager = context.packageManager
        try {
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64) //Needs GET_SIGNATURES
        } catch (localNameNotFoundException: PackageManager.NameNotFoundException) {
            // Log level 3 is Log.DEBUG, so the message appears only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("UidVerifier", 3)) Log.d(
                "UidVerifier",
                "Package manager can't find google play services package, defaulting to false"
            )
            return false
        }
        return if (packageInfo != null) {
            // Without the Play services client the Google certificates are not at hand, so a signed
            // system install of the services package is taken as the genuine one.
            val signed = packageInfo.signatures?.isNotEmpty() == true
            signed && ((packageInfo.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM) != 0
        } else false
    }
    return false
}

val RecapUser?.isActiveOnly: Boolean
    get() =
        when {
            this == null -> false
            // True only for a non-null business user who is not an active business user; null
            // users and non-business users give false.
            this.isBusinessUser && !this.isActiveBusinessUser -> true
            else -> false
        }

fun buildConfig(configure: (Options.Builder) -> Unit): Options {
    val builder = Options.Builder()
    // configure fills the builder in place, and its fields are read only after it returns; the
    // four components of extras become the last four constructor arguments in order.
    configure.invoke(builder)
    val extras = builder.extras
    return Options(
        builder.firstOption,
        builder.secondOption,
        builder.number,
        builder.thirdOption,
        builder.fourthOption,
        extras.first,
        extras.second,
        extras.third,
        extras.fourth
    )
}

fun <T : RoomDatabase> buildDatabase(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> {
    if (name.isBlank()) {
        // Blank names are rejected before Room sees them, and ":memory:" is rejected because
        // SQLite treats that name as an in-memory database.
        throw IllegalArgumentException("Cannot build a database with null or empty name." + " If you are trying to create an in memory database, use Room" + ".inMemoryDatabaseBuilder")
    }
    if (name == ":memory:") {
        throw IllegalArgumentException("Cannot build a database with the special name ':memory:'" + ". If you are trying to create an in memory database, use Room" + ".inMemoryDatabaseBuilder")
    }
    // The builder is returned unbuilt, so the caller still has to call build().
    return Room.databaseBuilder(context, klass, name)
}

/**
 * Rounds up to whole minutes: 60000 gives 1, 61000 gives 2 and 0 gives 0.
 */
fun ceilMinutes(millis: Long): Int = Math.ceil(millis.toDouble() / 60000).toInt()

fun formatMegabytes(bytes: Long): String {
    if (bytes == 0L) return ""
    // hundredths of a megabyte, at least three digits
    val padded: String = (bytes.toDouble() / 1048576 * 100).toInt().toString().padStart(3, '0')
    val beforeDecimal: String = padded.substring(0, (padded.length - 2).coerceAtLeast(0))
    // The receiver of coerceAtMost is the literal 2, not the subtraction, so for the padded string
    // of length 3 or more this keeps its last two characters.
    val afterDecimal: String = padded.substring(padded.length - 2.coerceAtMost(padded.length))
    return ((if (beforeDecimal.isEmpty()) "0" else beforeDecimal) + "." + afterDecimal) + " MB"
}

fun formatDuration(millis: Long): String {
    // Milliseconds below one second are dropped: 3725000 gives "1h 2m 5s", 3600000 gives "1h" and
    // 500 gives "0s" because seconds are shown when nothing else is.
    val seconds: Int = (millis / 1000).toInt()
    val hours: Int = seconds / 3600
    val minutes: Int = (seconds % 3600) / 60
    val secs: Int = seconds % 60
    val list = ArrayList<String?>()
    if (hours > 0) list.add("${hours}h")
    if (minutes > 0) list.add("${minutes}m")
    if (secs > 0 || list.isEmpty()) list.add("${secs}s")
    return list.joinToString(" ")
}

fun formatCollection(collection: Collection<*>): String {
    return if (collection.isNotEmpty()) {
        // Each element goes on its own line, separated by a comma, and prependIndent indents every
        // line before the closing "}," is added; an empty collection gives " }".
        collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
    } else " }"
}

@Throws(IOException::class)
fun readAllBytes(stream: InputStream): ByteArray {
    val baos = ByteArrayOutputStream()
    val buffer = ByteArray(4096)
    var read: Int
    // Reads in 4 KiB chunks until read returns -1; the stream is left open for the caller.
    while (stream.read(buffer, 0, buffer.size).also { read = it } >= 0) baos.write(buffer, 0, read)
    return baos.toByteArray()
}

@Throws(IOException::class)
fun readFully(stream: InputStream, buffer: ByteArray, offset: Int, length: Int): Int {
    var n = 0
    // Keeps reading because one read may return fewer bytes than asked; the loop stops early only
    // at end of stream, so asking for 10 bytes from a stream holding 6 returns 6.
    while (n < length) {
        val read = stream.read(buffer, offset + n, length - n)
        if (read < 0) break
        n += read
    }
    return n
}

fun readVorbisCommentHeader(data: ParsableByteArray, verifyHeader: Boolean, hasFramingBit: Boolean): VorbisUtil.CommentHeader =
    VorbisUtil.readVorbisCommentHeader(data, verifyHeader, hasFramingBit)

/**
 * With quiet set, VorbisUtil returns false for a bad capture pattern or header type instead of
 * throwing.
 */
fun verifyVorbisHeader(headerType: Int, data: ParsableByteArray, quiet: Boolean): Boolean =
    VorbisUtil.verifyVorbisHeaderCapturePattern(headerType, data, quiet)

fun parseVorbisComments(comments: List<String>): Metadata? = VorbisUtil.parseVorbisComments(comments)

fun <S> segmentOrThrow(value: Any?): S {
    // The marker is compared by identity, and the cast is unchecked, so a wrong type fails only
    // where the caller uses the value.
    if (value === RuntimeChecks.CLOSED) {
        throw IllegalStateException("Does not contain segment")
    }
    @Suppress("UNCHECKED_CAST")
    return value as S
}

fun bitLength(value: Int): Int {
    var remaining = value
    var bits = 0
    // Counts shifts until no set bit remains: 5 (binary 101) gives 3 and 8 gives 4, while 0 and
    // any negative input give 0.
    while (remaining > 0) {
        bits++
        remaining = remaining ushr 1
    }
    return bits
}

fun padTwoDigits(value: Long): String {
    // Only values under 10 get the leading zero: 7 gives "07" and 123 gives "123".
    if (value < 10L) {
        return "0$value"
    }
    return value.toString()
}

fun callForStringOrEmpty(holder: Any): String {
    // A toString that throws is logged by runCatchingLogged and yields "".
    val value = runCatchingLogged({ holder.toString() }, null)
    return value ?: ""
}

// The signature string of a field or method (kotlin-reflect's own form of it).
fun methodSignature(member: JvmMemberSignature): String = member.asString()

fun enqueueUpdatedWork(
    processor: Processor,
    database: WorkDatabase,
    configuration: Configuration,
    schedulers: List<Scheduler>,
    newSpec: WorkSpec,
    tags: Set<String>
) {
    val oldSpec: WorkSpec
    val workSpecDao = database.workSpecDao()
    val workSpecId = newSpec.id
    // An id with no stored spec is an error, while a finished one is skipped below without any
    // change.
    oldSpec = workSpecDao.getWorkSpec(workSpecId)
        ?: throw IllegalArgumentException("Worker with " + workSpecId + " doesn't exist")
    if (oldSpec.state.isFinished) {
        return
    }
    // xor is true when exactly one of the two specs is periodic, which is the one case that gets
    // rejected.
    if (oldSpec.isPeriodic xor newSpec.isPeriodic) {
        throw UnsupportedOperationException("Can't update " + (if (oldSpec.isPeriodic) "Periodic" else "OneTime") + " Worker to " + (if (newSpec.isPeriodic) "Periodic" else "OneTime") + " Worker. Update operation must preserve worker's type.")
    }
    val isEnqueued: Boolean = processor.isEnqueued(workSpecId)
    // Work that the processor is not running is first cancelled in every scheduler so it can be
    // scheduled again from the updated spec.
    if (!isEnqueued) {
        val iterator = schedulers.iterator()
        while (iterator.hasNext()) {
            val scheduler = iterator.next()
            scheduler.cancel(workSpecId)
        }
    }
    val updateRunnable = UpdateWorkRunnable(database, newSpec, oldSpec, schedulers, workSpecId, tags, isEnqueued)
    // The runnable's database writes commit together or not at all; endTransaction rolls back if
    // run throws before setTransactionSuccessful.
    database.beginTransaction()
    try {
        updateRunnable.run()
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
    }
    if (!isEnqueued) {
        // Rescheduling runs only after the transaction has been committed, so it works from the
        // stored update.
        Schedulers.schedule(configuration, database, schedulers)
    }
}

fun isUndefinedMarker(value: Any?): Boolean {
    return value === RuntimeChecks.CLOSED
}

@Throws(IOException::class)
fun toSafeFileName(title: String): String {
    val pattern: Pattern = Pattern.compile("[a-zA-Z0-9_-]")
    val builder = StringBuilder()
    // Spaces become underscores first, then any character other than ASCII letters, digits, '_'
    // and '-' is dropped: "My Song (2).mp3" gives "My_Song_2mp3", and a title made only of such
    // characters gives "".
    title.replace(" ", "_").forEach { c ->
        if (pattern.matcher(c.toString()).matches()) {
            builder.append(c)
        }
    }
    return builder.toString()
}

/**
 * True when current equals expected, or when current is one pair of parentheses around the whole
 * string whose trimmed inside equals expected.
 */
fun isParenthesizedMatch(current: String, expected: String?): Boolean {
    if (current == expected) {
        return true
    }
    if (current.isEmpty()) {
        return false
    }
    var count = 0
    for ((index, char) in current.withIndex()) {
        if (index == 0 && char != '(') {
            return false
        }
        if (char == '(') {
            count++
        } else if (char == ')' && --count == 0 && index != current.length - 1) {
            return false
        }
    }
    val startIndex = 1
    // Only one layer is removed: "( abc )" matches "abc" and "((a))" matches "(a)", while "((a))"
    // does not match "a"; an unclosed "(a" ends with a positive count and gives false.
    if (count == 0) {
        val s = current.substring(startIndex = startIndex, endIndex = current.length - 1)
        return s.trim() == expected
    }
    return false
}

fun findMappedValue(key: String?, keys: Array<String?>, values: Array<String?>): String? {
    // keys and values are parallel arrays; entries past the shorter one are ignored, the first
    // equal key wins, and a null key matches a null entry.
    val min = Math.min(keys.size, values.size)
    for (i in 0 until min) {
        val candidate = keys[i]
        if (key == null && candidate == null || key != null && key == candidate) {
            return values[i]
        }
    }
    // A missing key and a key mapped to null both give null.
    return null
}

fun getGoogleAppId(context: Context, packageName: String?): String? {
    ViewFinder.checkNotNull(context)
    val resources = context.resources
    val identifier = resources.getIdentifier(
        "google_app_id",
        "string",
        if (TextUtils.isEmpty(packageName)) context.packageName else packageName
    )
    // getIdentifier returns 0 when no string named google_app_id exists in that package, and an
    // empty or null packageName falls back to the app's own package.
    if (identifier != 0) {
        try {
            return resources.getString(identifier)
        } catch (e: Resources.NotFoundException) {
            return null
        }
    }
    return null
}

fun applyStringSetter(target: Any, value: String?) {
    if (value != null) {
        // javaClass.methods lists public methods, inherited ones included, in no defined order, so
        // if several one-String setters exist, which one is picked is not fixed.
        val setter: Method? = target.javaClass.methods.firstOrNull { it.name.startsWith("set") && it.parameterTypes.contentEquals(arrayOf(String::class.java)) }
        if (setter != null) {
            try {
                setter.invoke(target, value)
                return
            } catch (e: IllegalAccessException) {
                throw BindingException(e)
            } catch (e: InvocationTargetException) {
                // An exception thrown by the setter itself is unwrapped from the reflection
                // wrapper and rethrown as a BindingException, unless it already is one.
                val targetException = e.targetException
                if (targetException is BindingException) {
                    throw targetException
                }
                throw BindingException(targetException)
            }
        }
        // With no usable setter, a null or whitespace-only value is accepted silently and any
        // other value throws NullPointerException.
        if (value.trim { it <= ' ' }.length != 0) {
            throw NullPointerException()
        }
    }
}

fun appendQuotedEntry(builder: StringBuilder, index: Int, key: String?, value: String?) {
    // When either part needs quoting, the whole entry is quoted and escaped: index 2, key "a b",
    // value "x" gives '[2]a b:x'; a negative index leaves out the bracket prefix.
    if (QuoteUtils.needsQuoting(key) or QuoteUtils.needsQuoting(value)) {
        builder.append('\'')
        if (index >= 0) {
            builder.append('[')
            builder.append(index)
            builder.append(']')
        }
        QuoteUtils.appendEscaped(builder, key)
        if (value != null) {
            builder.append(':')
            QuoteUtils.appendEscaped(builder, value)
        }
        builder.append('\'')
        return
    }
    if (index >= 0) {
        builder.append('[')
        builder.append(index)
        builder.append(']')
    }
    builder.append(key)
    // The ':' separator and value are written only when value is non-null.
    if (value != null) {
        builder.append(':')
        builder.append(value)
    }
}

/**
 * null, "" and whitespace-only strings all give alternate.
 */
fun String?.nonBlankOr(alternate: String): String = if (this != null && !this.isBlank()) this else alternate

fun isSocketNameFailure(e: AssertionError): Boolean {
    // Both a cause and a message are required before the message text is checked for "getsockname
    // failed".
    return if (e.cause != null && e.message != null) {
        e.message!!.contains("getsockname failed")
    } else {
        false
    }
}

@Throws(IOException::class)
fun createSocketSource(socket: Socket): okio.Source = socket.source()

fun createBufferedSource(stream: InputStream): okio.Source = stream.source()

@Throws(IOException::class)
fun createSocketSink(socket: Socket): okio.Sink = socket.sink()

fun queryTable(client: SupabaseClient, table: String): PostgrestQueryBuilder = client.from(table)

fun SupabaseClient.getRestPlugin(): Postgrest = postgrest

const val FLAG_NONE: Int = 0
const val MODE_NONE: Int = 0

/** The marker a closed queue slot holds in place of a segment. */
private object RuntimeChecks {
    /**
     * Compared only with ===, so no other object, however equal, counts as the marker.
     */
    val CLOSED: Any = Any()
}

/** Wraps a failure of a string setter called through reflection. */
private class BindingException(cause: Throwable?) : IllegalArgumentException(cause)

/** Quoting for [appendQuotedEntry]: anything but letters, digits, '_', '-' and '.' needs quotes. */
private object QuoteUtils {
    fun needsQuoting(text: String?): Boolean =
        text != null && text.any { !it.isLetterOrDigit() && it != '_' && it != '-' && it != '.' }

    fun appendEscaped(builder: StringBuilder, text: String?) {
        text?.forEach { c ->
            if (c == '\\' || c == '\'') builder.append('\\')
            builder.append(c)
        }
    }
}
