/*
 * Copies the transcription for the pager's current page to the clipboard, then shows a
 * confirmation snackbar at the fragment's anchor view.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment

suspend fun CopyTranscriptionCoroutine(fragment: TranscriptionFragment, androidRecording: AndroidRecording) {
  // Page 0 yields the text transcription for the context's language code, page 1 the summary, and
  // any other page the bullets.
  when (fragment.binding.vpContent.currentItem) {
      0 -> {
          androidRecording.getTextTranscription(true, true, StringUtils.languageCode(fragment.requireContext())) as String?
      }
      1 -> {
          androidRecording.getSummaryTranscription()
      }
      else -> {
          androidRecording.getBulletsTranscription()
      }
  }.let { str ->
      (str ?: "").let {
          // Null and empty results both become a fixed error message, so the clipboard always
          // receives non-empty text.
          if (it.isEmpty()) {
              "RecapAI error, could not copy text."
          } else {
              it
          }
      }
  }.let { str ->
      LauncherAppsProvider.copyToClipboard(fragment.requireContext(), str)
      ActionDispatcher.showSnackbar(fragment.binding.snackbarAnchor, 2132017753, 2131231159, null, 2131099701, 0, null, fragment.viewLifecycleOwner, null, null, null, 14600)
  }
}
