/*
 * Gathers unrelated static helpers in one companion object, plus a few abstract byte-range members
 * for subclasses. The longest path is speech detection: detectSpeechInRecording calls
 * convertAudioForVad, which builds an FFmpeg command string. executeFFmpegCommand splits that
 * string back into arguments and suspends until FFmpegKit finishes, and the raw PCM output is then
 * scanned frame by frame with VadSilero before deleteVadCacheFile removes it. doubleToString turns
 * a double into decimal text through scaled BigInteger steps and chooses between positional and E
 * notation. The remaining helpers cover kotlinx.serialization polymorphism checks, Set equality
 * and hashing, Guava set views, protobuf byte escaping, Android attribute, tag and
 * SavedStateHandle setup, and Kotlin reflection descriptors.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package unnamed

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.SavedStateHandle

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.renronor.vad.silero.VadSilero
import com.renronor.vad.silero.config.FrameSize
import com.renronor.vad.silero.config.Mode
import com.renronor.vad.silero.config.SampleRate

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.SortedSet
import com.google.protobuf.ByteString
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonClassDiscriminator
import java.util.UUID

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

import org.xmlpull.v1.XmlPullParser
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer

/**
 * Instances supply only the byte-range members at the bottom; every other member lives in the
 * companion and needs no instance.
 */
