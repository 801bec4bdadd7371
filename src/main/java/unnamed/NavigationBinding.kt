/*
 * Gives typed access to the navigation activity's views, inflating the layout or binding an
 * existing root; missing required views throw, and the optional bars come back null.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigationrail.NavigationRailView

/**
 * The views of NavigationActivity (layout activity_navigation): the nav host, the snackbar anchor
 * and the navigation bar, a bottom navigation or, in layouts that have one, a navigation rail.
 */
class NavigationBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val navHost: FragmentContainerView,
    @JvmField val snackbarAnchor: CoordinatorLayout,
    @JvmField val bottomNavigation: BottomNavigationView?,
    @JvmField val navigationRail: NavigationRailView?
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NavigationBinding =
            bind(inflater.inflate(R.layout.activity_navigation, null, false))

        @JvmStatic
        fun bind(root: View): NavigationBinding {
            // The nav host and the snackbar anchor are required; a layout without either fails
            // here.
            val navHost = root.findViewById<FragmentContainerView>(R.id.nav_host_fragment)
                ?: throw missing(root, R.id.nav_host_fragment)
            val anchor = root.findViewById<CoordinatorLayout>(R.id.snackbarAnchor)
                ?: throw missing(root, R.id.snackbarAnchor)
            // findViewById returns null for whichever bar the current layout variant lacks, so
            // callers must check both.
            return NavigationBinding(
                root as ConstraintLayout,
                navHost,
                anchor,
                root.findViewById(R.id.bottomNavigation),
                root.findViewById(R.id.navigationRail)
            )
        }

        /**
         * Names the missing id by its full resource name, package included, so the failing layout
         * is easy to spot.
         */
        private fun missing(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
