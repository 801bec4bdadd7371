package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.Socket
import java.util.regex.Pattern
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

fun <T> runCatchingLogged(block: () -> T, onError: ((Throwable) -> Unit)?): T? {
    return runCatching { block() }
        .onFailure { error: Throwable ->
            if (onError != null) onError.invoke(error)
            ViewFinder.logException(2, null, error)
        }.getOrNull()
}

suspend fun <T> runSuspendingLogged(tag: String = "", onError: ((Throwable) -> Unit)? = null, block: suspend () -> T): T? {
    // runCatching catches every Throwable, so a cancellation here also ends as null.
    return runCatching { block() }.onFailure { e ->
        if (onError != null) onError.invoke(e)
        ViewFinder.logError(tag, e)
    }.getOrNull()
}

/** Runs [block]; a failure is logged under [log] and gives null. */
suspend fun <T> runLogged(log: String = "", block: suspend () -> T): T? = runSuspendingLogged(log, null, block)

fun cancelCoroutineScope(scope: CoroutineScope, flags: Int) {
    // Only an active scope is cancelled; a failure is logged, not thrown.
    if (FlowUtils.isActive(scope)) {
        try {
            FlowUtils.cancel(scope, DiffCallback.create("", null))
        } catch (e: Exception) {
            ViewFinder.logError("Error cancelling CoroutineScope: ", e)
        }
    }
}

// Schedules the timeout, then runs the block undispatched; returns COROUTINE_SUSPENDED when it has to wait.
fun runInContext(coroutine: CollectScope, block: ((CollectScope, CollectScope) -> Any?)?): Any? {
    // The timeout is registered before the block runs, and the completion handler disposes it, so
    // it is cleared however the coroutine ends.
    val handle = DataStoreReader.delayOf(coroutine.scope.context).register(coroutine.time, coroutine, coroutine.scopeContext)
    CommonUtils.invokeOnCompletion(coroutine, true, HandleDisposer(handle, 0))
    var result: Any? = try {
        if (block == null) {
            CoroutineStarter.startUnintercepted(block, coroutine, coroutine)
        } else {
            block.invoke(coroutine, coroutine)
        }
    } catch (e: Throwable) {
        CompletedWithError(false, e)
    }
    var outcome: Any? = COROUTINE_SUSPENDED
    if (result !== COROUTINE_SUSPENDED) {
        val state = coroutine.makeCompletingOnce(result)
        // While children are still running, the caller gets COROUTINE_SUSPENDED and the result
        // arrives later.
        if (state !== JobStates.COMPLETING_WAITING_CHILDREN) {
            if (state is CompletedWithError) {
                val cause = state.cause
                // Only a timeout raised for this very coroutine is handled here; any other
                // failure, including another coroutine's timeout, is rethrown.
                if (cause !is TimeoutCancelled || cause.coroutine !== coroutine) {
                    throw cause
                }
                if (result is CompletedWithError) {
                    throw result.cause
                }
            } else {
                result = JobStates.unboxState(state)
            }
            outcome = result
        }
    }
    return outcome
}

