/*
 * Drives the permissions screen. A collector turns each emitted list of PermissionRow into the
 * adapter's contents and the continue button's state. The adapter shows one tappable text row per
 * permission, and its callbacks reach PermissionCallback, which either asks the system for the
 * permission or sends the user to settings. The close, continue and settings buttons go through
 * PermissionsClickListener.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.permissions.PermissionsFragment
import android.Manifest
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The permissions the app asks for. */
enum class AppPermissionType {
    AUDIO,
    NOTIFICATION;

    companion object {
        /**
         * These are aliases for the same two constants, so code using either name compares equal.
         */
        val MIC = AUDIO
        val POST_NOTIFICATIONS = NOTIFICATION
    }
}

/** The permissions screen's name for [AppPermissionType]. */
typealias PermissionType = AppPermissionType

/** One row of the permissions screen. */
data class PermissionRow(val type: AppPermissionType, val granted: Boolean, val neverAsked: Boolean)

/** The permission rows; a tap asks for the permission ([onRequest]) or, once refused, opens the settings ([onOpenSettings]). */
class PermissionAdapter(private val onRequest: (Any?) -> Any?, private val onOpenSettings: (Any?) -> Any?) :
    ListAdapter<PermissionRow, PermissionAdapter.Holder>(DIFF_CALLBACK) {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(rowTextView(parent))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = getItem(position)
        val name = if (row.type == AppPermissionType.AUDIO) "Microphone" else "Notifications"
        holder.text.text = if (row.granted) "$name ✓" else name
        // The listener is replaced on every bind, so a recycled view always acts for the row it
        // currently shows; granted rows ignore taps.
        holder.text.setOnClickListener {
            if (row.granted) return@setOnClickListener
            if (row.neverAsked) onRequest(row) else onOpenSettings(row)
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PermissionRow>() {
            // Rows are identified by permission type alone, so each type should appear at most
            // once in a submitted list. Contents use data class equality, so a change in granted
            // or neverAsked rebinds the row.
            override fun areItemsTheSame(oldItem: PermissionRow, newItem: PermissionRow) = oldItem.type == newItem.type
            override fun areContentsTheSame(oldItem: PermissionRow, newItem: PermissionRow) = oldItem == newItem
        }
    }
}

typealias PermissionsAdapter = PermissionAdapter

/** Row actions of the permissions screen: 2 asks for the row's permission, 3 opens the system settings. */
class PermissionCallback(private val fragment: PermissionsFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val row = value as PermissionRow
        // Every kind other than 2 opens the app settings page.
        when (kind) {
            2 -> when {
                // Each permission gets its own request code: 1 for the microphone and 2 for
                // notifications.
                row.type == AppPermissionType.AUDIO ->
                    fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1)
                // Notifications became a runtime permission in API 33, so older systems have
                // nothing to request and the notification settings open instead.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    fragment.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 2)
                else -> fragment.openNotificationSettings()
            }
            else -> fragment.openAppSettings { AppLogger.debug("app settings opened for ${row.type}") }
        }
        // The function type returns Any?, so Unit is returned explicitly.
        return Unit
    }
}

/** Permissions screen collectors: 0 the rows, 1 the continue button (enabled once the microphone is granted). */
class PermissionsStateCollector(private val fragment: PermissionsFragment, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // A null emission counts as no rows, which leaves the continue button disabled.
        val rows = value as List<PermissionRow>? ?: emptyList()
        when (kind) {
            // The safe cast makes this a no-op until the list's adapter is a PermissionAdapter.
            0 -> (fragment.binding.recyclerView.adapter as? PermissionAdapter)?.submitList(rows)
            else -> {
                // Only a granted microphone row enables continue; the notification row plays no
                // part.
                val micGranted = rows.any { it.type == AppPermissionType.AUDIO && it.granted }
                fragment.binding.continueButton.isEnabled = micGranted
                // The disabled button is also dimmed to a third of its opacity.
                fragment.binding.continueButton.alpha = if (micGranted) 1f else 0.33f
            }
        }
    }
}

/** Permissions screen buttons: 0 the settings card, 1 close, 2 continue. */
class PermissionsClickListener(private val fragment: PermissionsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kinds 1 and 2 (close and continue) leave the screen the same way.
        when (kind) {
            0 -> fragment.openAppSettings { AppLogger.debug("app settings opened") }
            else -> {
                // findNavController throws when the fragment is not inside a NavHostFragment. Both
                // that failure and a false navigateUp fall back to popping the fragment back
                // stack.
                val navigated = runCatching { NavHostFragment.findNavController(fragment).navigateUp() }.getOrDefault(false)
                if (!navigated) fragment.parentFragmentManager.popBackStack()
            }
        }
    }
}

/** Shows a message: [messageRes] or [message] ([mask] marks the defaulted ones, as ActionDispatcher does). */
fun Fragment.showMessage(messageRes: Int?, message: String?, mask: Int) =
    ActionDispatcher.showFragmentMessage(this, messageRes, message, mask)

/** Analytics under the permissions screen's name. */
typealias AnalyticsTracker = EventLogger
