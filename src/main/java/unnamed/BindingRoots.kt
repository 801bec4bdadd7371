/*
 * Finds views by climbing from any view up to its tagged layout root, then searching down from
 * that root by id.
 */
package unnamed

import android.view.View

/**
 * The root of a bound layout that holds [view]: the nearest ancestor (or [view] itself) whose tag
 * is [layoutTag] ("layout/<name>", set on each layout's root).
 */
fun bindingRoot(view: View, layoutTag: String): View {
    var current: View = view
    // Tags are compared with equals, so a view with no tag never matches.
    while (current.tag != layoutTag) {
        // The walk fails once the parent is not a View, as at the window's root, or is null
        // because the view is detached.
        current = current.parent as? View
            ?: throw IllegalStateException("View is not inside a layout tagged $layoutTag")
    }
    return current
}

/** The view with [id] in the bound layout that holds [anchor]; throws naming the id when it is missing. */
fun <T : View> bindingChild(anchor: View, layoutTag: String, id: Int): T {
    val root = bindingRoot(anchor, layoutTag)
    return root.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
