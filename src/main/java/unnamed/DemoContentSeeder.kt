/*
 * Seeds one imported demo recording with ready-made output into the app's database. It first
 * deletes any recording with the older demo title. It then picks the Dutch or English title, audio
 * file, resource ids and fallback duration from the default locale. Unless force is true, it stops
 * when the added-demo flag is set or the chosen title already exists. Otherwise it prepares the
 * audio and output JSON on the IO dispatcher, stores the parsed output, inserts a recording linked
 * to the returned id and sets the flag last.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.RecapApp
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class DemoContentSeeder(private val app: RecapApp, private val force: Boolean) {

    suspend operator fun invoke() {

        val contentRepository = app.recapDao

        val mockRecordingTitle = "DEMO Recording: ColdFusion - Nuclear Energy"
        // One snapshot serves both the deletion below and the existence check, so the check does
        // not see that deletion; the old title matches neither new title, so this does not change
        // the outcome.
        val recordings = contentRepository.getAllRecordingsList()
        recordings.find { it.title == mockRecordingTitle }?.let {
            contentRepository.deleteAllRecordingData(it)
        }

        val language = Locale.getDefault().language
        // Only language codes beginning with "nl" select the Dutch branch; every other locale gets
        // the English assets and "en".
        val isDutch = language.startsWith("nl")
        val finalLanguage = if (isDutch) "nl" else "en"

        val finalMockTitle: String
        val mockType: Int
        val mockDuration: Long
        val mockTemplateId: Int
        val mockOutputId: Int
        val mockAudioFileName: String
        if (isDutch) {
            finalMockTitle = "DEMO Item: Buitenhof fragment - 17 september 2023"
            mockType = 4
            mockDuration = 1026000
            mockTemplateId = 2131951664
            mockOutputId = 2131951665
            mockAudioFileName = "demo_recording_buitenhof_fragment.m4a"
        } else {
            finalMockTitle = "DEMO Item: Interview movie cast 'Oppenheimer'"
            mockType = 6
            mockDuration = 781932
            mockTemplateId = 2131951620
            mockOutputId = 2131951621
            mockAudioFileName = "demo_recording_oppenheimer_movie_crew_interview.m4a"
        }

        // Skip when the flag is set or the demo item already exists, unless forced.
        val seen = app.dataStoreManager.addedDemoContentFlow.first()
        val existingDemo = recordings.any { it.title == finalMockTitle }
        if ((seen || existingDemo) && !force) return

        val recordingDate = Instant.now()

        val audioFile = withContext(Dispatchers.IO) {
            demoRecordingSetup(app, mockTemplateId, mockAudioFileName)
        }
        val outputJson = withContext(Dispatchers.IO) {
            demoContentSetup(app, mockOutputId)
        }
        // A null from runSafely ends seeding quietly, before any output or recording is stored and
        // without setting the flag.
        val output = runSafely { outputJson.parseOutput() } ?: return

        val storageAction = StorageAction(
            recordingDate.toEpochMilli(),
            output.outputSections.map { it.fromApi() },
            finalLanguage,
            output.title,
            output.summary)

        val outputId = withContext(Dispatchers.IO) {
            demoInsertTask(app, storageAction)
        }

        // No output id means nothing was stored: the failure is logged, a message is shown only on
        // forced runs, and the flag stays unset so a later call tries again.
        if (outputId == null) {
            ErrorLogger.log(Throwable("CouldNotAddDemoContent"))
            if (force) {
                app.showContextMessage(
                    message = app.getString(2132017331))
            }
            return
        }

        val recordingDateMillis = recordingDate.toEpochMilli()
        val audioPath = audioFile.absolutePath
        val audioInfo = withContext(Dispatchers.IO) {
            loadAudioSize(audioFile.absolutePath)
        }

        // The measured audio length wins; if loadAudioSize returns null, the per-language fallback
        // is used, e.g. 781932 ms for English.
        val recording = AndroidRecording(
            recordingDateMillis,
            finalMockTitle,
            audioPath,
            audioFile.name,
            audioFile.length(),
            64000,
            false,
            audioInfo?.lengthMs ?: mockDuration,
            finalLanguage,
            transcriptionV2 = outputId,
            numberOfSpeakers = mockType,
            isImported = true,
            )

        contentRepository.insertRecording(recording)

        app.dataStoreManager.setBoolean(
            app.dataStoreManager.addedDemoContentKey,
            true)

    }
}
