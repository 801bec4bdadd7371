/*
 * Lets one object answer many callback interfaces, acting on whatever value its constructor stored
 * in target. Each method casts target to the single type it needs, so an instance only serves the
 * methods that match how it was built; any other call fails the cast, and so does every cast on
 * EMPTY_INSTANCE, whose target is null. The work covers menus, rail insets, video frames, profile
 * install logging, swipe dismissal, JSON coding, AES-GCM with a leading IV, cipher provider
 * choice, class lookup and package queries.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.Window
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.navigationrail.NavigationRailView
import java.io.Serializable
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.ProviderException
import java.security.Security
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import javax.crypto.AEADBadTagException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class MultiCallbackHolder : Tracker, FrameListener, ResultListener, StateListener,
    InstallListener, Callback2, JsonHolder, DismissListener {
    /**
     * Set once by whichever constructor ran, and read through a cast by every method that uses it.
     */
    var target: Any? = null

    companion object {
        val EMPTY_INSTANCE: MultiCallbackHolder = MultiCallbackHolder()

        @JvmStatic
        fun buildEmptyResult(node: InputNode): ParsedResult {
            ResultBuilder(10)
            HashMap<Any, Any>()
            throw NullPointerException()
        }
    }

    constructor()

    /**
     * Stores the table's types; getTypeAt later reads this list by index.
     */
    constructor(typeTable: TypeTable) {
        var types: Iterable<MetadataType> = typeTable.types
        // When the lowest flag bit is set, types at firstNullable and after are rebuilt; e.g. with
        // four types and firstNullable 2, indexes 0 and 1 are kept and indexes 2 and 3 are
        // rebuilt.
        if ((typeTable.flags and 1) == 1) {
            val firstNullable = typeTable.firstNullable
            var index = 0
            val result = ArrayList<MetadataType>()
            for (element in types) {
                var type = element
                // every type from firstNullable on is rebuilt as nullable
                if (index >= firstNullable) {
                    val builder = MetadataType.builderOf(type)
                    // A rebuilt type that is not initialized throws IncompleteTypeException, which
                    // aborts construction.
                    builder.flags = builder.flags or 2
                    builder.nullable = true
                    type = builder.build()
                    if (!type.isInitialized()) {
                        throw IncompleteTypeException()
                    }
                }
                result.add(type)
                index++
            }
            types = result
        }
        target = types
    }

    /**
     * Only kind 9 creates the ConcurrentHashMap that getCachedValue reads; any other kind stores a
     * plain Object.
     */
    constructor(kind: Int) {
        if (kind == 9) {
            target = ConcurrentHashMap<Any?, Any?>(16)
        } else {
            target = Any()
        }
    }

    constructor(any: Any?) {
        target = any
    }

    constructor(json: JsonCodec) {
        target = json
    }

    constructor(workDatabase: WorkDatabase) {
        target = workDatabase
    }

    override fun update(menu: MenuModel, closing: Boolean) {
        (target as PopupOwner).onMenuClosed(menu)
    }

    /**
     * Adds system bar insets to the top, bottom and start padding, each edge decided on its own,
     * then applies the padding to the view. End padding is never increased, initialPadding is
     * changed in place, and the insets are returned unchanged.
     */
    override fun applyRailInsets(
        view: View,
        insets: InsetsSnapshot,
        initialPadding: RelativePadding
    ): InsetsSnapshot {
        val systemBarInsets = insets.impl.getInsets(7)
        val railView: NavigationRailView = target as NavigationRailView
        val applyTop: Boolean
        // A non-null x takes priority over fitsSystemWindows; y and z below do the same for the
        // bottom and start edges.
        if (railView.x != null) {
            applyTop = railView.x!!
        } else {
            applyTop = railView.fitsSystemWindows
        }
        if (applyTop) {
            initialPadding.top += systemBarInsets.top
        }
        val applyBottom: Boolean
        if (railView.y != null) {
            applyBottom = railView.y!!
        } else {
            applyBottom = railView.fitsSystemWindows
        }
        if (applyBottom) {
            initialPadding.bottom += systemBarInsets.bottom
        }
        val applyStart: Boolean
        if (railView.z != null) {
            applyStart = railView.z!!
        } else {
            applyStart = railView.fitsSystemWindows
        }
        if (applyStart) {
            var startInset: Int
            val isRtl: Boolean
            // Start maps to the right inset in RTL and to the left inset otherwise; e.g. in RTL
            // with a right inset of 24, start padding grows by 24.
            if (LayoutDirectionHelper.isRtl(view)) {
                isRtl = true
            } else {
                isRtl = false
            }
            if (isRtl) {
                startInset = systemBarInsets.right
            } else {
                startInset = systemBarInsets.left
            }
            initialPadding.start += startInset
        }
        val start: Int = initialPadding.start
        val top: Int = initialPadding.top
        val end: Int = initialPadding.end
        val bottom: Int = initialPadding.bottom
        view.setPaddingRelative(start, top, end, bottom)
        return insets
    }

    /**
     * Posts a first-frame event stamped with elapsedRealtime when the dispatcher has a handler. In
     * either case it marks the renderer's first frame as rendered.
     */
    override fun notifyFrameRendered() {
        val renderer: VideoFrameRenderer = target as VideoFrameRenderer
        Checks.ensureNotNull(renderer.outputSurface)
        val surface: Surface = renderer.outputSurface
        val dispatcher: VideoEventDispatcher = renderer.eventDispatcher
        val handler: Handler? = dispatcher.handler as Handler?
        if (handler != null) {
            val renderTimeMs: Long = SystemClock.elapsedRealtime()
            handler.post(FirstFrameRunnable(dispatcher, surface, renderTimeMs))
        }
        renderer.firstFrameRendered = true
    }

    override fun releaseLatch(outcome: TaskOutcome) {
        (target as CountDownLatch).countDown()
    }

    override fun resetRenderer() {
        (target as VideoFrameRenderer).countDroppedFrames(0, 1)
    }

    /**
     * Passes the menu-open to the window callback if there is one, and returns true whether or not
     * a callback was present.
     */
    override fun isTracked(menu: MenuModel): Boolean {
        val callback: Window.Callback? = (target as PopupOwner).window.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    override fun handleVoidResult(result: Any?) {
        ((target as TaskHandle).task as PendingTask).completionSource.setDone()
    }

    /**
     * Maps the code to its name, logs codes 6, 7 and 8 at error level and all other codes at debug
     * level, then stores the code on the receiver. A code with no name, such as 9, logs an empty
     * message.
     */
    override fun onInstallResult(resultCode: Int, value: Serializable?) {
        val message: String
        when (resultCode) {
            1 -> message = "RESULT_INSTALL_SUCCESS"
            2 -> message = "RESULT_ALREADY_INSTALLED"
            3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> message = "RESULT_NOT_WRITABLE"
            5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> message = "RESULT_IO_EXCEPTION"
            8 -> message = "RESULT_PARSE_EXCEPTION"
            10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> message = ""
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            // The cast requires value to be a Throwable or null here.
            Log.e("ProfileInstaller", message, value as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    /**
     * If the behaviour allows dismissal, slides the child off by its full width, makes it fully
     * transparent and notifies the listener if one is set. Returns whether the child was
     * dismissed.
     */
    override fun dismissView(child: View): Boolean {
        val swipeDismissBehavior = target as SwipeDismissBehavior<*>
        val canSwipeDismissView = swipeDismissBehavior.canSwipeDismissView(child)
        if (canSwipeDismissView) {
            val isRtl = child.layoutDirection == 1
            val swipeDirection = swipeDismissBehavior.e
            // The offset is negative when swipeDirection is 0 in RTL or 1 in LTR; e.g. a 300-pixel
            // child in LTR moves by -300 with swipeDirection 1 and by +300 with swipeDirection 0.
            val directionMultiplier =
                if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) -1 else 1
            val targetTranslation = directionMultiplier * child.width
            child.offsetLeftAndRight(targetTranslation)
            child.alpha = 0.0f
            val listener = swipeDismissBehavior.b
            listener?.onDismiss(child)
        }
        return canSwipeDismissView
    }

    override fun logProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Finds a serializer for type in the codec's module and decodes with it; encodeValue uses the
     * same lookup to encode.
     */
    fun decodeValue(type: TypeInfo, value: String): Any {
        val codec: JsonCodec = target as JsonCodec
        return codec.decode(RuntimeHelpers.serializerFor(codec.module, type) as ValueSerializer, value) as Any
    }

    /**
     * Reads the layout that encryptGcm writes. A tag mismatch is rethrown at once. Any other
     * provider or security error gets exactly one retry after a short random pause, and an error
     * from that retry reaches the caller.
     */
    fun decryptWithRetry(ciphertext: ByteArray, associatedData: ByteArray): ByteArray {
        // 12-byte IV followed by at least the 16-byte tag
        if (ciphertext.size < 12 + 16) {
            throw GeneralSecurityException("ciphertext too short")
        }
        try {
            return decryptGcm(ciphertext, associatedData)
        } catch (e: AEADBadTagException) {
            throw e
        } catch (e: ProviderException) {
            Log.w("e6", "encountered a potentially transient KeyStore error, will wait and retry", e)
            // Math.random() is below 1, so the pause is 0 to 99 ms; the retry still runs if the
            // sleep is interrupted.
            val sleepTimeInMillis = (Math.random() * 100).toInt().toLong()
            try {
                Thread.sleep(sleepTimeInMillis)
            } catch (ignored: InterruptedException) {
            }
            return decryptGcm(ciphertext, associatedData)
        } catch (e: GeneralSecurityException) {
            Log.w("e6", "encountered a potentially transient KeyStore error, will wait and retry", e)
            val sleepTimeInMillis = (Math.random() * 100).toInt().toLong()
            try {
                Thread.sleep(sleepTimeInMillis)
            } catch (ignored: InterruptedException) {
            }
            return decryptGcm(ciphertext, associatedData)
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * Uses the first 12 bytes as the IV and expects a 128-bit tag at the end; e.g. a 60-byte input
     * decrypts bytes 12 to 59 and yields 32 bytes of plaintext once the 16-byte tag is checked.
     */
    fun decryptGcm(data: ByteArray, aad: ByteArray): ByteArray {
        val spec = GCMParameterSpec(128, data, 0,
            12
        )
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, target as SecretKey, spec)
        cipher.updateAAD(aad)
        return cipher.doFinal(
            data, 12, data.size - 12
        )
    }

    fun encodeValue(type: TypeInfo, value: Any): String {
        val codec: JsonCodec = target as JsonCodec
        return codec.encode(RuntimeHelpers.serializerFor(codec.module, type) as ValueSerializer, value)
    }

    @Throws(GeneralSecurityException::class)
    fun encryptGcm(plaintext: ByteArray, aad: ByteArray): ByteArray {
        // Keeps the sum 12 + size + 16 below the Int limit, so the output size cannot overflow.
        if (plaintext.size > Int.MAX_VALUE - 12 - 16) {
            throw GeneralSecurityException("plaintext too long")
        }
        // output layout: 12-byte IV, then ciphertext with the 16-byte tag
        val output = ByteArray(12 + plaintext.size + 16)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed in, so the cipher generates one; it is read back after doFinal and
        // copied into the first 12 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, target as SecretKey)
        cipher.updateAAD(aad)
        // Ciphertext and tag are written from offset 12; e.g. 100 plaintext bytes fill bytes 12 to
        // 127 of a 128-byte output.
        cipher.doFinal(plaintext, 0, plaintext.size, output, 12)
        System.arraycopy(cipher.iv, 0, output, 0,
            12
        )
        return output
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createCipherWithProvider(type: String): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()

        for (n in 0 until 2) {
            val provider = Security.getProvider(providerNames[n])
            if (provider != null) {
                providers.add(provider)
            }
        }

        val iterator = providers.iterator()

        var firstException: Exception? = null
        while (iterator.hasNext()) {
            val provider = iterator.next()
            try {
                return (target as CipherEngineFactory).create(type, provider)
            } catch (e: Exception) {
                if (firstException == null) {
                    firstException = e
                }
            }
        }
        return (target as CipherEngineFactory).create(type, null as Provider?)
    }

    fun findClassByClassId(classId: ClassIdentifier, metadataVersion: MetadataVersion): ClassLookupResult? {
        // Builds a binary class name; e.g. package a.b with relative name Outer.Inner gives
        // a.b.Outer$Inner, and a root package gives Outer$Inner. Returns null if the class can't
        // be loaded or yields no class info.
        val relativeName = classId.relativeName.unsafeName.text.replace('.', '$')
        val packageName = classId.packageName
        val className = if (!packageName.unsafeName.isRoot()) "$packageName.$relativeName" else relativeName
        val loadedClass = RuntimeHelpers.loadClassOrNull(target as ClassLoader, className)
        if (loadedClass != null) {
            val classInfo = RuntimeClassReader.read(loadedClass)
            if (classInfo != null) {
                return ClassLookupResult(classInfo, 16)
            }
        }
        return null
    }

    /**
     * Reads the list stored by the TypeTable constructor; an index out of range throws.
     */
    fun getTypeAt(index: Int): MetadataType {
        return (target as List<*>)[index] as MetadataType
    }

    @Suppress("UNCHECKED_CAST")
    fun getCachedValue(descriptor: FormatDescriptor, key: ValueKey?): Any? {
        // A two-step lookup: descriptor selects an inner map and key selects the value; a missing
        // inner map gives null.
        val map = (target as ConcurrentHashMap<Any?, Any?>)[descriptor] as Map<Any?, Any?>?
        return (if (map != null) map[key] else null)
    }

    /**
     * This method and getAppPackageInfo query the package manager of the Context in target and
     * pass on NameNotFoundException for unknown packages.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppInfo(filterMask: Int, packageName: String): ApplicationInfo {
        val appInfo = (target as Context).packageManager.getApplicationInfo(packageName, filterMask)
        return appInfo
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppPackageInfo(filterMask: Int, packageName: String): PackageInfo {
        val packageInfo = (target as Context).packageManager.getPackageInfo(packageName, filterMask)
        return packageInfo
    }

    /**
     * If the caller is this process, checks this app's own context. Otherwise it resolves the
     * calling uid to a package name and asks the package manager, returning false when no name is
     * found.
     */
    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()

        if (callingUid == android.os.Process.myUid()) {
            val context = target as Context
            return InstantAppChecker.isInstantApp(context)
        } else {
            val packageManager = (target as Context).packageManager
            val nameForUid = packageManager.getNameForUid(Binder.getCallingUid())
            if (nameForUid != null) {
                val callerPackageManager = (target as Context).packageManager
                return callerPackageManager.isInstantApp(nameForUid)
            }
            return false
        }
    }

    fun releaseResources() {
        (target as ComponentHost).controller.release()
    }

    /**
     * eventTime must be non-null, because !! throws before anything is delivered.
     */
    fun submitRequest(eventTime: OperationResult?, success: ArrayList<*>) {
        val sink: ResultSink = target as ResultSink
        sink.deliver(ResultEnvelope(eventTime!!, success))
    }
}
