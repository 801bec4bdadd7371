/*
 * Drives one recording upload inside the service. It marks the summary as processing and restarts
 * a per-second counter. It keeps a please-wait display refreshed from state changes and rejects
 * recordings without speech. Otherwise it runs the recap pipeline, charges minutes, stores and
 * publishes the recap, then stops the upload after 1500 ms.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcribe.R
import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal suspend fun UploadingService.runRecordingUploadTask(recording: AndroidRecording) {
  TranscriptionState.summaryState.value =
    RecordingSummaryState.Processing
  TranscriptionState.startTime = System.currentTimeMillis()

    // Cancelling the old job first keeps a single counter adding to totalTimeTaken once per
    // second.
    TranscriptionState.job?.cancel()
    TranscriptionState.job = CoroutineScope(Dispatchers.IO).launch {
        while (isActive) {
          TranscriptionState.totalTimeTaken += 1
          delay(1000)
        }
    }.also {
      it.invokeOnCompletion { }
    }

    // combine emits once both flows hold a value and again whenever either changes, so every state
    // update schedules showPleaseWait on the main thread until lifecycleScope ends.
    TranscriptionState.summaryState.combine(
      TranscriptionState.currentRecording
    ) { summaryState, currentRecording ->
      summaryState to currentRecording
    }.onEach {
      scheduleOnMain {
        showPleaseWait()
      }
    }.launchIn(
      lifecycleScope
    )
    val service = applicationContext

    val hasSpeech = MiscUtils.detectSpeechInRecording(recording, service)

    AnalyticsEventLogger.log(
      SpeechDetectionEvent(hasSpeech)
    )

    if (!hasSpeech) {

      TranscriptionState.summaryState.value =
        RecordingSummaryState.Error(

          getString(R.string.no_speech_audio_message)
        )

      AppLogger.logger.d(
        Throwable("NoSpeechDetectedInAudio"),
        "For user= " + SupabaseUserManager.getUserState()?.value?.userId + " and recording: " + recording.created
      )
      delay(1500)
      stopUpload()
      return
    }

    // A null recap returns here without charging minutes or calling stopUpload.
    val recap = UploadingService.runRecapPipeline(this, recording)
      ?: return

    val duration =
      recording.duration
    val minutes = ceilMinutes(duration)
    // Minutes are deducted before the insert, so they stay deducted if the insert throws.
    SupabaseUserManager.deductMinutes(minutes)

    recapDao.insert(
      recap
    )

    TranscriptionState.currentRecording.update { recap }
    TranscriptionState.summaryState.value =
      RecordingSummaryState.Success(
        recap
      )

    delay(1500)
    stopUpload()
    return
  }
