/*
 * Loads every stored recording, keeps the ones RecordProcessingChecker reports as processing, and
 * fetches their transcription results. Each result is matched to a recording whose created value
 * equals its startDate. The match is saved as a copy with transcriptionV2 set to the download URL
 * and replicateJobId cleared, and RecapUpdatedTask is then started for it.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment
import android.content.Context

/**
 * Fetches transcription results for the recordings that are still processing and stores each
 * result on the matching recording.
 */
suspend fun checkPendingTranscriptions(fragment: CollectionFragment) {
    val context: Context? = fragment.context
    // Without an application context nothing is fetched or saved, and the only effect is the error
    // report in the else branch.
    if (context?.applicationContext != null) {
        val recapDao: RecapDao = fragment.recapDao
        (recapDao.getAllRecordingsList() as Iterable<Recap>).let { recaps: Iterable<Recap> ->
            recaps.filter { recap: Recap -> RecordProcessingChecker.isProcessing(recap) }.let { offlineProcessingRecaps ->
                TranscriptionUtils.fetchTranscriptions(ArrayList<Recording>(offlineProcessingRecaps)).forEach { summary: TranscriptionFetchStatus ->
                    val record = offlineProcessingRecaps.find { it.created == summary.startDate }
                    // Results without a matching processing recording are skipped
                    if (record != null) {
                        fragment.recapDao.update(
                            record.copy(
                                transcriptionV2 = summary.downloadUrl,
                                replicateJobId = null
                            )
                        )
                        // The task receives the recording as it was before the update, not the
                        // copy that was just saved.
                        ScopeHelpers.runCoroutine(block = RecapUpdatedTask(record, null, fragment))
                    }
                }
            }
        }
    } else {
        ViewFinder.reportError("Could not continue checkPossibleTranscriptionResults()", Throwable("ContextIsNull"))
    }
}
