/*
 * Passes an input event for the given URI to the store's service.
 */
package unnamed

import android.net.Uri
import android.view.InputEvent

internal suspend fun UriStore.handleInputEvent(
    targetUri: Uri,
    inputEvent: InputEvent,
) {
    service.registerEvent(targetUri, inputEvent)
}
