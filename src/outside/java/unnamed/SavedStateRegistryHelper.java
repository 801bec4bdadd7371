/*
 * Restores a th0's saved state: calls s0.a(), runs ViewModelCoroutines.u on the owner, then gives
 * s0.b the registryState bundle from c, or null when c is null.
 */
package unnamed;

import android.os.Bundle;

public final class SavedStateRegistryHelper {
    public final th0 owner;

    public SavedStateRegistryHelper(th0 fragment) {
        this.owner = fragment;
    }

    public final void restoreState() {
        th0 fragment = this.owner;
        fragment.s0.a();
        ViewModelCoroutines.u(fragment);
        Bundle bundle = fragment.c;
        Bundle registryState = null;
        if (bundle != null) {
            registryState = bundle.getBundle("registryState");
        }
        fragment.s0.b(registryState);
    }
}
