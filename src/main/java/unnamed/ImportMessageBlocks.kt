/*
 * Callable blocks for the import screen: one formats the upload size limit, the other shows a
 * message on the import fragment only while it still has a context.
 */
package unnamed

import java.util.Locale

/** The upload size limit ([limitMb] megabytes) as a readable size, e.g. "500 MB" or "1.5 GB". */
class LimitTextBlock(private val limitMb: Int, private val kind: Int) : () -> String {
    /**
     * E.g. 500 gives "500 MB", 1024 gives "1.0 GB" and 1536 gives "1.5 GB". The decimal separator
     * follows the default locale.
     */
    override fun invoke(): String =
        if (limitMb >= 1024) String.format(Locale.getDefault(), "%.1f GB", limitMb / 1024.0) else "$limitMb MB"
}

/** Shows [message] (or [messageRes]) on [fragment] while it is attached; [long] keeps it up longer. */
class FragmentMessageBlock(
    private val long: Boolean,
    private val fragment: ImportFileFragment,
    private val messageRes: Int?,
    private val message: String?,
) : () -> Unit {
    override fun invoke() {
        // A detached fragment has no context, so the message is silently skipped.
        if (fragment.context == null) return
        ActionDispatcher.showFragmentMessage(fragment, messageRes, message, if (long) 4 else 0)
    }
}
