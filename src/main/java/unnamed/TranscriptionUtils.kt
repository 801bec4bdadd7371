/*
 * Runs the recording-to-transcript pipeline against Supabase storage and edge functions, and also
 * holds unrelated byte, serialization, reflection, SQLite, protobuf and WebSocket helpers.
 * processRecording first reuses a stored transcription.json. Failing that, startTranscription
 * uploads the audio through uploadRecording and starts a remote job through
 * startRemoteTranscription. waitForTranscription then alternates between looking for the stored
 * JSON and polling the job, backing off when a poll fails. Every storage call reads the signed-in
 * user from SupabaseUserManager.userState and builds paths as userId/created/…, so the upload,
 * download and delete helpers all agree on one folder per recording. The only mutable state here
 * is the layoutSuppressSupported flag.
 */
package unnamed

import android.os.Build
import android.view.ViewGroup
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.protobuf.GeneratedMessageLite
import io.github.jan.supabase.functions.functions
import io.ktor.client.call.body
import io.ktor.http.Headers
import io.ktor.util.StringValues
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.io.InternalIoApi
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.NamedCompanion
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import okio.Buffer
import okio.ByteString
import okio.Options
import org.jetbrains.kotlin.builtins.jvm.JavaToKotlinClassMap
import org.jetbrains.kotlin.descriptors.ClassDescriptor
import org.jetbrains.kotlin.load.kotlin.JvmType
import org.jetbrains.kotlin.load.kotlin.computeInternalName
import org.jetbrains.kotlin.resolve.descriptorUtil.fqNameSafe
import org.jetbrains.kotlin.resolve.jvm.JvmClassName
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.time.Instant
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

object TranscriptionUtils {

    const val ZERO_INDEX = 0
    const val ZERO_OFFSET = 0

    /**
     * Process-wide flag that setLayoutSuppressedCompat sets to false once suppressLayout throws
     * NoSuchMethodError below API 29, so later calls skip the attempt; nothing sets it back to
     * true.
     */
    var layoutSuppressSupported = true

    // Disabled path: fakes a job start and reports a failure after a delay.
    private const val SIMULATE_FAILED_JOB = false

    /**
     * Calls the get_transcription edge function with the job id in the query string and decodes
     * the body as ReplicateApiResponse. Any exception, whether from the network or from decoding,
     * is logged and turned into null, which waitForTranscription treats as a network failure and
     * answers with a backoff.
     */
    suspend fun pollTranscription(jobId: String): ReplicateApiResponse? = try {
        SupabaseUserManager.supabaseClient.functions
            .invoke("get_transcription?jobId=$jobId")
            .body<ReplicateApiResponse>()
    } catch (e: Exception) {
        logException("Error polling transcription result", e)
        null
    }

    /**
     * Reflectively calls a declared serializer method with one KSerializer parameter per supplied
     * serializer, so two type arguments look for serializer(KSerializer, KSerializer). It returns
     * null when no such method exists or the result is not a KSerializer.
     */
    fun findCompanionSerializer(companion: Any, vararg serializers: KSerializer<*>): KSerializer<*>? {
        try {
            val parameterTypes = Array<Class<*>>(serializers.size) { KSerializer::class.java }
            val result = companion.javaClass.getDeclaredMethod("serializer", *parameterTypes)
                .invoke(companion, *serializers)
            if (result is KSerializer<*>) return result
        } catch (_: NoSuchMethodException) {
        } catch (e: InvocationTargetException) {
            // Unwraps the target exception and rewraps it so the message reflects the real cause,
            // falling back to the outer message when the cause has none.
            val cause = e.cause ?: throw e
            throw InvocationTargetException(cause, cause.message ?: e.message)
        }
        return null
    }

    /**
     * Valid indices are 0 up to but not including 2^height, so height 3 accepts 0..7 and rejects
     * 8. Negative indices throw instead of returning false.
     */
    fun isIndexValid(height: Int, index: Long): Boolean {
        if (index < 0L) throw IllegalStateException("index must not be negative")
        return index < (1L shl height)
    }

    fun isInterfaceClass(clazz: KClass<*>): Boolean = clazz.java.isInterface

    /**
     * Wall-clock epoch milliseconds, used by waitForTranscription for both its deadline and its
     * elapsed time.
     */
    fun currentTimestamp(): Long = Instant.now().toEpochMilli()

