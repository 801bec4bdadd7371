package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * The view model holds a Context for string lookups, hence the lint suppression.
 */
@SuppressLint("StaticFieldLeak")
class ChatViewModel(val context: Context, recapDao: LocalDao) : ViewModel() {
    val chatStore = FlowOperator(0, (recapDao as RecapDaoImpl).allRecaps(), this)

    override fun onCleared() {
        AppLogger.tag("====")
        AppLogger.debug("ChatViewModel ON CLEAR: " + hashCode())
    }
}
