/*
 * Applies each action in order to the sink through the processor, passing the action's position in
 * the array.
 */
package unnamed

class ActionProcessingFlow(
    private val actionsInput: Array<ActionType>,
    private val processorInput: ActionProcessor,
    private val sinkInput: ActionSink,
) {
  suspend fun run() {
    var index = 0
    actionsInput.forEach { action ->
      when (action) {
        ActionType.ADD -> processorInput.add(sinkInput, index)
        ActionType.NO_OP -> {
          /* nothing */
        }
        ActionType.REMOVE -> {
          processorInput.remove(sinkInput, index)
        }
      }

      // index advances for NO_OP too, so it always equals the action's position in actionsInput.
      index++
    }
  }
}