fun selectQualifier(set: Set<Enum<*>>, low: Enum<*>, high: Enum<*>, own: Enum<*>?, isCovariant: Boolean): Enum<*>? {
    if (isCovariant) {
        val found: Enum<*>? = if (set.contains(low)) {
            low
        } else if (set.contains(high)) {
            high
        } else {
            null
        }
        // The low qualifier found in the set conflicts with an own qualifier of high, so neither
        // applies.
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

fun asSourceAdapter(source: Source): SourceAdapter {
    return SourceAdapter(source)
}

fun asChannelAdapter(channel: Channel): ChannelAdapter {
    return ChannelAdapter(channel)
}

fun wrapSentences(s: String?): String? {
    if (s == null) return null
    // The lookbehind keeps the ending punctuation on its sentence and splits only where whitespace
    // follows.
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
    // Trimming drops the trailing space, and the blank line when the count is an exact multiple of
    // 8.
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
    val wrapper = PermissionHelper.get(context)
    try {
        val appOpsManager: AppOpsManager? = (wrapper.value as Context).getSystemService("appops") as AppOpsManager?
        if (appOpsManager == null) {
            throw java.lang.NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
        } else {
            // checkPackage throws SecurityException when the uid does not own the package, which
            // is reported as false; a missing service throws instead.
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
            // 64 is GET_SIGNATURES, so the package info carries signatures to verify.
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64) //Needs GET_SIGNATURES
        } catch (localNameNotFoundException: PackageManager.NameNotFoundException) {
            if (Log.isLoggable("UidVerifier", 3)) Log.d(
                "UidVerifier",
                "Package manager can't find google play services package, defaulting to false"
            )
            return false
        }
        val verifier = SignatureVerifier.getInstance(context)
        return if (packageInfo != null) {
            // The first check is tried first; a package accepted only by the second check passes
            // only on builds that accept test keys.
            if (SignatureVerifier.isValid(packageInfo, false)) {
                true
            } else if (!SignatureVerifier.isValid(packageInfo, true)) {
                false
            } else if (!TestKeys.isAccepted(verifier.context as Context)) {
                Log.w(
                    "GoogleSignatureVerifier",
                    "Test-keys aren't accepted on this build."
                )
                false
            } else {
                true
            }
        } else false
    }
    return false
}

val RecapUser?.isActiveOnly: Boolean
    get() =
        when {
            this == null -> false
            // True only for a business user who is not an active business user; null gives false.
            this.isBusinessUser && !this.isActiveBusinessUser -> true
            else -> false
        }

fun buildConfig(configure: (Options.Builder) -> Unit): Options {
    val builder = Options.Builder()
    // configure runs before any field is read, so everything it sets is captured.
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
    // isBlank also rejects names made only of whitespace.
    if (name.isBlank()) {
        throw IllegalArgumentException("Cannot build a database with null or empty name." + " If you are trying to create an in memory database, use Room" + ".inMemoryDatabaseBuilder")
    }
    // ":memory:" is the name SQLite reserves for an in-memory database.
    if (name == ":memory:") {
        throw IllegalArgumentException("Cannot build a database with the special name ':memory:'" + ". If you are trying to create an in memory database, use Room" + ".inMemoryDatabaseBuilder")
    }
    return Room.databaseBuilder(context, klass, name)
}

/**
 * Rounds up: 61000 ms gives 2 and 60000 ms gives 1.
 */
fun ceilMinutes(millis: Long): Int = Math.ceil(millis.toDouble() / 60000).toInt()

fun formatMegabytes(bytes: Long): String {
    // Zero bytes yields an empty string, not "0.00 MB".
    if (bytes == 0L) return ""
    // hundredths of a megabyte, at least three digits
    val padded: String = (bytes.toDouble() / 1048576 * 100).toInt().toString().padStart(3, '0')
    val beforeDecimal: String = padded.substring(0, (padded.length - 2).coerceAtLeast(0))
    val afterDecimal: String = padded.substring(padded.length - 2.coerceAtMost(padded.length))
    return ((if (beforeDecimal.isEmpty()) "0" else beforeDecimal) + "." + afterDecimal) + " MB"
}

fun formatDuration(millis: Long): String {
    // Fractional seconds are dropped. Example: 3725000 ms gives "1h 2m 5s" and 3600000 ms gives
    // "1h"; under one second gives "0s".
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
        // Each element goes on its own indented line, separated by commas, then "}," is appended.
        // An empty collection gives " }" with no comma.
        collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
    } else " }"
}

@Throws(IOException::class)
fun readAllBytes(stream: InputStream): ByteArray {
    val baos = ByteArrayOutputStream()
    val buffer = ByteArray(4096)
    var read: Int
    // Reads in 4096-byte chunks until read returns -1. The stream is left open.
    while (stream.read(buffer, 0, buffer.size).also { read = it } >= 0) baos.write(buffer, 0, read)
    return baos.toByteArray()
}

@Throws(IOException::class)
fun readFully(stream: InputStream, buffer: ByteArray, offset: Int, length: Int): Int {
    var n = 0
    while (n < length) {
        val read = stream.read(buffer, offset + n, length - n)
        // Returns fewer than length bytes only when the stream ends first.
        if (read < 0) break
        n += read
    }
    return n
}

@Throws(ParseFailure::class)
fun readVorbisCommentHeader(data: ByteReader, verifyHeader: Boolean, hasFramingBit: Boolean): ValueHolder {
    if (verifyHeader) {
        verifyVorbisHeader(3, data, false)
    }
    // the first string is read and discarded
    data.readString(data.readUnsignedIntLE().toInt(), TextCharsets.DEFAULT)
    val commentCount = data.readUnsignedIntLE()
    // every comment starts with a four-byte length
    if (commentCount > data.bytesLeft() / 4) {
        throw ParseFailure.create(null, "comment count exceeds remaining data: " + commentCount)
    }
    val comments = arrayOfNulls<String>(commentCount.toInt())
    var index = 0
    while (index < commentCount) {
        comments[index] = data.readString(data.readUnsignedIntLE().toInt(), TextCharsets.DEFAULT)
        index++
    }
    // The low bit of the last byte is the framing bit and must be set.
    if (hasFramingBit && (data.readUnsignedByte() and 1) == 0) {
        throw ParseFailure.create(null, "framing bit expected to be set")
    }
    return ValueHolder(comments)
}

