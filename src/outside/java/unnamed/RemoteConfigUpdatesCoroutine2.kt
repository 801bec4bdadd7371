/*
 * Registers an update listener on the Firebase Remote Config instance and gives that listener the
 * config and this ProducerScope. The returned registration is then wrapped in a RegistrationHandle
 * and passed to awaitRegistration.
 */
package unnamed

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<ConfigUpdate>.collectRemoteConfigUpdates(
    remoteConfig: FirebaseRemoteConfig
) {
    val registration = remoteConfig.addOnConfigUpdateListener(
        `RemoteConfigKt$configUpdates$1$registration$1`(remoteConfig, this)
    )

    awaitRegistration(RegistrationHandle(registration, 1))
}
