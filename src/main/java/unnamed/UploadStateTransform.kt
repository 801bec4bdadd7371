/*
 * Turns the latest values of five combined flows into the transcribe screen's state by calling the
 * view model on the IO dispatcher. The array form unpacks the values by position and hands them to
 * the typed form.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs transcribeUiState on the IO dispatcher and returns the upload state it builds.
 */
class UploadStateTransform internal constructor(private val vm: RecapViewModel) : suspend (Array<Any?>) -> Any? {
  constructor(vm: RecapViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(vm)

  /**
   * Positions are fixed: 0 session state, 1 progress, 2 items, 3 user, 4 preferences. The intro
   * flag is true only when the key holds true; missing preferences or a missing key give false. A
   * value of the wrong type at any position throws ClassCastException.
   */
  override suspend fun invoke(values: Array<Any?>): Any =
    invoke(
      values[0] as RecordingSummaryState?,
      values[1],
      values[2] as List<*>,
      values[3] as RecapUser?,
      (values[4] as Preferences?)?.get(booleanPreferencesKey("shownTranscribeIntroKey")) == true
    )

  suspend operator fun invoke(
    sessionState: RecordingSummaryState?,
    progress: Any?,
    items: List<*>,
    user: RecapUser?,
    shownTranscribeIntro: Boolean
  ): Any =
    withContext(
      Dispatchers.IO
    ) {
      // Progress moves from the second argument to the fourth here, after the intro flag.
      vm.transcribeUiState(sessionState, user, shownTranscribeIntro, progress, items)
    }
}