@Throws(ParseFailure::class)
fun verifyVorbisHeader(headerType: Int, data: ByteReader, quiet: Boolean): Boolean {
    // Seven bytes are the type byte plus the six letters; with quiet set, a mismatch returns false
    // instead of throwing. Bytes read before a mismatch stay consumed.
    if (data.bytesLeft() < 7) {
        if (!quiet) {
            throw ParseFailure.create(null, "too short header: " + data.bytesLeft())
        }
    } else if (data.readUnsignedByte() != headerType) {
        if (!quiet) {
            throw ParseFailure.create(null, "expected header type " + Integer.toHexString(headerType))
        }
    } else {
        // the characters "vorbis"
        if (data.readUnsignedByte() == 118 && data.readUnsignedByte() == 111 && data.readUnsignedByte() == 114 &&
            data.readUnsignedByte() == 98 && data.readUnsignedByte() == 105 && data.readUnsignedByte() == 115
        ) {
            return true
        }
        if (!quiet) {
            throw ParseFailure.create(null, "expected characters 'vorbis'")
        }
    }
    return false
}

fun parseVorbisComments(comments: List<String>): MetadataList? {
    val entries = ArrayList<Any>()
    for (i in comments.indices) {
        val comment = comments[i]
        // The limit of 2 splits at the first '=' only, so values may contain '='.
        val parts = comment.split("=", limit = 2)
        if (parts.size != 2) {
            CommonUtils.logWarning("VorbisUtil", "Failed to parse Vorbis comment: " + comment)
        } else if (parts[0] == "METADATA_BLOCK_PICTURE") {
            try {
                val bytes = Base64.decode(parts[1], 0)
                // A picture that fails to decode or parse is logged and skipped; the other
                // comments are kept.
                entries.add(PictureEntry.fromPictureBlock(ByteReader(bytes)))
            } catch (e: RuntimeException) {
                CommonUtils.logWarningWithCause("VorbisUtil", "Failed to parse vorbis picture", e)
            }
        } else {
            entries.add(CommentEntry(parts[0], parts[1]))
        }
    }
    // No usable comments gives null rather than an empty list.
    return if (entries.isEmpty()) null else MetadataList(entries)
}

fun segmentOrThrow(value: Any?): QueueSegment {
    // CLOSED is a sentinel compared by identity.
    if (value === RuntimeChecks.CLOSED) {
        throw IllegalStateException("Does not contain segment")
    }
    return value as QueueSegment
}

fun bitLength(value: Int): Int {
    var remaining = value
    var bits = 0
    // Example: 5 gives 3 and 8 gives 4; zero and negative values give 0.
    while (remaining > 0) {
        bits++
        remaining = remaining ushr 1
    }
    return bits
}

fun padTwoDigits(value: Long): String {
    if (value < 10L) {
        return "0$value"
    }
    return value.toString()
}

fun callForStringOrEmpty(holder: ContentHolder): String {
    // If toString throws, the error is logged and an empty string is returned.
    val value = runCatchingLogged({ holder.toString() }, null)
    return value ?: ""
}

fun methodSignature(member: DataStoreReader): MethodSignature {
    return when (member) {
        is FieldRef -> MethodSignature(member.name + member.desc)
        is MethodRef -> MethodSignature(member.name + "#" + member.desc)
        else -> throw IllegalState(0)
    }
}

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
    oldSpec = workSpecDao.getWorkSpec(workSpecId)
        ?: throw IllegalArgumentException("Worker with " + workSpecId + " doesn't exist")
    // Finished work is left as it is and the call returns without error.
    if (oldSpec.state.isFinished) {
        return
    }
    // Periodic and one-time work cannot be swapped by an update; xor is true exactly when the two
    // specs differ in type.
    if (oldSpec.isPeriodic xor newSpec.isPeriodic) {
        throw UnsupportedOperationException("Can't update " + (if (oldSpec.isPeriodic) "Periodic" else "OneTime") + " Worker to " + (if (newSpec.isPeriodic) "Periodic" else "OneTime") + " Worker. Update operation must preserve worker's type.")
    }
    val isEnqueued: Boolean = processor.isEnqueued(workSpecId)
    // Work the processor is not running is cancelled in every scheduler before the update and
    // scheduled again after the commit.
    if (!isEnqueued) {
        val iterator = schedulers.iterator()
        while (iterator.hasNext()) {
            val scheduler = iterator.next() as Scheduler
            scheduler.cancel(workSpecId)
        }
    }
    val updateRunnable = UpdateWorkRunnable(database, newSpec, oldSpec, schedulers, workSpecId, tags, isEnqueued)
    // The update runs in one transaction, so a failure leaves the stored spec unchanged.
    database.beginTransaction()
    try {
        updateRunnable.run()
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
    }
    if (!isEnqueued) {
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
    // Spaces become underscores first so they survive the filter; every other character outside
    // letters, digits, '_' and '-' is dropped. Example: "My Song (2).mp3" gives "My_Song_2mp3".
    title.replace(" ", "_").forEach { c ->
        if (pattern.matcher(c.toString()).matches()) {
            builder.append(c)
        }
    }
    return builder.toString()
}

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
    // A zero count means the parentheses balance. Only one outer pair is removed: "( a )" matches
    // "a", but "((a))" does not, and "(a)(b)" was rejected above.
    if (count == 0) {
        val s = current.substring(startIndex = startIndex, endIndex = current.length - 1)
        return s.trim() == expected
    }
    return false
}

