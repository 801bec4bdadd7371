/*
 * Builds a typed holder of the loading overlay's views, either inflating the layout or binding an
 * already inflated root, and fails fast when a required view is missing.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/** Views of layout layout_loading_overlay (full-screen loading overlay), looked up by id as a generated view binding does. */
class LoadingOverlayBinding(
    @JvmField val root: FrameLayout,
    @JvmField val container: FrameLayout,
    @JvmField val progress: CircularProgressIndicator
) {
    /** The outermost view of the layout. */
    fun getRoot(): FrameLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoadingOverlayBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingOverlayBinding {
            // Inflated with attachToRoot false so parent only supplies layout params; the root is
            // added by hand below only when asked.
            val root = inflater.inflate(R.layout.layout_loading_overlay, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): LoadingOverlayBinding {
            val container = rootView.findViewById<FrameLayout>(R.id.container) ?: throw missing(rootView, R.id.container)
            val progress = rootView.findViewById<CircularProgressIndicator>(R.id.progress) ?: throw missing(rootView, R.id.progress)
            // The cast throws ClassCastException if the layout's root isn't a FrameLayout.
            return LoadingOverlayBinding(rootView as FrameLayout, container, progress)
        }

        /**
         * getResourceName gives the package, type and entry name of the id, so the failing view is
         * easy to find.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