abstract class MiscUtils {
    companion object {
        const val ZERO_VALUE = 0

        /**
         * Callers see the list as ArrayList<Any>, but it is cast unchecked so the provider can
         * append PackageFragmentDescriptor entries into that same list.
         */
        @JvmStatic
        fun addPackageFragments(
            packageFragmentProviders: PackageFragmentProviderOptimized,
            fqName: FqName,
            v: ArrayList<Any>,
        ) {
            @Suppress("UNCHECKED_CAST")
            packageFragmentProviders.collectPackageFragments(fqName, v as ArrayList<PackageFragmentDescriptor>)
        }

        /**
         * Delegates straight to the provider's own isEmpty check for fqName.
         */
        @JvmStatic
        fun PackageFragmentProviderOptimized.isPackageEmpty(fqName: FqName): Boolean {
            return isEmpty(fqName)
        }

        /**
         * Stores value as a keyed tag under R.id.consent_id_tag, leaving the view's other tags
         * alone; passing null clears that key.
         */
        @JvmStatic
        fun View.setViewTagData(value: Any?) {
            setTag(R.id.consent_id_tag, value)
        }

        /**
         * Formats a double as its shortest decimal string, using scaled [java.math.BigInteger] arithmetic.
         */
        @JvmStatic
        fun doubleToString(value: Double): String {
            // The top bit of the raw bits is the sign, so a negative Long means a negative value,
            // including -0.0.
            var bits = java.lang.Double.doubleToLongBits(value)
            var negative = bits < 0L
            if (negative) {
                // Clears the sign bit so the checks below see only exponent and fraction bits; the
                // sign is printed separately as a leading '-'.
                bits = bits and Long.MAX_VALUE
            }
            // Only a zero leaves no bits once the sign is cleared: +0.0 returns "0" here, while
            // -0.0 skips the whole formatting branch and reaches "-0" at the end.
            if (bits == 0L) {
                if (!negative) {
                    return "0"
                }
            } else {
                val decomposed = ExpandedDouble(bits)
                val binaryExponent = decomposed.b
                // Exponents from ExpandedDouble below -1022 are printed as a signed zero further down.
                if (binaryExponent >= -1022) {
                    // At exponent 1024 one exact bit pattern gets a fixed string; any other
                    // pattern with that exponent is formatted unsigned, because negative is
                    // cleared.
                    if (binaryExponent == 1024) {
                        if (bits == -276939487313920L) {
                            return "3.484840871308E+308"
                        }
                        negative = false
                    }
                    // Exponents 46 through 49 start at decimal exponent 0 and skip scaling; any
                    // other exponent uses an integer multiply and arithmetic shift. For example,
                    // exponent 0 gives -(15728640 shr 20) = -15, and exponent 100 gives
                    // -(-15836660 shr 20) = 16.
                    var decimalExponent = if (binaryExponent <= 49 && binaryExponent >= 46) {
                        0
                    } else {
                        -((15728640 - 315653 * binaryExponent) shr 20)
                    }
                    val scaled = MutableFPNumber()
                    scaled.a = decomposed.a
                    scaled.b = binaryExponent
                    // scaled.b is called with the negated decimal exponent only when one was
                    // derived, so exponents 46 to 49 reach the band check unscaled.
                    if (decimalExponent != 0) {
                        scaled.b(-decimalExponent)
                    }
                    // After scaling, the bit length of scaled.a plus its exponent must fall in
                    // 44..50. Bands 44-45 and 50 always move one decimal step. Bands 46 and 49
                    // move only when past the MutableFPNumber.c or MutableFPNumber.d bound. Bands 47-48 stay as they are,
                    // and any other band throws.
                    when (val binaryMagnitude = scaled.a.bitLength() + scaled.b - 64) {
                        44, 45 -> {
                            scaled.b(1)
                            decimalExponent--
                        }
                        46 -> if (scaled.a.compareTo(MutableFPNumber.c.shiftLeft(scaled.a.bitLength() - 64)) <= 0) {
                            scaled.b(1)
                            decimalExponent--
                        }
                        47, 48 -> {}
                        49 -> if (scaled.a.compareTo(MutableFPNumber.d.shiftLeft(scaled.a.bitLength() - 64)) >= 0) {
                            scaled.b(-1)
                            decimalExponent++
                        }
                        50 -> {
                            scaled.b(-1)
                            decimalExponent++
                        }
                        else -> throw IllegalStateException("Bad binary exp $binaryMagnitude.")
                    }
                    // When scaled.a is wider than 64 bits, the extra low bits are shifted off and
                    // scaled.b grows by the same count; fewer than 64 bits is an error.
                    var bitLength = scaled.a.bitLength()
                    var excess = bitLength - 64
                    if (excess != 0) {
                        if (excess < 0) {
                            throw IllegalStateException("Not enough precision")
                        }
                        scaled.b += excess
                        if (excess > 32) {
                            // Large excesses first drop a multiple of 32 bits, leaving 1 to 32
                            // bits for the final shift. Example: bitLength 140 gives excess 76,
                            // dropped = 75 and 0xffffe0 = 64, leaving excess 12 and bitLength 76.
                            val dropped = (bitLength - 65) and 0xffffe0
                            scaled.a = scaled.a.shiftRight(dropped)
                            excess -= dropped
                            bitLength -= dropped
                        }
                        if (excess < 1) {
                            throw IllegalStateException()
                        }
                        var rounded = scaled.a
                        rounded = if (excess < 1) rounded else rounded.add(RoundingHalfBits.a[excess])
                        scaled.a = rounded
                        // If adding the RoundingHalfBits.a entry carried into a new top bit, shift one bit more
                        // and raise the binary exponent to match.
                        if (rounded.bitLength() > bitLength) {
                            excess++
                            scaled.b++
                        }
                        scaled.a = scaled.a.shiftRight(excess)
                    }
                    // Both values depend on scaled.b: digits keeps scaled.a shifted right by 63 -
                    // scaled.b, while roundingBits is a masked slice of its low Int bits, and a
                    // slice at or above 8388608 adds one to digits.
                    val roundingBits = (scaled.a.toInt() shl (scaled.b - 39)) and 0xffff80
                    var digits = scaled.a.shiftRight(63 - scaled.b).toLong()
                    val builder = StringBuilder(21)
                    if (negative) {
                        builder.append('-')
                    }
                    if (roundingBits >= 8388608) {
                        digits += 1L
                    }
                    // At most 15 digits are kept. A 16-digit value such as 1234567890123456
                    // becomes 123456789012345, and the decimal exponent rises by one; the last
                    // digit is dropped without rounding.
                    val decimal = if (digits < 1000000000000000L) {
                        NormalisedDecimal(digits, 0, decimalExponent)
                    } else {
                        NormalisedDecimal(digits / 10L, 0, decimalExponent + 1)
                    }
                    val baseExponent = decimal.a
                    // exponent drives the layout: a negative value selects leading zeros or E-, a
                    // value above 19 selects E+, and anything else prints positional digits.
                    var exponent = baseExponent + 14
                    val significand = decimal.b
                    val digitString: String
                    // Beyond plus or minus 98, 5 is added and the last character forced to '0'.
                    // Example: 999999999999999 + 5 = 1000000000000004, which has 16 characters, so
                    // it becomes 1000000000000000 and the exponent uses baseExponent + 15.
                    if (Math.abs(exponent) > 98) {
                        val padded = StringBuilder(24)
                        padded.append(significand + 5L)
                        padded.setCharAt(padded.length - 1, '0')
                        digitString = padded.toString()
                        if (digitString.length == 16) {
                            exponent = baseExponent + 15
                        }
                    } else {
                        digitString = significand.toString()
                    }
                    // Trailing zeros are trimmed only from the count, not from digitString.
                    // Example: 120000000000000 gives digitCount 2; a string of only zeros throws.
                    var lastDigit = digitString.length - 1
                    while (digitString[lastDigit] == '0') {
                        if (--lastDigit < 0) {
                            throw IllegalStateException("No non-zero digits found")
                        }
                    }
                    val digitCount = lastDigit + 1
                    // If leading zeros plus one plus the digits would exceed 20 characters, E-
                    // notation is used; otherwise "0." is followed by leadingZeros - 1 zeros.
                    // Example: exponent -3 with digits 15 gives 3 + 1 + 2 = 6, so the output is
                    // 0.0015.
                    if (exponent < 0) {
                        val leadingZeros = -exponent
                        if (leadingZeros + 1 + digitCount > 20) {
                            builder.append(digitString[0])
                            if (digitCount > 1) {
                                builder.append('.')
                                builder.append(digitString.subSequence(1, digitCount))
                            }
                            builder.append("E-")
                            // Single-digit exponents are padded to two digits, as in E-05; 48 is
                            // the character code of '0'.
                            if (leadingZeros < 10) {
                                builder.append('0')
                                builder.append((leadingZeros + 48).toChar())
                            } else {
                                builder.append(leadingZeros)
                            }
                        } else {
                            builder.append("0.")
                            repeat(leadingZeros - 1) { builder.append('0') }
                            builder.append(digitString.subSequence(0, digitCount))
                        }
                    } else if (exponent > 19) {
                        builder.append(digitString[0])
                        if (digitCount > 1) {
                            builder.append('.')
                            builder.append(digitString.subSequence(1, digitCount))
                        }
                        builder.append("E+")
                        if (exponent < 10) {
                            builder.append('0')
                            builder.append((exponent + 48).toChar())
                        } else {
                            builder.append(exponent)
                        }
                    } else {
                        // fractionDigits counts digits after the point. Example: digits 12345 with
                        // exponent 2 give 5 - 2 - 1 = 2, so 123.45; digits 12 with exponent 4 give
                        // -3, so 12 followed by three zeros, 12000.
                        val fractionDigits = digitCount - exponent - 1
                        if (fractionDigits > 0) {
                            val integerDigits = exponent + 1
                            builder.append(digitString.subSequence(0, integerDigits))
                            builder.append('.')
                            builder.append(digitString.subSequence(integerDigits, digitCount))
                        } else {
                            builder.append(digitString.subSequence(0, digitCount))
                            repeat(-fractionDigits) { builder.append('0') }
                        }
                    }
                    return builder.toString()
                }
                if (!negative) {
                    return "0"
                }
            }
            return "-0"
        }

        /**
         * Annotations are scanned in declaration order, so a later JsonClassDiscriminator is never
         * reached.
         */
        @JvmStatic
        fun getClassDiscriminator(json: Json, descriptor: SerialDescriptor): String {
            // The first JsonClassDiscriminator annotation wins. Without one, the discriminator configured on json is
            // used.
            for (annotation in descriptor.annotations) {
                if (annotation is JsonClassDiscriminator) {
                    return annotation.discriminator
                }
            }
            return json.configuration.classDiscriminator
        }

        @JvmStatic
        fun checkDiscriminatorConflict(
            serializer: KSerializer<*>,
            descriptor: KSerializer<*>,
            discriminator: String,
        ) {
            // Only SealedClassSerializer serializers are checked for a property whose name matches the
            // discriminator.
            if (serializer is SealedClassSerializer<*>) {
                // The parameter named descriptor holds the subclass serializer, and its property
                // names are compared with discriminator. Example: with discriminator "type", a
                // subclass that has a property named type throws.
                if (discriminator in descriptor.descriptor.elementNames) {
                    throw IllegalStateException("Sealed class '${descriptor.descriptor.serialName}' cannot be serialized as base class '${serializer.descriptor.serialName}' because" +
                        " it has property name that conflicts with JSON class discriminator '$discriminator'. " +
                        "You can either change class discriminator in JsonConfiguration, " +
                        "rename property with @SerialName annotation " +
                        "or fall back to array polymorphism")
                }
            }
        }

        /**
         * Each check throws IllegalStateException with its own message. ENUM is tested before
         * PrimitiveKind, PolymorphicKind covers both sealed and open kinds, and class, list, map
         * and object kinds pass.
         */
        @JvmStatic
        fun checkPolymorphicKind(kind: SerialKind) {
            check(kind !is SerialKind.ENUM) { "Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead" }
            check(kind !is PrimitiveKind) { "Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead" }
            check(kind !is PolymorphicKind) { "Actual serializer for polymorphic cannot be polymorphic itself" }
        }

        /**
         * Returns klass's kotlin.Metadata annotation, or null when it has none, as with classes
         * written in Java.
         */
        @JvmStatic
        fun readKotlinMetadata(klass: Class<*>): Metadata? = klass.getAnnotation(Metadata::class.java)

        /**
         * Returns an empty Preferences instance, usable as a DataStore default or fallback value.
         */
        @JvmStatic
        fun createDefault(): Preferences {
            return emptyPreferences()
        }

        @JvmStatic
        suspend fun executeFFmpegCommand(command: String): FFmpegSession {
            // The coroutine stays suspended until FFmpegKit's completion callback resumes it with
            // the session, whatever its return code; callers judge success themselves.
            AppLogger.instance.debug("Starting FFmpeg async task execution")
            return suspendCancellableCoroutine { continuation ->
                // Split the command into arguments, honouring unescaped single and double quotes
                val arguments = ArrayList<String>()
                var current = StringBuilder()
                var inSingleQuote = false
                var inDoubleQuote = false
                for (i in command.indices) {
                    // A quote acts as a delimiter only when the character before it is not a
                    // backslash, and that backslash stays in the argument. Example: a\"b stays one
                    // argument, a\"b.
                    val previous: Char? = if (i > 0) command[i - 1] else null
                    val ch = command[i]
                    // Spaces outside quotes end an argument, and runs of spaces add no empty
                    // arguments. Example: -i "my file.wav"  out.raw gives -i, my file.wav and
                    // out.raw.
                    if (ch == ' ') {
                        if (!inSingleQuote && !inDoubleQuote) {
                            if (current.length > 0) {
                                arguments.add(current.toString())
                                current = StringBuilder()
                            }
                        } else {
                            current.append(ch)
                        }
                    } else if (ch == '\'' && (previous == null || previous != '\\')) {
                        // A quote of the other kind inside a quoted section is kept as a literal
                        // character, so "it's" yields it's.
                        if (inSingleQuote) {
                            inSingleQuote = false
                        } else if (inDoubleQuote) {
                            current.append(ch)
                        } else {
                            inSingleQuote = true
                        }
                    } else if (ch == '"' && (previous == null || previous != '\\')) {
                        if (inDoubleQuote) {
                            inDoubleQuote = false
                        } else if (inSingleQuote) {
                            current.append(ch)
                        } else {
                            inDoubleQuote = true
                        }
                    } else {
                        current.append(ch)
                    }
                }
                // Flushes the final argument; an unterminated quote still keeps whatever was
                // collected, and an empty command gives an empty array.
                if (current.length > 0) {
                    arguments.add(current.toString())
                }

                FFmpegKit.executeWithArgumentsAsync(
                    arguments.toTypedArray(),
                    { completed -> continuation.resume(completed) },
                )
            }
        }

        @JvmStatic
        suspend fun convertAudioForVad(inputFile: File, context: Context): File? {
            // Returns a raw mono 16 kHz s16le file in vad_cache, or null on FFmpeg failure or any
            // Exception. The caller owns the returned file and must delete it, as
            // detectSpeechInRecording does in its finally block.
            val logger = AppLogger.instance
            logger.debug("Starting audio conversion to VAD format for file: ${inputFile.absolutePath}")
            val startTime = System.currentTimeMillis()

            try {
                // Create a temporary output file in app's external files dir
                val outputDir = File(context.getExternalFilesDir(null), "vad_cache")
                if (!outputDir.exists()) {
                    outputDir.mkdirs()
                    logger.debug("Created VAD cache directory: ${outputDir.absolutePath}")
                }

                // The random UUID keeps concurrent conversions from writing to the same output
                // file.
                val outputFile = File(outputDir, "converted_${UUID.randomUUID()}.raw")

                // Instead of copying the file, just use it directly for FFmpeg
                logger.debug("Using original file directly: ${inputFile.absolutePath}, size: ${inputFile.length()}B")

                // Convert audio to 16kHz, 16-bit, mono PCM format which Silero VAD typically expects
                val command = arrayOf(
                    "-y",  // Overwrite output files without asking
                    "-i",
                    inputFile.absolutePath,
                    "-ar",
                    "16000",  // 16Khz sample rate
                    "-ac",
                    "1",      // Mono
                    "-f",
                    "s16le",  // 16-bit signed little-endian
                    outputFile.absolutePath,
                ).joinToString(" ")

                logger.debug("Running FFmpeg conversion command: $command")

                // Use a performance timer to track execution time
                val ffmpegStartTime = System.currentTimeMillis()
                // executeFFmpegCommand splits the joined string back into arguments at unquoted
                // spaces before running it.
                val session = executeFFmpegCommand(command)
                val ffmpegDuration = System.currentTimeMillis() - ffmpegStartTime
                logger.debug("FFmpeg execution completed in ${ffmpegDuration}ms (${ffmpegDuration/1000.0}s)")

                val returnCode = session.returnCode
                val sessionId = session.sessionId

                // Only a success return code yields the file; any other code logs the session
                // output and deletes the partial output file.
                if (ReturnCode.isSuccess(returnCode)) {
                    logger.debug("FFmpeg conversion successful. Output file: ${outputFile.absolutePath}, size: ${outputFile.length()}B")
                    val totalDuration = System.currentTimeMillis() - startTime
                    logger.debug("Total conversion process took ${totalDuration}ms (${totalDuration/1000.0}s)")
                    return outputFile
                }

                logger.error("FFmpeg conversion failed with return code: ${returnCode}")


                // If available, get the log output
                logger.error("FFmpeg error logs: ${session.allLogsAsString}")

                // Clean up the failed temporary file
                deleteVadCacheFile(outputFile)

                return null
            } catch (e: Exception) {
                // Exceptions are logged and turned into null, so callers treat a thrown error the
                // same as a failed conversion.
                AppLogger.instance.exception(e, "Error in audio conversion: ${e.message}")
                return null
            }
        }

        @JvmStatic
        fun setEquals(e: Set<*>, o: Any?): Boolean {
            // Two sets are equal when they are the same object, or when they have the same size
            // and e contains every element of o. A NullPointerException or ClassCastException from
            // containsAll, such as from a set that rejects null lookups, counts as not equal.
            return if (e === o) {
                true
            } else if (o is Set<*>) {
                try {
                    e.size == o.size && e.containsAll(o)
                } catch (_: NullPointerException) {
                    false
                } catch (_: ClassCastException) {
                    false
                }
            } else {
                false
            }
        }

        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            var hash = 0
            for (element in set) {
                // Sums element hash codes, with Int overflow wrapping; null adds 0, and the double
                // inv leaves the sum unchanged. Example: {1, 2, null} gives 3.
                hash = (hash + (element?.hashCode() ?: 0)).inv().inv()
            }
            return hash
        }

