/*
 * Binds the launch screen. inflate builds the layout, and bind checks that the logo image, the
 * text image and the video view all exist before returning a binding with the root, the text image
 * and the video. The logo is not stored; it is looked up again on every read of logo, and bind has
 * already checked that it exists.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the launch screen (layout activity_launch), as SwitchInvoker case 16 binds them. */
class ActivityLaunchBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val launchTextImageView: ImageView,
    @JvmField val launchVideo: View
) {
    /** The logo image (launchLogoImageView), which the launch animation fades in. */
    val logo: ImageView get() = root.findViewById(R.id.launchLogoImageView)


    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLaunchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLaunchBinding {
            val root = inflater.inflate(R.layout.activity_launch, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityLaunchBinding {
            // missing holds the id being checked and advances as each lookup succeeds, so the
            // exception names the first absent view. For example, a tree that has the logo but no
            // text image reports launchTextImageView.
            var missing = R.id.launchLogoImageView
            if (root.findViewById<ImageView>(R.id.launchLogoImageView) != null) {
                missing = R.id.launchTextImageView
                val text = root.findViewById<ImageView>(R.id.launchTextImageView)
                if (text != null) {
                    missing = R.id.launchVideo
                    val video = root.findViewById<View>(R.id.launchVideo)
                    if (video != null) {
                        return ActivityLaunchBinding(root as ConstraintLayout, text, video)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missing))
        }
    }
}

/** The launch screen's binding under the name LaunchActivity uses. */
typealias LaunchBinding = ActivityLaunchBinding