fun findMappedValue(key: String?, keys: Array<String?>, values: Array<String?>): String? {
    val min = Math.min(keys.size, values.size)
    // Entries beyond the shorter array are ignored, a null key matches a null entry, and the first
    // match wins.
    for (i in 0 until min) {
        val candidate = keys[i]
        if (key == null && candidate == null || key != null && key == candidate) {
            return values[i]
        }
    }
    return null
}

fun getGoogleAppId(context: Context, packageName: String?): String? {
    ViewFinder.checkNotNull(context)
    val resources = context.resources
    val identifier = resources.getIdentifier(
        "google_app_id",
        "string",
        if (TextUtils.isEmpty(packageName)) ResourceUtils.getPackageName(context) else packageName
    )
    // getIdentifier returns 0 when no such resource exists.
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
        val setter: Method? = BeanIntrospector.introspect(target.javaClass).stringSetter
        if (setter != null) {
            try {
                setter.invoke(target, value)
                return
            } catch (e: IllegalAccessException) {
                throw BindingException(e)
            } catch (e: InvocationTargetException) {
                val targetException = e.targetException
                // A BindingException from the setter is rethrown unchanged; any other cause is
                // wrapped once.
                if (targetException is BindingException) {
                    throw targetException
                }
                throw BindingException(targetException)
            }
        }
        // With no setter, a blank value is ignored and any other value throws.
        if (value.trim { it <= ' ' }.length != 0) {
            throw NullPointerException()
        }
    }
}

fun appendQuotedEntry(builder: StringBuilder, index: Int, key: String?, value: String?) {
    // If either part needs quoting, the whole entry is quoted. Example: index 2, key "a", value
    // "b" gives "[2]a:b". A negative index omits the brackets, and a null value omits the ':'.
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
    if (value != null) {
        builder.append(':')
        builder.append(value)
    }
}

fun String?.nonBlankOr(alternate: String): String = if (this != null && !this.isBlank()) this else alternate

fun isSocketNameFailure(e: AssertionError): Boolean {
    return if (e.cause != null && e.message != null) {
        // This counts only when the error has both a cause and a message.
        e.message!!.contains("getsockname failed")
    } else {
        false
    }
}

@Throws(IOException::class)
fun createSocketSource(socket: Socket): RealSource {
    val timeout = SocketTimeout(socket)
    val source = RealSource(socket.getInputStream(), timeout)
    return RealSource(timeout, source)
}

fun createBufferedSource(stream: InputStream): RealSource {
    return RealSource(stream, Timeout())
}

@Throws(IOException::class)
fun createSocketSink(socket: Socket): RealSink {
    val timeout = SocketTimeout(socket)
    val sink = RealSink(socket.getOutputStream(), timeout)
    return RealSink(timeout, sink)
}

fun queryTable(client: BaseClient, table: String): TableQueryBuilder {
    val installedPlugins = client.pluginManager.installedPlugins as LinkedHashMap<*, *>
    // The rest plugin is found under the key "rest"; if it is missing or of another type, this
    // throws.
    val plugin = installedPlugins["rest"]
    val rest = (if (plugin !is RestPlugin) null else plugin)
        ?: throw IllegalStateException(
            "Plugin rest not installed or not of type " + RestPlugin::class.simpleName +
                ". Consider installing " + RestPlugin::class.simpleName + " within your SupabaseClientBuilder"
        )
    // The plugin is assumed to be a RestPluginImpl, whose config supplies the schema.
    val impl = rest as RestPluginImpl
    return TableQueryBuilder(impl, table, impl.config.schema)
}

fun getRestPlugin(client: SessionKey): RestPlugin {
    val base = client as BaseClient
    val installedPlugins = base.pluginManager.installedPlugins as LinkedHashMap<*, *>
    val plugin = installedPlugins["rest"]
    return (if (plugin !is RestPlugin) null else plugin)
        ?: throw IllegalStateException(
            "Plugin rest not installed or not of type " + RestPlugin::class.simpleName +
                ". Consider installing " + RestPlugin::class.simpleName + " within your SupabaseClientBuilder"
        )
}

const val FLAG_NONE: Int = 0
const val MODE_NONE: Int = 0
