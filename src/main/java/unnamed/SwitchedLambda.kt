/*
 * One class serves as many separate no-argument lambdas, and id picks the body that invoke runs
 * against the single captured value. Several ids only cast captured to a fragment type, and others
 * invoke a captured SwitchedLambda and cast its result to ViewModelStoreOwner, so an id 3 instance
 * can wrap an id 2 instance. The remaining ids build an error message, a certificate list, a
 * NavInflater, a NavController or a DataStore file path. Each body casts captured without checking
 * it, so a captured value of the wrong type throws ClassCastException when invoke runs.
 */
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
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
     * A bare producer always gets id 15, which treats it as a supplier of a certificate list.
     */
    constructor(producer: () -> Any?) : this(producer as Any?, 15)

    /**
     * Any id outside 0 to 28 reaches the else branch and returns the viewModelStore of the
     * captured owner.
     */
    override fun invoke(): Any? = when (id) {
        0 -> (captured as OwnerProducerLambda).invoke() as ViewModelStoreOwner

        // Decodes an image source into a drawable, applying its EXIF orientation (Coil's decoder).
        1 -> kotlinx.coroutines.runBlocking { (captured as coil.decode.BitmapFactoryDecoder).decode() }

        2 -> captured as ChattingFragment

        3 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        // Clears the element of the captured ObjectRef so that it no longer holds its referent,
        // then returns Unit.
        4 -> {
            @Suppress("UNCHECKED_CAST")
            (captured as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = null
            Unit
        }

        // Reports the failure through the receiver's onError callback instead of throwing it to
        // the caller.
        5 -> {
            @Suppress("UNCHECKED_CAST")
            (captured as android.os.OutcomeReceiver<Any?, Throwable>).onError(UnsupportedOperationException("Your device doesn't support credential manager"))
            Unit
        }

        6 -> captured as CreditsFragment

        7 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        8 -> captured as Fragment

        9 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        10 -> captured as RecordingEditFragment

        11 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        12 -> captured as Fragment

        13 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        14 -> captured as List<*>

        // Peer certificates, or an empty list when the peer is unverified.
        15 -> try {
            (captured as () -> Any?).invoke() as List<*>?
        } catch (e: SSLPeerUnverifiedException) {
            // An unverified peer yields an empty list, so the caller sees no certificates and gets
            // no exception.
            emptyList<Any>()
        }

        16 -> {
            val navController = captured as NavController
            NavInflater(navController.context, navController.navigatorProvider)
        }

        // Creates the NavController of a NavHostFragment and restores its saved state.
        17 -> (captured as NavHostFragment).navController

        // Appends the string form of captured; id 21 wraps it in quotes, so captured "abc" gives
        // ...parse 'abc'.
        18 -> "Unexpected end of input: yet to parse ".plus(
            captured,
        )

        19 -> captured as PermissionsFragment

        20 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        21 -> "Unexpected end of input: yet to parse '" + captured + '\''

        22 -> captured as Fragment

        23 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        // check throws IllegalStateException unless the extension is preferences_pb;
        // "settings.preferences_pb" passes and "settings.pb" fails. The absolute file then becomes
        // an okio Path.
        24 ->
            ((captured as FileProducerLambda).invoke() as File)
                .also { file ->
                    check(value = file.extension == "preferences_pb") {
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    }
                }.absoluteFile.let { it.toOkioPath() }

        // The !! throws NullPointerException when handshake() returns null, as it does for a
        // connection without TLS.
        25 -> (captured as okhttp3.Connection).handshake()!!.peerCertificates.map { it as X509Certificate }

        26 -> captured as Fragment

        27 -> (captured as SwitchedLambda).invoke() as ViewModelStoreOwner

        // The settings cache reads through the preferences data store it wraps.
        28 -> captured as androidx.datastore.core.DataStore<*>

        else -> (captured as ViewModelStoreOwner).viewModelStore
    }

}
