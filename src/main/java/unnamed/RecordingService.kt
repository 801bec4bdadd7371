/*
 * Runs ServiceInjection.inject once per instance, guarded by injected, before calling
 * LifecycleService's onCreate, so subclasses find their fields set.
 */
package unnamed

import androidx.lifecycle.LifecycleService

/**
 * Base of the upload service (Hilt's service base): a [LifecycleService] whose fields are injected
 * once, at the start of onCreate, before the service touches them.
 */
abstract class RecordingService : LifecycleService() {
    private var injected = false

    override fun onCreate() {
        if (!injected) {
            injected = true
            ServiceInjection.inject(this)
        }
        super.onCreate()
    }
}
