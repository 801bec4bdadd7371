/*
 * Holds the recording for a detail screen and a header date string, and builds the header and
 * action flows from them. An init task is launched on viewModelScope once for each view model.
 */
package ai.transcription.recorder.voice.summarize.record.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import unnamed.PreferencesStore
import unnamed.PairTransform
import unnamed.RecordingDetail
import unnamed.RecordingDetailInitTask

@SuppressLint("StaticFieldLeak")
class RecordingDetailViewModel(
    val dm: PreferencesStore,
    context: Context
) : ViewModel() {

    val recordingState = MutableStateFlow<RecordingDetail?>(null)

    val dateText: MutableStateFlow<String>

    /**
     * Runs before headerState is initialized, because initializers run in declaration order.
     * dateText must be assigned here, or headerState would be built from an unassigned flow.
     */
    init {

        // Gives, for example, "Monday, 14:05" on a 24-hour device and "Monday, 02:05 PM"
        // otherwise. The text is worked out once, at construction.
        val formatString = if (DateFormat.is24HourFormat(context)) {
            "EEEE, HH:mm"
        } else {
            "EEEE, hh:mm a"
        }

        val now = ZonedDateTime.ofInstant(
            Instant.now(), ZoneId.systemDefault()
        ).format(DateTimeFormatter.ofPattern(formatString))

        dateText = MutableStateFlow(now)
    }

    val headerState = combine(dateText, recordingState, PairTransform(4, null))

    val actionState = combine(recordingState, dm.selectedRecordingDetailTab, PairTransform(5, null))

    init {
        viewModelScope.launch(block = RecordingDetailInitTask(this, null))
    }
}
