/*
 * Derives the upload screen's UploadState from the selected recording, the user's minute balance,
 * the remote summary state and the recording list, and builds detail rows for the selection.
 * Minutes needed are the duration rounded up by ceilMinutes and compared with the user's remaining
 * minutes. The when-chain takes the first matching case, so the transcribe flag and the remote
 * processing or error states outrank anything about the selection or the list. The chosen state's
 * class name is logged before it is returned.
 */
package unnamed

import java.util.Locale

class TranscribeUiStateBuilder(
    private val selectedItem: AndroidRecording?,
    private val user: RecapUser?,
    private val recapViewModel: RecapViewModel,
    private val transcribeFlow: Boolean,
    private val currentRemoteState: RecordingSummaryState?,
    private val recordingNameList: List<AndroidRecording>
) {

    suspend fun build(): UploadState {
        val selected = selectedItem
        // With no selection the need is set to 100,000 minutes, so it exceeds minutesLeft unless
        // the balance is at least that large.
        val minutesNeededForSelected = if (selected != null)
            ceilMinutes(selected.duration).toLong()
        else 100_000L

        val currentUser = user
        // A missing user counts as zero minutes left, so any positive need is reported as not
        // enough.
        val minutesLeft = currentUser?.minutes ?: 0L

        // Rows use iconResIds at indexes 1 to 7, so that list needs at least eight entries;
        // entries for absent data are null, not removed.
        val infoRows = recapViewModel.iconResIds.let { icons ->
            if (selected == null) listOf() else {
                val name = selected.title
                listOf(
                    InfoRow(
                        name,
                        icons[1],
                        AppUtils.formatTimeDefault(selected.created, recapViewModel.context, true, 4),
                        false
                    ),
                    InfoRow(name, icons[2], formatMegabytes(selected.fileSize), false),
                    InfoRow(name, icons[3], AppUtils.formatDuration(selected.duration), false),
                    selected.numberOfSpeakers?.takeIf { it != 0 }?.let {
                        InfoRow(name, icons[4], it.toString(), false)
                    },
                    InfoRow(
                        name,
                        icons[5],
                        Locale(selected.language).getDisplayLanguage(Locale.ENGLISH),
                        false
                    ),
                    if (currentUser?.isBusinessUser == false) {
                        InfoRow(
                            name,
                            icons[6],
                            minutesNeededForSelected.toString(),
                            minutesNeededForSelected > minutesLeft
                        )
                    } else null,
                    // Estimated processing time; business users use their own rate
                    InfoRow(
                        name,
                        icons[7],
                        "${
                            ceilMinutes(selected.duration).toLong() /
                                (if (SupabaseUserManager.userState.value?.isBusinessUser == true)
                                    SupabaseUserManager.uploadRates.business
                                else SupabaseUserManager.uploadRates.standard) + 5
                        } min",
                        false
                    )
                )
            }
        }

        val uiState = when {
            !transcribeFlow -> UploadState.FirstRun
            currentRemoteState is RecordingSummaryState.Processing ->
                UploadState.Uploading(currentRemoteState, infoRows)
            currentRemoteState is RecordingSummaryState.Error ->
                UploadState.UploadingFailed(
                    selected,
                    currentRemoteState.userMsg,
                    infoRows,
                    hasEnoughMinutes = minutesNeededForSelected <= minutesLeft,
                    minutesNeededForSelected,
                    minutesLeft
                )
            selected != null && selected.hasTranscription() ->
                UploadState.UploadingSuccess(selected, infoRows)
            selected != null ->
                UploadState.SelectedItemToUpload(
                    selected,
                    minutesNeededForSelected <= minutesLeft,
                    minutesNeededForSelected,
                    minutesLeft,
                    infoRows
                )
            // List equality compares elements, so a list still equal to sampleRecaps is treated as
            // not yet loaded.
            recordingNameList == recapViewModel.sampleRecaps ->
                UploadState.LoadingItems
            // all returns true on an empty list, so no recordings also gives NoItemsToUpload.
            recordingNameList.all { it.hasTranscription() } ->
                UploadState.NoItemsToUpload
            else -> UploadState.HasItemsToUpload(recordingNameList.filter { !it.hasTranscription() })
        }

        AppLogger.logger.run {
            info("===")
            debug("transcribeUiState: ${uiState::class.java.simpleName}")
        }

        return uiState
    }
}
