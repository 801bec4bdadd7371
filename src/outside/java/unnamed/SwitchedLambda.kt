package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import ai.transcription.recorder.voice.summarize.credits.CreditsFragment
import ai.transcription.recorder.voice.summarize.permissions.PermissionsFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Parcelable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.sessions.settings.SettingsCache
import java.io.File
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.math.max
import kotlin.jvm.internal.Lambda
import okio.Path.Companion.toOkioPath
import kotlin.math.min

// Several no-argument lambdas share this class; the id selects which body runs.
class SwitchedLambda(@JvmField val captured: Any?, @JvmField val id: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Wraps a producer under id 15, so invoking the result returns that producer's list or an
     * empty list when the peer is unverified.
     */
    constructor(producer: () -> Any?) : this(producer as Any?, 15)

    override fun invoke(): Any? = when (id) {
        0 -> (captured as OwnerProducerLambda).invoke() as ViewModelStoreOwner

        // Decodes an image source into a drawable, applying its EXIF orientation.
        1 -> {
            val bitmapFactoryOptions = BitmapFactory.Options()
            val request = captured as cj
            val source = request.a
            val inputStream = source.g()
            val peekStream = Zi(inputStream)
            val bufferedSource = eO0.c(peekStream)

            // Decode the stream's bounds.
            bitmapFactoryOptions.inJustDecodeBounds = true
            BitmapFactory.decodeStream(pj(bufferedSource.e(), 2), null, bitmapFactoryOptions)
            // Any exception the stream wrapper recorded during the read is rethrown here, so a
            // failed read surfaces instead of a null or partial decode.
            peekStream.c?.let { throw it }
            bitmapFactoryOptions.inJustDecodeBounds = false

            // Decode the image's EXIF data.
            val outMimeType = bitmapFactoryOptions.outMimeType
            // An unknown policy name throws ZM rather than falling back to a default.
            val readExif = when (request.d.name) {
                "RESPECT_PERFORMANCE" -> outMimeType != null && Ca0.a.contains(outMimeType)
                "IGNORE" -> false
                "RESPECT_ALL" -> true
                else -> throw ZM(0)
            }
            val exifData = if (readExif) {
                val exif = va0(wa0(pj(bufferedSource.e(), 2)))
                val flipAttribute = exif.c("Orientation")
                // A missing or non-numeric orientation counts as 1, which neither flips nor
                // rotates.
                val flipOrientation = if (flipAttribute != null) {
                    try {
                        flipAttribute.e(exif.f)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                // Orientations 2, 4, 5 and 7 are the mirrored ones; rotation is read separately
                // below.
                val isFlipped = flipOrientation == 2 || flipOrientation == 7 ||
                    flipOrientation == 4 || flipOrientation == 5
                val rotationAttribute = exif.c("Orientation")
                val rotationOrientation = if (rotationAttribute != null) {
                    try {
                        rotationAttribute.e(exif.f)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                val rotationDegrees = when (rotationOrientation) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                oa0(rotationDegrees, isFlipped)
            } else {
                oa0.c
            }
            peekStream.c?.let { throw it }

            // The decoded bitmap is never drawn into directly; any orientation change draws into a
            // new bitmap instead.
            bitmapFactoryOptions.inMutable = false

            request.b
                .c
                ?.let { bitmapFactoryOptions.inPreferredColorSpace = it }
            bitmapFactoryOptions.inPremultiplied = request.b.h

            var config = request.b.b
            // Ensure a software config when the bitmap has to be transformed.
            if ((exifData.a || exifData.b > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // JPEG has no alpha channel, so the 16-bit config loses no transparency when
            // request.b.g allows it.
            if (request.b.g &&
                config == Bitmap.Config.ARGB_8888 &&
                bitmapFactoryOptions.outMimeType == "image/jpeg"
            ) {
                config = Bitmap.Config.RGB_565
            }
            // A wide-gamut F16 source stays F16 unless a hardware bitmap was requested.
            bitmapFactoryOptions.inPreferredConfig =
                if (bitmapFactoryOptions.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

            val metadata = source.e()
            if (metadata is Th1 && request.b.d == Vq1.c) {
                // Decode at the resource's own density.
                bitmapFactoryOptions.inSampleSize = 1
                bitmapFactoryOptions.inScaled = true
                bitmapFactoryOptions.inDensity = metadata.o
                // The framework scales from inDensity to inTargetDensity, so the bitmap matches
                // the display.
                bitmapFactoryOptions.inTargetDensity = request.b.a.resources.displayMetrics.densityDpi
            } else {
                // Calculate the image's sample size based on the input size and resulting output size.
                val srcWidth = bitmapFactoryOptions.outWidth
                val srcHeight = bitmapFactoryOptions.outHeight
                // If the bounds decode yielded no size, the image is decoded as is, without
                // sampling or scaling.
                if (srcWidth > 0 && srcHeight > 0) {
                    val dstSize = request.b.d
                    val dstWidth: Int
                    val dstHeight: Int
                    // The target size refers to the oriented image, so a 90 or 270 degree rotation
                    // swaps width and height.
                    if (exifData.b == 90 || exifData.b == 270) {
                        dstWidth = srcHeight
                        dstHeight = srcWidth
                    } else {
                        dstWidth = srcWidth
                        dstHeight = srcHeight
                    }
                    val size = request.b.e
                    // Vq1.c keeps the source dimensions, giving a ratio of 1.
                    val dstScaledWidth = if (dstSize == Vq1.c) dstWidth else i.e(dstSize.a, size)
                    val dstScaledHeight = if (dstSize == Vq1.c) dstHeight else i.e(dstSize.b, size)

                    // highestOneBit keeps sampling to a power of two. For 4000x3000 into 1000x1000
                    // the ratios 4 and 3 become 4 and 2; INSIDE takes 4, OUTSIDE takes 2. When
                    // upscaling, the integer ratio is 0, so coerceAtLeast raises it to 1.
                    val widthInSampleSize = Integer.highestOneBit(dstWidth / dstScaledWidth)
                    val heightInSampleSize = Integer.highestOneBit(dstHeight / dstScaledHeight)
                    val sampleSize = when (size) {
                        il1.OUTSIDE -> min(widthInSampleSize, heightInSampleSize)
                        il1.INSIDE -> max(widthInSampleSize, heightInSampleSize)
                    }.coerceAtLeast(minimumValue = 1)
                    bitmapFactoryOptions.inSampleSize = sampleSize

                    // This is the scale still needed after sampling. With OUTSIDE and sample size
                    // 2, 4000x3000 becomes 2000x1500, giving 0.5 and 0.667; max picks 0.667 so
                    // both sides cover 1000.
                    val widthScale = dstScaledWidth / (dstWidth / sampleSize.toDouble())
                    val heightScale = dstScaledHeight / (dstHeight / sampleSize.toDouble())
                    val scale =
                        when (size) {
                            il1.OUTSIDE -> max(widthScale, heightScale)
                            il1.INSIDE -> min(widthScale, heightScale)
                        }.let { v ->
                            if (request.b.f && v > 1) {
                                1.0
                            } else {
                                v
                            }
                        }

                    // The scale is expressed as a density ratio, with Int.MAX_VALUE as the fixed
                    // side for precision. A scale of 0.5 gives inDensity MAX and inTargetDensity
                    // about MAX/2.
                    bitmapFactoryOptions.inScaled = scale != 1.0
                    if (scale != 1.0) {
                        if (scale > 1) {
                            // Scale up.
                            bitmapFactoryOptions.inDensity = RJ1.Q(Int.MAX_VALUE / scale)
                            bitmapFactoryOptions.inTargetDensity = Int.MAX_VALUE
                        } else {
                            // Scale down.
                            bitmapFactoryOptions.inDensity = Int.MAX_VALUE
                            bitmapFactoryOptions.inTargetDensity = RJ1.Q(Int.MAX_VALUE * scale)
                        }
                    }
                } else {
                    bitmapFactoryOptions.inSampleSize = 1
                    bitmapFactoryOptions.inScaled = false
                }
            }

            // use closes the source once the final decode finishes.
            val outBitmap = bufferedSource.use {
                BitmapFactory.decodeStream(pj(it, 2), null, bitmapFactoryOptions)
            }
            peekStream.c?.let { throw it }
            checkNotNull(value = outBitmap) { "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format." }

            // With the bitmap density equal to the resources' density, BitmapDrawable reports the
            // decoded size without further scaling.
            outBitmap.density = request.b.a.resources.displayMetrics.densityDpi

            var exifBitmap = outBitmap

            // Apply any necessary EXIF transformations to the bitmap.
            if (exifData.a || exifData.b > 0) {
                val matrix = Matrix()
                val cx = exifBitmap.width / 2f
                val cy = exifBitmap.height / 2f
                // Flip the bitmap horizontally.
                if (exifData.a) {
                    // The post operations apply in call order: the flip happens before the
                    // rotation.
                    matrix.postScale(-1f, 1f, cx, cy)
                }
                // Rotate the bitmap clockwise.
                if (exifData.b > 0) {
                    matrix.postRotate(exifData.b.toFloat(), cx, cy)
                }

                // Ensure that the new bitmap's top and left are both zero.
                val rect = RectF(
                    0f,
                    0f,
                    exifBitmap.width.toFloat(),
                    exifBitmap.height.toFloat(),
                )
                // Rotating about the center can move the origin. A 400x200 bitmap rotated 90
                // degrees about (200,100) maps to x 100..300 and y -100..300, so it is translated
                // by (-100, 100).
                matrix.mapRect(rect)
                if (rect.left != 0f || rect.top != 0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }

                // A 90 or 270 degree rotation needs a canvas with width and height swapped.
                val rotatedBitmap = if (exifBitmap.let { exifData.b == 90 || exifData.b == 270 }) {
                    Bitmap.createBitmap(
                        exifBitmap.height,
                        exifBitmap.width,
                        exifBitmap.config ?: Bitmap.Config.ARGB_8888,
                    )
                } else {
                    Bitmap.createBitmap(
                        exifBitmap.width,
                        exifBitmap.height,
                        exifBitmap.config ?: Bitmap.Config.ARGB_8888,
                    )
                }
                Canvas(rotatedBitmap).drawBitmap(exifBitmap, matrix, Aa0.a)
                // The source bitmap is recycled only after it has been drawn into its replacement.
                exifBitmap.recycle()
                exifBitmap = rotatedBitmap
            }

            // The flag is true when the image was subsampled or density-scaled rather than decoded
            // at full size.
            uY(
                BitmapDrawable(request.b.a.resources, exifBitmap),
                bitmapFactoryOptions.inSampleSize > 1 || bitmapFactoryOptions.inScaled,
            )
        }

        2 -> captured as ChattingFragment

        3 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        4 -> {
            (captured as BR).m = null
            Unit
        }

        5 -> {
            (captured as CS).a(bm0("Your device doesn't support credential manager"))
            Unit
        }

        6 -> captured as CreditsFragment

        7 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        8 -> captured as OwnerFragment

        9 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        10 -> captured as RecordingEditFragment

        11 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        12 -> captured as HostFragment

        13 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        14 -> captured as List<*>

        // Peer certificates, or an empty list when the peer is unverified.
        15 -> try {
            (captured as () -> Any?).invoke() as List<*>?
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any>()
        }

        16 -> {
            val navController = captured as NavController
            NavInflater(navController.context, navController.navigatorProvider)
        }

        // Creates the NavController of a NavHostFragment and restores its saved state.
        17 -> {
            val fragment = captured as NavHostFragment
            // The fragment must be attached, because its context builds the controller.
            val context = fragment.o() ?: throw IllegalStateException(
                "NavController cannot be created before the fragment is attached",
            )
            val navController = gT0(context)
            // The observer is re-registered only when the owner changes.
            if (fragment != navController.o) {
                val previousOwner = navController.o
                val lifecycleObserver = navController.s
                if (previousOwner != null) {
                    previousOwner.i()?.g1(lifecycleObserver)
                }
                navController.o = fragment
                fragment.o0.K0(lifecycleObserver)
            }
            val viewModelStore = fragment.e()
            val currentViewModel = navController.p
            val factory = WS0.c
            val extras = zS.b
            val provider = kQ1(viewModelStore, factory, extras)
            val modelClass = RJ1.D(WS0::class.java)
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            if (currentViewModel !=
                provider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as WS0?
            ) {
                // The ViewModel cannot be replaced once the back stack in g holds entries.
                if (!navController.g.isEmpty()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                }
                val newProvider = kQ1(viewModelStore, factory, extras)
                val newModelClass = RJ1.D(WS0::class.java)
                val newQualifiedName = newModelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                navController.p = newProvider.n(
                    newModelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + newQualifiedName,
                ) as WS0
            }
            val dialogContext = fragment.W()
            val dialogFragmentManager = fragment.n()
            val navigatorProvider = navController.v
            navigatorProvider.a(F30(dialogContext, dialogFragmentManager))
            val context2 = fragment.W()
            val childFragmentManager = fragment.n()
            val fragmentContainerId = fragment.U
            val containerId =
                if (fragmentContainerId == 0 || fragmentContainerId == -1) 2131362448 else fragmentContainerId
            navigatorProvider.a(li0(context2, childFragmentManager, containerId))
            val bundle = (fragment.s0.h as g8).c("android-support-nav:fragment:navControllerState")
            if (bundle != null) {
                bundle.classLoader = context.classLoader
                navController.d = bundle.getBundle("android-support-nav:controller:navigatorState")
                navController.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
                val backStackStates = navController.n
                // Old entries are cleared so the restored states replace them rather than merge.
                backStackStates.clear()
                val intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                val stringArrayList =
                    bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                // Ids are paired with names by index, so the name list must have at least as many
                // entries as the id array.
                if (intArray != null && stringArrayList != null) {
                    var index = 0
                    for (destinationId in intArray) {
                        navController.m.put(destinationId, stringArrayList[index])
                        index++
                    }
                }
                val stateIds =
                    bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                if (stateIds != null) {
                    for (stateId in stateIds) {
                        // Get each state by id
                        val parcelableArray =
                            bundle.getParcelableArray("android-support-nav:controller:backStackStates:$stateId")
                        if (parcelableArray != null) {
                            val states = Ua<QS0>(parcelableArray.size)
                            val iterator = TX0.t(parcelableArray)
                            while (iterator.hasNext()) {
                                val parcelable = iterator.next() as Parcelable
                                states.addLast(parcelable as QS0)
                            }
                            backStackStates[stateId] = states
                        }
                    }
                }
                navController.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            (fragment.s0.h as g8).f("android-support-nav:fragment:navControllerState", iN(navController, 3))
            // A graph id from saved state replaces fragment.z0 before the graph is chosen.
            val graphIdBundle = (fragment.s0.h as g8).c("android-support-nav:fragment:graphId")
            if (graphIdBundle != null) {
                fragment.z0 = graphIdBundle.getInt("android-support-nav:fragment:graphId")
            }
            (fragment.s0.h as g8).f("android-support-nav:fragment:graphId", iN(fragment, 4))
            val graphId = fragment.z0
            val navInflater = navController.C
            // Graph id 0 means none; the arguments are tried next, and if they also give 0 no
            // graph is set.
            if (graphId != 0) {
                navController.o((navInflater.value as hT0).b(graphId), null)
            } else {
                val arguments = fragment.v
                val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startDestinationArgs =
                    arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (argumentGraphId != 0) {
                    navController.o((navInflater.value as hT0).b(argumentGraphId), startDestinationArgs)
                }
            }
            navController
        }

        18 -> "Unexpected end of input: yet to parse ".plus(
            (captured as gW0)
                .b(),
        )

        19 -> captured as PermissionsFragment

        20 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        21 -> "Unexpected end of input: yet to parse '" + (captured as W11).a + '\''

        22 -> captured as ScreenFragment

        23 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        24 ->
            ((captured as FileProducerLambda).invoke() as File)
                .also { file ->
                    check(value = file.extension == "preferences_pb") {
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    }
                }.absoluteFile.let { it.toOkioPath() }

        // e!! throws when e is null; every certificate must be an X509Certificate or the cast
        // throws.
        25 -> (captured as Ba1).e!!.a().map { it as X509Certificate }

        26 -> captured as NotebooksFragment

        27 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        28 -> SettingsCache(captured as VV)

        else -> xG1.E(captured as vM1)
    }

}