    /**
     * Validates the options and encodes them as a prefix trie. The options are sorted, each sorted
     * position is mapped back to its caller index, empty and duplicate options are rejected, and
     * unreachable longer options are pruned. The returned Options is built from the arguments in
     * caller order.
     */
    fun buildOptions(vararg byteStrings: ByteString): Options {
        if (byteStrings.isEmpty()) {
            return Options.of()
        }
        // indexes maps sorted position to caller position. For arguments ["b","a"] the sorted list
        // is ["a","b"], and indexes becomes [1,0] because "a" was passed second.
        val list = ArrayList(byteStrings.asList())
        list.sort()
        val indexes = ArrayList<Int>(list.size)
        for (i in 0 until list.size) indexes.add(-1)
        byteStrings.forEachIndexed { callerIndex, byteString ->
            val sortedIndex = list.binarySearch(byteString)
            indexes[sortedIndex] = callerIndex
        }
        // After sorting, an empty byte string would sort first, so checking list[0] is enough.
        if (list[0].size <= 0) {
            throw IllegalArgumentException("the empty byte string is not a supported option")
        }
        // Drop options that can never match because a shorter prefix with a lower caller index wins.
        var a = 0
        while (a < list.size) {
            val prefix = list[a]
            var b = a + 1
            while (b < list.size) {
                val byteString = list[b]
                // Sorting places every string that starts with prefix directly after it, so the
                // first non-match ends the scan for this prefix.
                if (!byteString.startsWith(prefix)) break
                // A string that starts with prefix and has the same length equals it.
                if (byteString.size == prefix.size) {
                    throw IllegalArgumentException("duplicate option: $byteString")
                }
                if (indexes[b] > indexes[a]) {
                    // Removing at b shifts the next candidate into position b, which is why b is
                    // not advanced on this branch.
                    list.removeAt(b)
                    indexes.removeAt(b)
                } else {
                    b++
                }
            }
            a++
        }
        // The trie is written as big-endian ints into an okio Buffer and then read back four bytes
        // at a time into the IntArray.
        val trieBytes = Buffer()
        buildTrieRecursive(0L, trieBytes, 0, list, 0, list.size, indexes)
        val trie = IntArray((trieBytes.size / 4).toInt())
        for (i in trie.indices) trie[i] = trieBytes.readInt()
        return Options.of(*byteStrings)
    }

    /**
     * Loops until a 24-hour deadline. Each round first checks storage for the finished JSON and,
     * if found, returns a synthesized succeeded response. Otherwise it polls: a running status
     * waits 15 seconds, any other status is returned as is, and a null poll waits on a schedule
     * that grows with elapsed time. For example, 10 minutes elapsed gives 15 seconds and 3 hours
     * gives 1 minute.
     */
    suspend fun waitForTranscription(jobId: String, recording: Recording): ReplicateApiResponse? {
        val startMs = currentTimestamp()
        val deadlineMs = 24.hours.inWholeMilliseconds + startMs
        while (true) {
            if (currentTimestamp() >= deadlineMs) {
                log("Network failure timeout reached after 24 hours")
                return null
            }
            // The storage check comes before the poll, so a stored result wins even while the
            // server still reports running.
            val output = downloadTranscriptionJson(recording)
            if (output != null) {
                log("JSON file found! Job complete")
                return ReplicateApiResponse(jobId, output, ReplicateStatus.succeeded)
            }
            val response = pollTranscription(jobId)
            if (response != null) {
                val status = response.status
                log("Server status: $status")
                if (!status.isRunning()) return response
                delay(15.seconds)
            } else {
                val elapsed = (currentTimestamp() - startMs).milliseconds
                val backoff = when {
                    elapsed < 5.minutes -> 5.seconds
                    elapsed < 30.minutes -> 15.seconds
                    elapsed < 2.hours -> 30.seconds
                    elapsed < 6.hours -> 1.minutes
                    else -> 2.minutes
                }
                log("Network failure, $elapsed elapsed, backing off for $backoff")
                delay(backoff)
            }
        }
    }

    /**
     * Rejects negative counts before delegating, so the size -1 read-everything mode of
     * readBytesImpl is reached only by calling readBytesImpl directly.
     */
    fun readBytes(source: Source, byteCount: Int): ByteArray {
        val count = byteCount.toLong()
        if (count < 0L) {
            throw IllegalArgumentException("byteCount ($count) < 0")
        }
        return readBytesImpl(source, byteCount)
    }

    @OptIn(InternalIoApi::class)
    fun readBytesImpl(source: Source, size: Int): ByteArray {
        var arraySize = size
        if (size == -1) {
            // request returns false once the source is exhausted. The request size doubles from
            // Int.MAX_VALUE until that happens or the buffer reaches Int.MAX_VALUE bytes.
            var fetchSize = Int.MAX_VALUE.toLong()
            while (source.buffer.size < Int.MAX_VALUE && source.request(fetchSize)) {
                fetchSize *= 2
            }
            // A ByteArray cannot be sized to Int.MAX_VALUE or more, so such a source is rejected.
            if (source.buffer.size >= Int.MAX_VALUE) {
                throw IllegalStateException("Can't create an array of size ${source.buffer.size}")
            }
            arraySize = source.buffer.size.toInt()
        } else {
            source.require(size.toLong())
        }
        val bytes = ByteArray(arraySize)
        val buffer = source.buffer
        var offset = 0
        // readAtMostTo can copy fewer bytes than asked, for example one segment at a time, so the
        // copy repeats until the offset reaches arraySize.
        while (offset < arraySize) {
            val bytesRead = buffer.readAtMostTo(bytes, offset, arraySize)
            if (bytesRead == -1) {
                throw EOFException("Source exhausted before reading $arraySize bytes. Only $bytesRead bytes were read.")
            }
            offset += bytesRead
        }
        return bytes
    }

