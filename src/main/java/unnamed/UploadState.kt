/*
 * Models an upload screen as a closed set of states: three plain objects for startup, loading and
 * an empty list, then data classes for a recording list, a chosen recording with minute figures,
 * progress, success and failure. The four states from selection onward carry nullable info rows,
 * read through getUploadInfoList.
 */
package unnamed

sealed class UploadState {
    data object FirstRun : UploadState()
    data object LoadingItems : UploadState()
    data object NoItemsToUpload : UploadState()

    data class HasItemsToUpload(val items: List<AndroidRecording>) : UploadState()
    data class SelectedItemToUpload(
        val item: AndroidRecording,
        val userHasEnoughMinutes: Boolean,
        val requiredMinutes: Long,
        val currentMinutes: Long,
        val uploadInfo: List<InfoRow?>
    ) : UploadState()
    data class Uploading(
        val networkState: RecordingSummaryState,
        val uploadInfo: List<InfoRow?>
    ) : UploadState()
    data class UploadingSuccess(val updatedRecording: AndroidRecording, val uploadInfo: List<InfoRow?>) : UploadState()
    /**
     * Unlike SelectedItemToUpload, item is nullable here, so a failure can be reported with no
     * recording attached.
     */
    data class UploadingFailed(
        val item: AndroidRecording?,
        val errorMsg: String,
        val uploadInfo: List<InfoRow?>,
        val hasEnoughMinutes: Boolean,
        val requiredMinutes: Long,
        val currentMinutes: Long
    ): UploadState()

    /**
     * FirstRun, LoadingItems, NoItemsToUpload and HasItemsToUpload fall to the else branch and
     * yield an empty list.
     */
    fun getUploadInfoList(): List<InfoRow?> = when(this) {
        is SelectedItemToUpload -> this.uploadInfo
        is UploadingSuccess -> this.uploadInfo
        is Uploading -> this.uploadInfo
        is UploadingFailed -> this.uploadInfo
        else -> emptyList()
    }
}
