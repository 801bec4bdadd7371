/*
 * Each 250 ms until the scope is cancelled, formats the time since TranscriptionState.startTime as
 * minutes and seconds, each passed through leftPad with 2, and emits it to elapsedText.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.elapsedTimer() {
    while (isActive) {
        val milliElapsed =
            System.currentTimeMillis() - TranscriptionState.startTime
        // Example: 125300 ms gives 125300 / 60000 = 2 minutes and 125300 % 60000 / 1000 = 5
        // seconds; minutes are not capped at 60.
        TranscriptionState.elapsedText.tryEmit(
            StringChecks.leftPad(
                2,
                (milliElapsed / 60000).toString()
            ) + ":" + StringChecks.leftPad(
                2,
                (milliElapsed % 60000 / 1000).toString()
            )
        )
        delay(250)
    }
}