    /**
     * Moves the blocking stored-value read onto the IO dispatcher, and clearOnIo does the same for
     * the clear.
     */
    suspend fun loadOnIo(key: String) = withContext(Dispatchers.IO) { loadStoredValue(key) }

    suspend fun clearOnIo(key: String) = withContext(Dispatchers.IO) { clearStoredValue(key) }

    /**
     * Bridges a Play services Status into a Task. A successful status completes with result, which
     * may be null. Any other status completes exceptionally with the ApiException built from it. A
     * TaskCompletionSource can be completed only once.
     */
    fun <T> handleResponse(status: Status, result: T?, taskCompletionSource: TaskCompletionSource<T>) {
        if (status.isSuccess) {
            taskCompletionSource.setResult(result)
            return
        }
        taskCompletionSource.setException(ApiExceptionUtil.fromStatus(status))
    }

    @OptIn(org.jetbrains.kotlin.K1Deprecation::class)
    fun getSummaryJvmName(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
        val classId = JavaToKotlinClassMap.mapKotlinToJava(classDescriptor.fqNameSafe.toUnsafe())
        val internalName = if (classId != null) {
            JvmClassName.byClassId(classId).internalName
        } else {
            computeInternalName(classDescriptor)
        }
        return "$internalName.$jvmDescriptor"
    }

    /**
     * Uploads the audio first, so a failed upload or missing user ends with null before any job
     * starts. If the first start returns null or blank, it waits 5 seconds and tries once more.
     * registerJob is called on that retry path.
     */
    suspend fun startTranscription(recording: Recording): String? {
        val audioPath = uploadRecording(recording) ?: return null
        val config = SupabaseUserManager.fetchTranscriptionConfig()
        val user = SupabaseUserManager.userState.value
        if (user == null) {
            logError(2, null, Throwable("UserIsNull"))
            return null
        }
        // Turns the stored language code into an English display name for the prompt, so "de"
        // becomes "German".
        val displayLanguage = Locale(recording.language).getDisplayLanguage(Locale.ENGLISH)
        val prompt = "This is an audio recording in $displayLanguage. Provide a clear transcription that is easy to read and understand."
        val language = recording.language
        val userId = user.userId!!
        val created = recording.created
        val title = recording.title
        val duration = ceilMinutes(recording.duration)
        val model = config.model
        val version = clientVersion()
        val numberOfSpeakers = recording.numberOfSpeakers
        // A speaker count of null or 0 is sent as null, so only a positive count is passed on.
        val speakers = if (numberOfSpeakers != null && numberOfSpeakers != 0) numberOfSpeakers else null
        // Arguments are positional, so any change must follow the TranscriptionParams constructor
        // order.
        val params = TranscriptionParams(
            audioPath, language, speakers, prompt, "android", false, user.premium, userId, title, duration, "",
            created, "", model, version, false, 25
        )
        val input = TranscriptionRequest(params, config.provider)
        val jobId = startRemoteTranscription(input)
        if (jobId != null && !jobId.isBlank()) return jobId
        delay(5000L)
        val retryJobId = startRemoteTranscription(input)
        if (retryJobId == null) {
            logError(2, null, Throwable("ErrorStartingJobTwice"))
            return null
        }
        SupabaseUserManager.registerJob(retryJobId)
        return retryJobId
    }

    /**
     * Writes l little-endian into bs[i]..bs[i+7]. For example, 0x0102 stores 0x02 at i and 0x01 at
     * i+1, followed by six zero bytes. i+7 must be inside bs, or the array access throws.
     */
    fun writeLongLe(l: Long, i: Int, bs: ByteArray) {
        bs[i] = (l and 0xff).toByte()
        bs[i + 1] = ((l shr 8) and 0xff).toByte()
        bs[i + 2] = ((l shr 16) and 0xff).toByte()
        bs[i + 3] = ((l shr 24) and 0xff).toByte()
        bs[i + 4] = ((l shr 32) and 0xff).toByte()
        bs[i + 5] = ((l shr 40) and 0xff).toByte()
        bs[i + 6] = ((l shr 48) and 0xff).toByte()
        bs[i + 7] = ((l shr 56) and 0xff).toByte()
    }

