/*
 * Passes each background-state change to every Remote Config instance through notifyRCInstances;
 * instance is a shared atomic holder that starts empty.
 */
package unnamed;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.concurrent.atomic.AtomicReference;

public final class RemoteConfigBackgroundListener implements Kg {
    public static final AtomicReference instance = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        RemoteConfigComponent.notifyRCInstances(inBackground);
    }
}
