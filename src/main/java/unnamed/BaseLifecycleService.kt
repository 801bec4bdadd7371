package unnamed

import androidx.lifecycle.LifecycleService

/**
 * Base of the component-aware services (Hilt's service base): a [LifecycleService] whose fields are
 * injected once, at the start of onCreate. [serviceIndex] is the service's place in the merged base.
 */
abstract class BaseLifecycleService(val serviceIndex: Int) : LifecycleService() {
    private var injected = false

    override fun onCreate() {
        if (!injected) {
            injected = true
            ServiceInjection.inject(this)
        }
        super.onCreate()
    }
}
