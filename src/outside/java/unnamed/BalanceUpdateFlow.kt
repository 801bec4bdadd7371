package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs transcribeUiState on the IO dispatcher and returns whatever it returns.
 */
class BalanceUpdateFlow internal constructor(private val vm: RecapViewModel) {
  suspend operator fun invoke(
    sessionState: SessionState,
    attachmentKey: AttachmentKey,
    items: List<*>,
    nodeState: NodeState,
    isActive: Boolean
  ): Any =
    withContext(
      Dispatchers.IO
    ) {
      vm.transcribeUiState(sessionState, nodeState, isActive, attachmentKey, items)
    }
}