    /**
     * From API 29 suppressLayout is called directly. Below that it is still attempted, and the
     * first NoSuchMethodError turns the shared flag off so later calls do nothing.
     */
    fun setLayoutSuppressedCompat(group: ViewGroup, suppressed: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppressed)
            return
        }
        if (layoutSuppressSupported) {
            try {
                group.suppressLayout(suppressed)
            } catch (_: NoSuchMethodError) {
                layoutSuppressSupported = false
            }
        }
    }

    /**
     * Writes value big-endian into size bytes, least significant byte last. Size 4 with 0x01020304
     * gives [1,2,3,4]. A size below 8 drops the high bytes, and a size above 8 pads the front with
     * zeros because ushr shifts in zeros.
     */
    fun longToBytes(size: Int, value: Long): ByteArray {
        val bytes = ByteArray(size)
        var v = value
        for (i in size - 1 downTo 0) {
            bytes[i] = v.toByte(); v = v ushr 8
        }
        return bytes
    }

    /**
     * Drives one recording end to end: reuse a stored transcript, otherwise start a job, report
     * its id through onJobStarted, and wait. Success needs a response with output segments of
     * which at least one has non-blank text. That path reports a success status and returns the
     * segments. Every other outcome reports a failed status with the response error, if any, and
     * returns a FAILED result.
     */
    @OptIn(DelicateCoroutinesApi::class)
    suspend fun processRecording(
        recording: AndroidRecording,
        onJobStarted: suspend (String) -> Unit,
        onTranscriptionStatus: (ActiveRecording.StartTranscriptionStatus) -> Unit
    ): ActiveRecording.UploadResult {
        if (SIMULATE_FAILED_JOB) {
            onJobStarted("x")
            delay(4.minutes.inWholeMilliseconds)
            return ActiveRecording.UploadResult(emptyList(), emptyList(), emptyList(), null, UploadStatus.FAILED)
        }
        val existing = downloadTranscriptionJson(recording)
        if (existing != null) {
            val segments = existing.segments!!.map { it.toTranscriptSegment() }
            return ActiveRecording.UploadResult(segments, existing.summaries, existing.titles, null, UploadStatus.SUCCESS)
        }
        val jobId = startTranscription(recording)
            ?: return ActiveRecording.UploadResult(emptyList(), emptyList(), emptyList(), null, UploadStatus.FAILED)
        onJobStarted(jobId)
        val response = waitForTranscription(jobId, recording)
        if (response != null) {
            val output = response.output
            if (output != null) {
                val segments = output.segments
                if (segments != null && segments.any { !it.text.isBlank() }) {
                    val firstSummary = output.summaries.firstOrNull()?.text
                    // A first summary or title beginning with "Server error" counts as absent in
                    // the status flags, but it is still returned in the result.
                    val hasSummary = firstSummary != null && !firstSummary.startsWith("Server error")
                    val firstTitle = output.titles.firstOrNull()
                    val hasTitle = firstTitle != null && !firstTitle.startsWith("Server error")
                    val predictTimeMs = response.metrics?.predictTime?.let { it * 1000 }
                    val speedFactor = predictTimeMs?.let { recording.duration.toDouble() / (it * 1000) }
                    val processingTime = predictTimeMs?.let { formatDuration(it.toLong()) }
                    // joinToString uses ", " as its default separator, so these lengths include
                    // separators. For example, segments "hi" and "yo" give "hi, yo", which has
                    // length 6.
                    val summariesLength = output.summaries.joinToString(transform = { it.text.orEmpty() }).length
                    val titlesLength = output.titles.joinToString(transform = { it }).length
                    val origin = if (recording.isImported) "IMPORTED" else "RECORDED"
                    val textLength = segments.joinToString(transform = { it.text }).length
                    onTranscriptionStatus(
                        ActiveRecording.StartTranscriptionStatus(
                            true, true, hasSummary, hasTitle, origin, textLength, summariesLength, titlesLength,
                            processingTime, speedFactor, null
                        )
                    )
                    // The user refresh runs in GlobalScope, so it is not cancelled with the
                    // caller, and both the success and the failure path start one.
                    GlobalScope.launch { SupabaseUserManager.refreshUser() }
                    val transcriptSegments = segments.map { it.toTranscriptSegment() }
                    return ActiveRecording.UploadResult(transcriptSegments, output.summaries, output.titles, null, UploadStatus.SUCCESS)
                }
            }
        }
        GlobalScope.launch { SupabaseUserManager.refreshUser() }
        val origin = if (recording.isImported) "IMPORTED" else "RECORDED"
        onTranscriptionStatus(
            ActiveRecording.StartTranscriptionStatus(false, false, false, false, origin, 0, null, null, null, null, response?.error)
        )
        return ActiveRecording.UploadResult(emptyList(), emptyList(), emptyList(), response?.error, UploadStatus.FAILED)
    }

    /**
     * Stores the audio at userId/created/audio.m4a, the same folder that later holds
     * transcription.json. It returns that path only when the upload result carries a path, and
     * returns null for a missing user, unreadable audio or a failed upload.
     */
    suspend fun uploadRecording(recording: Recording): String? {
        val client = SupabaseUserManager.supabaseClient
        val userId = SupabaseUserManager.userState.value?.userId ?: return null
        val bytes = recording.getAudioFileAsByteArray()
        val path = "$userId/${recording.created}/audio.m4a"
        if (bytes == null) {
            logError(1, "could not get bytes array from local audio file to upload recording=$recording", null)
            return null
        }
        val upload = safeApiCall { client.uploadFile(path, bytes) }
        if (upload != null && upload.path != null) return path
        return null
    }

    /**
     * Rejects blank names and any name already used by a built-in serializer's descriptor, then
     * returns a STRING primitive descriptor under the name.
     */
    fun registerSerialName(serialName: String): SerialDescriptor {
        val kind = PrimitiveKind.STRING
        if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
        for (serializer in BUILTIN_SERIALIZERS.values) {
            if (serialName == serializer.descriptor.serialName) {
                throw IllegalArgumentException(
                    ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
                        serialName + " there already exists " + serializer::class.simpleName +
                        ".\n                Please refer to SerialDescriptor documentation for additional information.\n            ").trimIndent()
                )
            }
        }
        return PrimitiveSerialDescriptor(serialName, kind)
    }

    @OptIn(org.jetbrains.kotlin.K1Deprecation::class)
    fun toObjectType(possiblyPrimitiveType: Any, isComputedPrimitiveType: Boolean): Any {
        var type = possiblyPrimitiveType
        if (isComputedPrimitiveType) {
            type = type as JvmType
            if (type is JvmType.Primitive) {
                val primitiveType = type.jvmPrimitiveType
                if (primitiveType != null) {
                    val internalName = JvmClassName.byFqNameWithoutInnerClasses(primitiveType.wrapperFqName).internalName
                    type = JvmType.Object(internalName)
                }
            }
        }
        return type
    }

    /**
     * Adds the blank-name check, then delegates to buildClassSerialDescriptor with the given
     * elements and builder.
     */
    fun buildSerialDescriptor(serialName: String, elements: Array<SerialDescriptor>, builder: ClassSerialDescriptorBuilder.() -> Unit): SerialDescriptor {
        if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
        return kotlinx.serialization.descriptors.buildClassSerialDescriptor(serialName, *elements, builderAction = builder)
    }

    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun buildDescriptorWithBuilder(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: ClassSerialDescriptorBuilder.() -> Unit
    ): SerialDescriptor {
        if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
        require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        return kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)
    }

    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun createDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>
    ): SerialDescriptor {
        if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
        require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        return kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters)
    }

    /**
     * Encodes the sorted range [fromIndex, toIndex), whose strings share their first
     * byteStringOffset bytes, as ints. nodeOffset is the absolute int position of node in the
     * final array, so child pointers are absolute. A select node holds a positive choice count,
     * prefixIndex, the distinct next bytes, and one int per byte. A scan node holds a negative
     * byte count, prefixIndex, the bytes, and one int. Each of those ints is a caller index, or
     * the negated offset of a child node. A prefixIndex of -1 means no option ends at this node.
     */
    fun buildTrieRecursive(
        nodeOffset: Long,
        node: Buffer,
        byteStringOffset: Int,
        byteStrings: ArrayList<ByteString>,
        fromIndex: Int,
        toIndex: Int,
        indexes: ArrayList<Int>
    ) {
        require(fromIndex < toIndex)
        for (i in fromIndex until toIndex) {
            require(byteStrings[i].size >= byteStringOffset)
        }
        var start = fromIndex
        var offset = byteStringOffset
        var from = byteStrings[start]
        val to = byteStrings[toIndex - 1]
        var prefixIndex = -1
        // A string that ends exactly at offset sorts first in its range. It matches at this node,
        // so its caller index becomes prefixIndex and it is left out of the children.
        if (offset == from.size) {
            prefixIndex = indexes[start]
            start++
            from = byteStrings[start]
        }
        // Because the range is sorted, comparing the first and last byte at offset shows whether
        // every string shares that byte.
        if (from[offset] != to[offset]) {
            // Several distinct next bytes: write a select node.
            var selectChoiceCount = 1
            for (i in start + 1 until toIndex) {
                if (byteStrings[i - 1][offset] != byteStrings[i][offset]) selectChoiceCount++
            }
            // Children start after this node's two header ints and two ints per choice. With
            // nodeOffset 0, an empty buffer and 3 choices, they start at int 8.
            val childNodesOffset = node.size / 4 + nodeOffset + 2 + selectChoiceCount * 2
            node.writeInt(selectChoiceCount)
            node.writeInt(prefixIndex)
            for (i in start until toIndex) {
                val rangeByte = byteStrings[i][offset]
                if (i == start || rangeByte != byteStrings[i - 1][offset]) {
                    node.writeInt(rangeByte.toInt() and 0xff)
                }
            }
            val childNodes = Buffer()
            var rangeStart = start
            while (rangeStart < toIndex) {
                val rangeByte = byteStrings[rangeStart][offset]
                var rangeEnd = toIndex
                for (i in rangeStart + 1 until toIndex) {
                    if (rangeByte != byteStrings[i][offset]) {
                        rangeEnd = i
                        break
                    }
                }
                // A choice held by one string that ends right after this byte stores that string's
                // caller index directly instead of a child node.
                if (rangeStart + 1 == rangeEnd && offset + 1 == byteStrings[rangeStart].size) {
                    node.writeInt(indexes[rangeStart])
                } else {
                    // Negated so that readers can tell a child pointer from a caller index, which
                    // is never negative.
                    node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                    buildTrieRecursive(childNodesOffset, childNodes, offset + 1, byteStrings, rangeStart, rangeEnd, indexes)
                }
                rangeStart = rangeEnd
            }
            node.writeAll(childNodes)
            return
        }
        // All remaining options share a run of bytes: write a scan node.
        val min = minOf(from.size, to.size)
        var scanByteCount = 0
        var i = offset
        while (i < min && from[i] == to[i]) {
            scanByteCount++
            i++
        }
        // The extra 1 is the trailing int that holds either the result or the child pointer.
        val childNodesOffset = node.size / 4 + nodeOffset + 2 + scanByteCount + 1L
        node.writeInt(-scanByteCount)
        node.writeInt(prefixIndex)
        val end = offset + scanByteCount
        while (offset < end) {
            node.writeInt(from[offset].toInt() and 0xff)
            offset++
        }
        // A single remaining string must end exactly where the scan ends, and check enforces this.
        if (start + 1 == toIndex) {
            check(end == byteStrings[start].size)
            node.writeInt(indexes[start])
            return
        }
        val childNodes = Buffer()
        // childNodes is still empty here, so the pointer equals childNodesOffset.
        node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
        buildTrieRecursive(childNodesOffset, childNodes, end, byteStrings, start, toIndex, indexes)
        node.writeAll(childNodes)
    }

    /**
     * Reads the first i bytes big-endian, the reverse of longToBytes. Bytes [1,2] with i=2 give
     * 0x0102, which is 258. With i above 8, only the last 8 bytes survive the shifts.
     */
    fun bytesToLong(i: Int, bs: ByteArray?): Long {
        if (bs == null) throw NullPointerException("in == null")
        var value = 0L
        repeat(i) { idx -> value = value shl 8 or (bs[idx].toLong() and 0xff) }
        return value
    }

    /**
     * Posts the request to the start_transcription edge function as JSON and returns the id of the
     * decoded response. Any exception is logged and returns null, which startTranscription answers
     * with one retry.
     */
    suspend fun startRemoteTranscription(input: TranscriptionRequest): String? = try {
        val headers = Headers.build { append("Content-Type", "application/json") }
        SupabaseUserManager.supabaseClient.functions
            .invoke("start_transcription", input, headers = headers)
            .body<ReplicateApiResponse>()
            .id
    } catch (e: Exception) {
        logException("Error starting transcription for $input", e)
        null
    }

    @JvmStatic
    fun checkState(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
        if (!expression) throw IllegalStateException(String.format(errorMessageTemplate, *errorMessageArgs))
    }

    fun cloneBytes(bs: ByteArray?): ByteArray {
        if (bs == null) throw NullPointerException("in == null")
        return bs.copyOf()
    }

    /**
     * Rejects a null array or any null element, then copies each inner array so that the result
     * shares none of them with the input.
     */
    fun deepCopy(bs: Array<ByteArray?>?): Array<ByteArray?> {
        if (bs == null || bs.any { it == null }) throw NullPointerException("in has null pointers")
        return Array(bs.size) { index -> bs[index]?.copyOf() }
    }

    // Errors while closing are ignored.
    suspend fun closeSession(session: WebSocketSession, reason: CloseReason) {
        try {
            session.send(Frame.Close(reason))
            session.flush()
        } catch (_: Throwable) {
        }
    }

    /**
     * Closes with the WebSocket normal-closure code and an empty reason.
     */
    suspend fun closeSessionNormally(session: WebSocketSession) =
        closeSession(session, CloseReason(CloseReason.Codes.NORMAL, ""))

    /**
     * Tries the exact name and then its backtick-quoted form, so "id" is also matched as "`id`".
     * It returns -1 when neither is found.
     */
    fun SQLiteStatement.findColumnIndex(name: String): Int {
        val exact = findColumnIndexExact(name)
        if (exact >= 0) return exact
        val quoted = findColumnIndexExact("`${name}`")
        return if (quoted >= 0) quoted else -1
    }

    /**
     * Linear scan over the result columns, so with duplicate names the first one wins.
     */
    fun SQLiteStatement.findColumnIndexExact(name: String): Int {
        for (i in 0 until getColumnCount()) if (name == getColumnName(i)) return i
        return -1
    }

    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun serializerForClass(type: KClass<*>, vararg args: KSerializer<*>): KSerializer<*>? {
        val jClass = type.java
        // Only enums without @Serializable or @Polymorphic get an EnumSerializer here, named by
        // the class's canonical name.
        if (jClass.isEnum && jClass.getAnnotation(Serializable::class.java) == null && jClass.getAnnotation(Polymorphic::class.java) == null) {
            @Suppress("UNCHECKED_CAST")
            val constants = jClass.enumConstants as Array<Enum<*>>
            return EnumSerializer(jClass.canonicalName, constants)
        }
        // Companion object lookup
        val companion = try {
            val f = jClass.getDeclaredField("Companion")
            f.isAccessible = true
            f.get(null)
        } catch (_: Throwable) { null }
        val companionSerializer = if (companion == null) null else findCompanionSerializer(companion, *args)
        if (companionSerializer != null) return companionSerializer

        // Object declaration with a static INSTANCE and a serializer() method
        val objectSerializer = run {
            val name = jClass.canonicalName
            // Classes from java. and kotlin. packages, and classes without a canonical name, skip
            // the object lookup.
            if (name == null || name.startsWith("java.") || name.startsWith("kotlin.")) return@run null
            // A Kotlin object compiles to a static INSTANCE field of its own type. Both the field
            // and the serializer method must be unique for this lookup to succeed.
            val field = jClass.declaredFields.singleOrNull {
                it.name == "INSTANCE" && it.type == jClass && Modifier.isStatic(it.modifiers)
            } ?: return@run null
            val instance = field.get(null)
            val serializerMethod = jClass.methods.singleOrNull {
                it.name == "serializer" && it.parameterTypes.isEmpty() && it.returnType == KSerializer::class.java
            } ?: return@run null
            serializerMethod.invoke(instance) as? KSerializer<*>
        }
        if (objectSerializer != null) return objectSerializer

        // Companion marked with @NamedCompanion
        val namedCompanionClass = jClass.declaredClasses.firstOrNull { it.getAnnotation(NamedCompanion::class.java) != null }
        val namedCompanion = if (namedCompanionClass != null) {
            try {
                val companionField = jClass.getDeclaredField(namedCompanionClass.simpleName)
                companionField.isAccessible = true
                companionField.get(null)
            } catch (_: Throwable) { null }
        } else {
            null
        }
        var serializer = if (namedCompanion == null) null else findCompanionSerializer(namedCompanion, *args)

        // Nested $serializer INSTANCE
        if (serializer == null) {
            serializer = try {
                // Classes whose serializer is generated by the plugin expose it through a nested
                // $serializer class with a public INSTANCE field.
                val nested = jClass.declaredClasses.singleOrNull { it.simpleName == "\$serializer" }
                val instance = nested?.getField("INSTANCE")?.get(null)
                instance as? KSerializer<*>
            } catch (_: NoSuchFieldException) { null }
        }

        if (serializer == null) {
            // The fallback applies only to @Polymorphic classes or classes annotated
            // @Serializable(with = PolymorphicSerializer::class). Every other class yields null.
            if (jClass.getAnnotation(Polymorphic::class.java) == null) {
                val annotation = jClass.getAnnotation(Serializable::class.java) ?: return null
                if (annotation.with != PolymorphicSerializer::class) return null
            }
            serializer = PolymorphicSerializer(jClass.kotlin)
        }
        return serializer
    }

    /**
     * Copies all of bs1 into bs starting at offset i. With bs of size 4 and bs1 of size 2, i=2
     * fits, while i=3 is rejected.
     */
    fun copyInto(bs: ByteArray, bs1: ByteArray?, i: Int) {
        if (bs1 == null) throw NullPointerException("src == null")
        if (i < 0) throw IllegalArgumentException("offset hast to be >= 0")
        if (bs1.size + i > bs.size) throw IllegalArgumentException("src length + offset must not be greater than size of destination")
        for (j in bs1.indices) bs[j + i] = bs1[j]
    }

    /**
     * Returns false when there is no user or when the file is not confirmed to exist, including
     * when the existence check fails. true means the file existed and a delete was issued, and the
     * delete's own failure is left to safeApiCall.
     */
    suspend fun deleteRemoteTranscription(recording: Recording): Boolean {
        val client = SupabaseUserManager.supabaseClient
        val userId = SupabaseUserManager.userState.value?.userId ?: return false
        val path = "$userId/${recording.created}/transcription.json"
        val exists = safeApiCall { client.fileExists(path) }
        if (exists != true) return false
        safeApiCall(errorMessage = "Deleting remote transcription json file failed at location: $path") {
            client.deleteFile(path)
        }
        return true
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    fun deserializeObject(bs: ByteArray, c: Class<*>): Any {
        val stream = ByteArrayInputStream(bs)
        val ois: ObjectInputStream = ClassLoaderObjectInputStream(c, stream)
        val o = ois.readObject()
        if (ois.available() != 0) throw IOException("unexpected data found at end of ObjectInputStream")
        if (!c.isInstance(o)) throw IOException("unexpected class found in ObjectInputStream")
        return o
    }

    /**
     * For each recording with a stored JSON, builds a document stamped with the download time and
     * saves it on the IO dispatcher. A summary is added only when the save returns non-null.
     * Recordings without JSON are skipped, and ones whose segments are all blank are logged
     * without a summary.
     */
    suspend fun fetchTranscriptions(recordings: ArrayList<Recording>): List<TranscriptionSummary> {
        val summaries = ArrayList<TranscriptionSummary>()
        for (recording in recordings) {
            val transcription = downloadTranscriptionJson(recording) ?: continue
            val segments = transcription.segments!!
            if (segments.any { !it.text.isBlank() }) {
                val downloadedAt = currentTimestamp()
                val document = TranscriptionDocument(
                    downloadedAt,
                    segments.map { it.toTranscriptSegment() },
                    transcription.language,
                    transcription.summaries,
                    transcription.titles
                )
                val saved = withContext(Dispatchers.IO) { saveTranscriptionDocument(document) }
                if (saved != null) {
                    // Counts segments with distinct end times, so segments that share an endMs
                    // count once.
                    val distinctCount = document.segments.distinctBy { it.endMs }.size
                    summaries.add(TranscriptionSummary(recording.title, saved, distinctCount, recording.created))
                }
            } else {
                val error = Throwable("ContentError")
                val userId = SupabaseUserManager.userState.value?.userId
                logException("Transcription downloaded, but no content. Info -> recording=$recording for user=$userId", error)
            }
        }
        return summaries
    }

    /**
     * Shared by processRecording, waitForTranscription and fetchTranscriptions. It returns null
     * when no user is signed in, when the file is absent or its existence check fails, or when the
     * download fails.
     */
    suspend fun downloadTranscriptionJson(recording: Recording): TranscriptionOutput? {
        val client = SupabaseUserManager.supabaseClient
        val userId = SupabaseUserManager.userState.value?.userId ?: return null
        val path = "$userId/${recording.created}/transcription.json"
        val fileExists = safeApiCall { client.fileExists(path) }
        if (fileExists != true) {
            log("downloadTranscriptionJsonFile file not present: $path")
            return null
        }
        return safeApiCall(errorMessage = "Downloading transcription json file failed at location: $path") {
            client.downloadTranscription(path)
        }
    }

    /**
     * Returns length bytes starting at i, so i=2 and length=3 on a 5-byte array give bytes 2
     * through 4.
     */
    fun copyRange(i: Int, bs: ByteArray?, length: Int): ByteArray {
        if (bs == null) throw NullPointerException("src == null")
        if (i < 0) throw IllegalArgumentException("offset hast to be >= 0")
        if (length < 0) throw IllegalArgumentException("length hast to be >= 0")
        if (i + length > bs.size) throw IllegalArgumentException("offset + length must not be greater then size of source array")
        return bs.copyOfRange(i, i + length)
    }

    /**
     * Calls body once per key with all of that key's values.
     */
    fun forEachEntry(values: StringValues, body: (String, List<String>) -> Unit) {
        for ((key, value) in values.entries()) body(key, value)
    }

    @JvmStatic
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, columnName: String): Int {
        val index = stmt.findColumnIndex(columnName)
        if (index >= 0) return index
        val columns = (0 until stmt.getColumnCount()).map(stmt::getColumnName)
        throw IllegalArgumentException("Column '$columnName' does not exist. Available columns: [${columns.joinToString(", ")}]")
    }

    fun <M : GeneratedMessageLite.ExtendableMessage<M, *>, T> getExtensionOrNull(
        message: M,
        extension: GeneratedMessageLite.GeneratedExtension<M, T>
    ): T? {
        // Returns null when the extension is unset, rather than the extension's default value.
        return if (message.hasExtension(extension)) message.getExtension(extension) else null
    }

    fun <M : GeneratedMessageLite.ExtendableMessage<M, *>, T> getRepeatedExtension(
        message: M,
        extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>,
        index: Int
    ): T? {
        // Returns null for an index at or past the repeated extension's element count.
        return if (index < message.getExtensionCount(extension)) message.getExtension(extension, index) else null
    }
}
