/*
 * Sets the view model's progress flag, runs a LoadingAction through CoreHelpers.runInContext with
 * a ShowProgressAction handler tied to the activity's snackbar anchor, then clears the flag and
 * refreshes the host.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.NavigationActivity

suspend fun showProgress(host: ExportTextFragment, binder: AndroidRecording) {
    host.viewModel.progress.value = true

    // The cast throws ClassCastException if the hosting activity is not a NavigationActivity.
    val root = (host.requireActivity() as NavigationActivity).snackbarAnchor
    val context = host.requireContext()

    CoreHelpers.runInContext(
        handler = ShowProgressAction(host, root, 1),
        block = LoadingAction(binder, host, root, context, null)
    )

    host.viewModel.progress.value = false

    host.refresh()
}
