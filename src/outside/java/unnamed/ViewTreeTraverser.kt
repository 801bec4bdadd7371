package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

// Yields the view itself, then every view below it.
fun traverseViewTree(view: View): Sequence<View> = sequence {
    yield(view)
    if (view is ViewGroup) {
        // Only groups have children; other views end after yielding themselves.
        yieldAll(ViewTreeIterator(view.children.iterator()))
    }
}
