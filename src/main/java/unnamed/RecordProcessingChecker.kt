package unnamed

/** Tells which recordings still wait for a cloud transcription. */
object RecordProcessingChecker {
    /** A job was started for [recording] (it has a job id) and no transcript has arrived yet. */
    fun isProcessing(recording: AndroidRecording): Boolean =
        !recording.replicateJobId.isNullOrBlank() && !recording.hasTranscription()
}
