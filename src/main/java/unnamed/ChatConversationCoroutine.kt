/*
 * Decodes the saved chat JSON and replaces the view model's whole message list with it; blank or
 * unreadable JSON yields an empty list.
 */
package unnamed

/** Restores a recording's saved chat ([json], the `chatConversation` column) into the chat view model. */
class ChatConversationCoroutine(private val viewModel: PlanSyncController, private val json: String) {
    suspend fun run() {
        val items = ChatItem.decode(json)
        AppLogger.debug("restored chat conversation: ${items.size} items")
        viewModel.messages.value = items
    }
}
