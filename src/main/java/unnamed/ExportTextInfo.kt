/*
 * Bundles integer label and icon with an export format, optional selection and recording.
 */
package unnamed

data class ExportTextInfo(
    val label: Int,
    val icon: Int,
    val option: ExportFormat,
    val selectedOption: ExportFormat? = null,
    val recording: AndroidRecording? = null
)
