/*
 * Computes supported locales from tts on the held dispatcher and stores them in uiState.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun RecorderViewModel.collectUiState() {
    val state = uiState
    val resources = tts
    state.value = withContext(
        context = DispatcherHolder.dispatcher
    ) {
        supportedLocales(resources)
    }
}
