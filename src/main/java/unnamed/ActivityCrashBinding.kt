/*
 * Gives the crash screen its three views. inflate builds the layout and passes the root to bind,
 * which looks up the copy button, the image and the message button in that order and throws on the
 * first one missing. Each view is also exposed under extra names that point at the same object, so
 * a listener or text set through one name shows through the others.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** Views of layout activity_crash (crash screen), looked up by id as a generated view binding does. */
class ActivityCrashBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val crashCopyButton: MaterialButton,
    @JvmField val crashImageView: ImageView,
    @JvmField val crashMessageButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** The same view as [crashCopyButton], under the name other callers use. */
    @JvmField val btnRestart: MaterialButton = crashCopyButton

    /** The same view as [crashImageView], under the name other callers use. */
    @JvmField val btnClose: ImageView = crashImageView

    /** The same view as [crashMessageButton], under the name other callers use. */
    @JvmField val btnShowCrash: MaterialButton = crashMessageButton

    /** The same view as [crashMessageButton], under the name other callers use. */
    @JvmField val button: MaterialButton = crashMessageButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCrashBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCrashBinding {
            // The inflater is given attachToParent false and the view is added on the next line,
            // so with a null parent nothing is attached even when attaching is asked for.
            val root = inflater.inflate(R.layout.activity_crash, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): ActivityCrashBinding {
            // The lookup order decides which id the exception names when several views are
            // missing.
            val crashCopyButton = rootView.findViewById<MaterialButton>(R.id.crashCopyButton) ?: throw missing(rootView, R.id.crashCopyButton)
            val crashImageView = rootView.findViewById<ImageView>(R.id.crashImageView) ?: throw missing(rootView, R.id.crashImageView)
            val crashMessageButton = rootView.findViewById<MaterialButton>(R.id.crashMessageButton) ?: throw missing(rootView, R.id.crashMessageButton)
            // The root must be a ConstraintLayout; any other root type makes this cast throw.
            return ActivityCrashBinding(rootView as ConstraintLayout, crashCopyButton, crashImageView, crashMessageButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
