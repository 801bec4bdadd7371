/*
 * Holds a labelled config Provider and a DE1 cache slot that starts null, since this class never
 * fills it; logger is one Firebase Performance AndroidLogger shared by all instances.
 */
package unnamed;

import com.google.firebase.inject.Provider;
import com.google.firebase.perf.logging.AndroidLogger;

public final class FirebasePerfConfig {
    public static final AndroidLogger logger = AndroidLogger.getInstance();
    public DE1 cachedConfig;
    public final String label;
    public final Provider configProvider;

    public FirebasePerfConfig(Provider configProvider, String label) {
        this.label = label;
        this.configProvider = configProvider;
    }
}
