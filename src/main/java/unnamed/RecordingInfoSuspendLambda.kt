/*
 * Saves the current recording with its title, language tag and speaker count copied from the
 * owner's text, locale and count states. If there is no recording, it logs an error, shows a
 * context message and saves nothing.
 */
package unnamed

class RecordingInfoSuspendLambda  (
    private val owner: RecapViewModel
) {

    suspend fun invokeSuspend() {
            val current = owner.recordingState.value


            val updatedRecording = current?.copy(
                title = owner.textState.value,
                language = owner.localeState.value?.toLanguageTag().orEmpty(),
                numberOfSpeakers = owner.countState.value
            ) ?: run {
                AppLogger.logError(Throwable("RecordingIsNullInEdit"))
                val toastMessageId = R.string.toast_local_user_transcription_only_edit
                ActionDispatcher.showContextMessage(owner.appContext, toastMessageId, null, 30)
                return
            }

            owner.recapDao.save(updatedRecording)
    }
}
