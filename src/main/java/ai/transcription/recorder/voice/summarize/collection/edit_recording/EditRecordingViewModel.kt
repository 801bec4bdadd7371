/*
 * Holds edit state for one recording: the selected recording, edited title and description, and a
 * selected index, with pager mapped from selectedRecording. The title starts null while the
 * description starts empty, so an untouched title differs from a blank description.
 */
package ai.transcription.recorder.voice.summarize.collection.edit_recording

import android.annotation.SuppressLint
import android.content.Context

import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.BaseViewModel
import unnamed.PreferencesStore
import unnamed.MappedFlow
import unnamed.RecapDao
import unnamed.StateFlows

@SuppressLint("StaticFieldLeak")
class EditRecordingViewModel(
    dm: PreferencesStore, recapDao: RecapDao, val context: Context
) : BaseViewModel() {
    val recapDao: RecapDao = recapDao
    val selectedRecording: MutableStateFlow<Any?> = StateFlows.mutableOf(null)
    val editedTitle: MutableStateFlow<Any?> = StateFlows.mutableOf(null)
    val editedDescription: MutableStateFlow<Any?> = StateFlows.mutableOf("")
    val selectedIndex: MutableStateFlow<Any?> = StateFlows.mutableOf(0)

    val pager: MappedFlow = MappedFlow(selectedRecording, 0)
}
