/*
 * A ViewModel that holds recap state in mutable flows starting null, empty or zero; the
 * preferences store is accepted but not kept.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.ViewModel

@SuppressLint("StaticFieldLeak")
class RecapViewModel2(
    @Suppress("UNUSED_PARAMETER") dm: PreferencesStore,
    val recapDao: RecapDao,
    val appContext: Context?
) : ViewModel() {

    val recapState = MutableStateFlow<Any?>(null)
    val summaryState = MutableStateFlow<Any?>(null)
    val textState = MutableStateFlow("")
    val countState = MutableStateFlow(0)
    /**
     * Reads recapState, so that field must be declared above it.
     */
    val recapFlow = DerivedFlow(recapState, 0)
}
