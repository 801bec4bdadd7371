/*
 * On each result, removes key from the shared map GJ0.a, sets the done flag, and calls GJ0.i()
 * once the map is empty. Both kind values run identical steps, and the argument passed to onResult
 * is ignored.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CleanupCallback implements TJ0 {

    public final int kind;
    public final AtomicBoolean done;
    public final String key;

    public CleanupCallback(String str, AtomicBoolean atomicBoolean, int i) {
        this.kind = i;
        this.key = str;
        this.done = atomicBoolean;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0: {
                HashMap pending = GJ0.a;
                pending.remove(this.key);
                this.done.set(true);
                // Checked after removal, so the callback that removes the last key triggers
                // GJ0.i(); a repeated call on an already empty map triggers it again.
                if (pending.size() == 0) {
                    GJ0.i();
                    return;
                }
                return;
            }
            default: {
                HashMap pending = GJ0.a;
                pending.remove(this.key);
                this.done.set(true);
                if (pending.size() == 0) {
                    GJ0.i();
                    return;
                }
                return;
            }
        }
    }
}