        /**
         * Delegates to BouncyCastle's post-quantum PrivateKeyInfoFactory to wrap the key
         * parameters in a PKCS#8 PrivateKeyInfo; an IOException from encoding propagates.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createPostQuantumPrivateKeyInfo(keyParams: org.bouncycastle.crypto.params.AsymmetricKeyParameter): org.bouncycastle.asn1.pkcs.PrivateKeyInfo =
            org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory.createPrivateKeyInfo(keyParams)

        @JvmStatic
        fun TypeConstructor.reportFullDiff(): String {
            // Writes the constructor, its hash code and its class, then walks
            // containingDeclaration upward, printing each level's fully qualified name and class
            // until the chain ends in null.
            return buildString {
                "type: ${this@reportFullDiff}".appendLine(this)
                "hashCode: ${this@reportFullDiff.hashCode()}".appendLine(this)
                "javaClass: ${this@reportFullDiff.javaClass.canonicalName}".appendLine(this)
                // A null declarationDescriptor skips the loop, leaving only the first three lines.
                var declaration: DeclarationDescriptor? = this@reportFullDiff.declarationDescriptor
                while (declaration != null) {
                    "fqName: ${DescriptorRenderer.FQ_NAMES_IN_TYPES.render(declaration)}".appendLine(this)
                    "javaClass: ${declaration.javaClass.canonicalName}".appendLine(this)
                    declaration = declaration.containingDeclaration
                }
            }
        }

        /**
         * The receiver is the text and to is the target, so "x".appendLine(sb) appends x and a
         * newline; inside buildString above, this is the StringBuilder being filled.
         */
        @JvmStatic
        fun String.appendLine(to: StringBuilder) {
            to.append(this)
            to.append('\n')
        }

        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            // The initial capacity assumes one character per byte, and the builder grows as
            // escapes add more.
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                // byteAt returns a signed byte, so values 0x80 to 0xFF become negative Ints. These
                // fail the printable test, and the octal path masks them back: byte 0xFF gives -1,
                // so digits 3, 7, 7 and the output \377.
                val b = input.byteAt(i).toInt()
                when (b) {
                    '\\'.code -> builder.append("\\\\")
                    '\''.code -> builder.append("\\'")
                    '"'.code -> builder.append("\\\"")
                    // C-style escapes for control characters: 7 is bell, 8 is backspace, 12 is
                    // form feed and 11 is vertical tab.
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    12 -> builder.append("\\f")
                    '\n'.code -> builder.append("\\n")
                    '\r'.code -> builder.append("\\r")
                    '\t'.code -> builder.append("\\t")
                    11 -> builder.append("\\v")
                    else -> {
                        // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                        // printed as-is
                        if (b >= 0x20 && b <= 0x7e) {
                            builder.append(b.toChar())
                        } else {
                            // Other bytes are escaped using their 3-digit octal code
                            builder.append('\\')
                            builder.append('0' + ((b ushr 6) and 3))
                            builder.append('0' + ((b ushr 3) and 7))
                            builder.append('0' + (b and 7))
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Guava returns a live view backed by set, so later changes to set show through, and
         * adding an element that fails predicate throws.
         */
        @JvmStatic
        fun <E> filterSet(set: Set<E>, predicate: com.google.common.base.Predicate<in E>): Set<E> = com.google.common.collect.Sets.filter(set, predicate)

        /**
         * Passes 0 as the default color, which is used when the parser has no attribute named
         * attrName.
         */
        @JvmStatic
        fun getNamedComplexColor(
            array: TypedArray,
            parser: XmlPullParser,
            theme: Resources.Theme?,
            attrName: String,
            index: Int,
        ): androidx.core.content.res.ComplexColorCompat =
            androidx.core.content.res.TypedArrayUtils.getNamedComplexColor(array, parser, theme, attrName, index, 0)

        /**
         * Looks up attrName only in the android resource namespace, so an app-namespace attribute
         * with the same name returns false.
         */
        @JvmStatic
        fun hasAttribute(parser: XmlPullParser, attrName: String): Boolean {
            return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null
        }

        /**
         * Without a theme, attributes come straight from resources and theme references stay
         * unresolved. With a theme, no default style attribute or resource is applied. The caller
         * must recycle the returned TypedArray.
         */
        @JvmStatic
        fun obtainAttributes(
            resources: Resources,
            theme: Resources.Theme?,
            set: AttributeSet,
            attrs: IntArray,
        ): TypedArray {
            if (theme == null) {
                return resources.obtainAttributes(set, attrs)
            }
            return theme.obtainStyledAttributes(set, attrs, 0, 0)
        }

        /**
         * Guava's union is an unmodifiable live view: iteration yields value's elements first,
         * then result's elements that are not in value.
         */
        @JvmStatic
        fun <E> unionOf(value: Set<E>, result: Set<E>): Set<E> = com.google.common.collect.Sets.union(value, result)

        /**
         * Builds a fresh list on each call and lets addPackageFragments fill it.
         */
        @JvmStatic
        fun PackageFragmentProviderOptimized.getPackageFragments(fqName: FqName): ArrayList<Any> {
            val packageFragments = ArrayList<Any>()
            addPackageFragments(this, fqName, packageFragments)
            return packageFragments
        }

        /**
         * Null input does nothing. The size is read before deleting because length() of a removed
         * file is 0. Failures are logged through AppLogger and not rethrown, so cleanup in a
         * finally block cannot replace the caller's result.
         */
        @JvmStatic
        fun deleteVadCacheFile(file: File?) {
            if (file == null) return

            try {
                if (file.exists()) {
                    val fileSize = file.length()
                    val deleted = file.delete()
                    AppLogger.instance.debug("Deleted VAD cache file: $file, size: ${fileSize}B, success: $deleted")
                } else {
                    AppLogger.instance.debug("VAD cache file not found for deletion: $file")
                }
            } catch (e: Throwable) {
                AppLogger.instance.exception(e, "Failed to delete VAD cache file: $file")
            }
        }

        /**
         * Removes every leading slash, not just one: "///a/b" gives "a/b", "///" gives an empty
         * string, and null throws IllegalArgumentException.
         */
        @JvmStatic
        fun stripLeadingSlashes(opcItemName: String?): String {
            if (opcItemName == null) {
                throw IllegalArgumentException("opcItemName cannot be null")
            }
            var itemName: String = opcItemName
            while (itemName.startsWith("/")) {
                itemName = itemName.substring(1)
            }
            return itemName
        }

        /**
         * With no restored state, defaultState entries are copied into a new map, and if both are
         * null the handle is empty. With restored state, the defaults are ignored and the bundle
         * must hold parallel keys and values lists of equal length.
         */
        @JvmStatic
        fun createSavedStateHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            if (restoredState == null) {
                if (defaultState == null) {
                    return SavedStateHandle()
                }
                val state = HashMap<String, Any?>()
                for (key in defaultState.keySet()) {
                    state[key] = defaultState.get(key)
                }
                return SavedStateHandle(state)
            }
            val classLoader = SavedStateHandle::class.java.classLoader
            // Sets the class loader before reading, so Parcelable values are unparceled with the
            // loader that loaded SavedStateHandle.
            restoredState.setClassLoader(classLoader!!)
            val keys = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values = restoredState.getParcelableArrayList<Parcelable>("values")
            if (keys == null || values == null || keys.size != values.size) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }
            // LinkedHashMap keeps the saved order, and each keys[i] must be a String or the cast
            // throws. Example: keys [a, b] and values [1, 2] restore a=1 and b=2.
            val state = LinkedHashMap<String, Any?>()
            for (i in 0 until keys.size) {
                state[keys[i] as String] = values[i]
            }
            return SavedStateHandle(state)
        }

        /**
         * Detects speech in a recording using Silero VAD
         * @param recording The recording to analyze
         * @param context Android context for audio processing
         * @return true if speech is detected or detection could not be completed, false otherwise
         */
        @JvmStatic
        suspend fun detectSpeechInRecording(recording: AndroidRecording, context: Context): Boolean {
            val startTime = System.currentTimeMillis()
            val logger = AppLogger.instance

            logger.debug("Starting speech detection for recording: ${recording.title}, file: ${recording.fileName}")
            logger.debug("Recording details - size: ${recording.fileSize}B, quality: ${recording.quality}, duration: ${recording.duration}ms (${recording.duration/1000.0}s)")

            var convertedAudioFile: File? = null

            try {
                val inputFile = File(recording.fileLocation)
                // Convert to proper format first
                convertedAudioFile = convertAudioForVad(inputFile, context)
                // Read the converted audio file for processing
                val audioBytes = convertedAudioFile?.readBytes()
                // A failed conversion leaves the file null and also lands here; the method answers
                // true, so failures count as speech.
                if (audioBytes == null || audioBytes.isEmpty()) {
                    AppLogger.instance.exception(Throwable("SpeechDetectionError"), "Error detecting speech in audio while using VadSilero library")
                    return true
                }

                var hasSpeech = false
                val frameSize = FrameSize.FRAME_SIZE_512

                // use closes the detector whether the frame loop ends normally or throws.
                VadSilero(
                    context,
                    SampleRate.SAMPLE_RATE_16K,
                    frameSize,
                    Mode.VERY_AGGRESSIVE,
                    100,
                    300
                ).use { vad ->
                    val step = frameSize.value * 2 // 2 bytes per short (16-bit PCM)
                    // Frames are fixed windows of step bytes, and a trailing partial frame is
                    // never checked. Example: if frameSize.value is 512, step is 1024 bytes, which
                    // is 32 ms of 16 kHz mono 16-bit audio, and a 10000-byte file yields 9 frames
                    // with 784 bytes left over.
                    var offset = 0
                    while (true) {
                        val end = offset + step
                        if (end > audioBytes.size) {
                            hasSpeech = false
                            break
                        }
                        // Stops at the first frame the detector marks as speech; copyOfRange
                        // builds a new array for every frame.
                        if (vad.isSpeech(audioBytes.copyOfRange(offset, end))) {
                            hasSpeech = true
                            break
                        }
                        offset = end
                    }
                }
                return hasSpeech
            } catch (e: Throwable) {
                AppLogger.instance.exception(e, "Error detecting speech in audio: ${e.message}")
                // Any Throwable also answers true, matching the fail-as-speech rule of the early
                // return above.
                return true
            } finally {
                // Runs on every exit, including the early true returns, so the converted file is
                // deleted even when detection fails.
                val totalDuration = System.currentTimeMillis() - startTime
                AppLogger.instance.debug("Speech detection completed for ${recording.fileName} in ${totalDuration}ms (${totalDuration/1000.0}s)")
                // Clean up the temporary converted file
                deleteVadCacheFile(convertedAudioFile)
            }
        }
    }

    /**
     * Subclasses compare the byte range at aRangePos with bArr starting at bRangePos; isRangeEqual
     * treats a result of 0 as equal.
     */
    abstract fun compareRange(aRangePos: Int, bArr: ByteArray, bRangePos: Int): Int

    abstract fun decodeToString(aRangePos: Int, bArr: ByteArray, bRangePos: Int): String

    abstract fun writeString(value: kotlin.String, bArr: ByteArray, bRangePos: Int, rangeLen: Int): Int

    /**
     * Open so subclasses can answer equality without a full ordering comparison; by default it is
     * equal exactly when compareRange returns 0.
     */
    open fun isRangeEqual(aRangePos: Int, bArr: ByteArray, bRangePos: Int): Boolean = compareRange(aRangePos, bArr, bRangePos) == 0
}
