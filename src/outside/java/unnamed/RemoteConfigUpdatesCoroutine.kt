/*
 * Registers a Firebase Remote Config update listener bound to this collector. It then suspends
 * until the collector is closed, passing along a handle to the registration.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.`RemoteConfigKt$configUpdates$1$registration$1`

internal suspend fun ConfigCollector.collectRemoteConfigUpdates(remoteConfig: FirebaseRemoteConfig) {
    val registration =
        remoteConfig.addOnConfigUpdateListener(
            `RemoteConfigKt$configUpdates$1$registration$1`(remoteConfig, this),
        )
    awaitUntilClosed(
        this,
        RegistrationHandle(registration, 0),
    )
}
