/*
 * Holds a FlowOperator built from the DAO's allRecaps flow with this view model, and logs its hash
 * code when cleared.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel

@SuppressLint("StaticFieldLeak")
class ChatViewModel(val context: Context, recapDao: RecapDao) : ViewModel() {
    val chatStore = FlowOperator(0, recapDao.allRecaps(), this)

    override fun onCleared() {
        AppLogger.tag("====")
        AppLogger.debug("ChatViewModel ON CLEAR: " + hashCode())
    }
}
