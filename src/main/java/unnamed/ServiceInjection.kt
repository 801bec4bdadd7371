/*
 * Fills an UploadingService's recapDao from the application component found for that service;
 * other service types pass through untouched, so each further injected service needs its own
 * branch in the when.
 */
package unnamed

import android.app.Service
import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService

/**
 * Field injection of the app's services (Hilt's service injectors): a service base calls
 * [inject] in onCreate, before the service uses its fields.
 */
object ServiceInjection {
    @JvmStatic
    fun inject(service: Service) {
        val component = ApplicationComponentImpl.from(service)
        when (service) {
            is UploadingService -> service.recapDao = component.d.get()
        }
    }
}
