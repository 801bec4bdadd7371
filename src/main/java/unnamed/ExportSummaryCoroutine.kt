/*
 * Exports a recording's summary from the export sheet. It raises the view model's exporting flag,
 * gathers the snackbar anchor, format, context and plan flags, and runs the export under a
 * progress callback. It then clears the flag and closes the sheet.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.NavigationActivity

internal suspend fun ExportTextFragment.exportSummary(
    recording: Recording,
    fileType: ExportFormat,
) {
    viewModel.isExporting.value = true
    val anchorView = (hostActivity() as NavigationActivity).snackbarAnchor
    val formatParam = exportType
    val context = hostContext()
    val isLifetime = viewModel.isLifetime.value as Boolean
    val hasRemaining = viewModel.hasRemaining.value as Boolean
    // Only TXT counts as text; every other format passes false.
    val isText = fileType == ExportFormat.TXT
    runWithProgress(onStart = ProgressCallback(this, anchorView, 0)) {
        recording.exportSummary(
            viewLifecycleOwner,
            anchorView,
            isText,
            formatParam,
            hasRemaining,
            isLifetime,
            context,
        )
    }
    viewModel.isExporting.value = false
    closeSheet()
}
