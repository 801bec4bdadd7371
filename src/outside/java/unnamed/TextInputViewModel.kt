package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class TextInputViewModel : ViewModel() {
  val textState = MutableStateFlow(value = "")

  val titleState = MutableStateFlow(value = "")

  /**
   * Built once from both flows, which start as empty strings.
   */
  val combiner =
    Combiner(
      textState,
      titleState,
      CombinerOptions(3, null, 8)
    )
}
