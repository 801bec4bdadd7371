/*
 * Ties a listener to a lifecycle. onStart runs the add action and onStop the remove action, each
 * logged under the given tag. onDestroy only logs and unregisters this observer from the stored
 * owner.
 */
package ai.transcription.recorder.voice.summarize.extension_function

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.AppLog

class SetupListenerObserver(
    owner: LifecycleOwner, val tag: String, val onAddAction: Runnable,
    val onRemoveAction: Runnable
) : DefaultLifecycleObserver {

    val owner: LifecycleOwner = owner

    override fun onStop(source: LifecycleOwner) {
        onRemoveAction.run()
        val tree = AppLog.tree
        tree.tag("~~~")
        tree.log("removeListener CALLED for $tag")
    }

    override fun onStart(owner: LifecycleOwner) {
        onAddAction.run()
        val tree = AppLog.tree
        tree.tag("~~~")
        tree.log("addListener CALLED for $tag")
    }

    override fun onDestroy(source: LifecycleOwner) {
        val tree = AppLog.tree
        tree.tag("~~~")
        tree.log("removeObserver CALLED for $tag")
        // Unregisters from the constructor's owner, not from source, so registering on a different
        // lifecycle would leave this observer attached.
        this.owner.lifecycle.removeObserver(this)
    }
}
