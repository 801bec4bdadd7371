/*
 * Builds a mono, 16 kHz, HE-AAC MediaRecorder that writes MPEG-4 to the service's record file,
 * then prepares and starts it. After a successful start it sets savingPauseState, records the
 * start time, enters the foreground and calls listenVoiceShare. A failure inside runCatching is
 * reported to Firebase and handed to onStartFailed.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.record.RecordService
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RecordService.startRecording(
    startTimeInMilli: Long?,
    tags: String?,
    level: String?,
    gender: Int?,
) {
    // The constructor that takes a Context exists from API 31 on; older versions use the
    // deprecated no-argument one.
    mediaRecorder = (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
        MediaRecorder(applicationContext)
    } else {
        @Suppress("DEPRECATION")
        MediaRecorder()
    }).apply {
        setAudioSource(MediaRecorder.AudioSource.MIC)
        setAudioChannels(1)
        setAudioEncodingBitRate(96000)
        setAudioSamplingRate(16000)
        // MediaRecorder needs the output format set before the encoder and output file, and all of
        // them before prepare.
        setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC)
        // apply is inline, so this suspending call is allowed here; the file lookup runs on the IO
        // dispatcher.
        val recordFile: File = withContext(Dispatchers.IO) { getRecordFile() }
        setOutputFile(recordFile.absolutePath)
    }

    runCatching {
        mediaRecorder?.prepare()
        mediaRecorder?.start()

        savingPauseState.value = true

        // Uses the given start time when there is one, otherwise the current time.
        startTime = startTimeInMilli ?: System.currentTimeMillis()

        startForegroundIfLegal(startTimeInMilli, tags, level, gender)

        listenVoiceShare()
    }.onFailure { throwable ->
        sendErrorToFirebase("Error starting recording", throwable)
        onStartFailed()
    }
}
