/*
 * Deprecated buildClient casts both listeners to IO and zX0 and delegates to the other overload.
 * That overload throws UnsupportedOperationException, so building fails unless a subclass
 * overrides it.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public abstract class ClientBuilder extends s7 {
    public ClientBuilder() {
    }

    @Deprecated
    public t7 buildClient(Context context, Looper looper, CK clientSettings, Object optionsObject, Em0 connectedListener, Fm0 connectionFailedListener) {
        return this.buildClient(context, looper, clientSettings, optionsObject, (IO)connectedListener, (zX0)connectionFailedListener);
    }

    public t7 buildClient(Context context, Looper looper, CK clientSettings, Object optionsObject, IO connectedListener, zX0 connectionFailedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }
}
