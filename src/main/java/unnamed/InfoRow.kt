package unnamed

/** One line of the upload details on the Transcribe screen: an icon, its text, and whether it is flagged (shown as a warning). */
data class InfoRow(
    val recordingTitle: String,
    val iconResId: Int,
    val text: String,
    val isWarning: Boolean,
) {
    /** The row identity in the list: one row per icon for a recording. */
    @JvmField val id: String = "$recordingTitle/$iconResId"
}
