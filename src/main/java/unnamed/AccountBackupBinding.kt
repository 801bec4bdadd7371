/*
 * Wraps the account backup section's views. inflate builds the view tree from the layout, adds it
 * to a parent only when asked, and passes the root to bind. bind looks up the two buttons, the
 * switch and the overlay by id and returns them together with the root, so callers reach those
 * views without further lookups. bind can also wrap a tree inflated elsewhere, as long as its root
 * is a FrameLayout.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch

/** Views of layout layout_account_backup (account backup section), looked up by id as a generated view binding does. */
class AccountBackupBinding(
    @JvmField val root: FrameLayout,
    @JvmField val backUpCard: MaterialButton,
    @JvmField val restoreFromDriveLay: MaterialButton,
    @JvmField val autoBackUpSwitch: MaterialSwitch,
    @JvmField val overlay: FrameLayout
) {
    /** The outermost view of the layout. */
    fun getRoot(): FrameLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AccountBackupBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountBackupBinding {
            // The inflater is always given attachToParent false, so the parent only supplies
            // layout params. The view is added on the next line instead, and with a null parent
            // nothing is added even when attaching is asked for.
            val root = inflater.inflate(R.layout.layout_account_backup, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): AccountBackupBinding {
            val backUpCard = rootView.findViewById<MaterialButton>(R.id.backUpCard) ?: throw missing(rootView, R.id.backUpCard)
            val restoreFromDriveLay = rootView.findViewById<MaterialButton>(R.id.restoreFromDriveLay) ?: throw missing(rootView, R.id.restoreFromDriveLay)
            val autoBackUpSwitch = rootView.findViewById<MaterialSwitch>(R.id.autoBackUpSwitch) ?: throw missing(rootView, R.id.autoBackUpSwitch)
            val overlay = rootView.findViewById<FrameLayout>(R.id.overlay) ?: throw missing(rootView, R.id.overlay)
            return AccountBackupBinding(rootView as FrameLayout, backUpCard, restoreFromDriveLay, autoBackUpSwitch, overlay)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
