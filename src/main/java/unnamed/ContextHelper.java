/*
 * Stores one process-wide application context, set by whichever instance is built first; later
 * constructions leave it unchanged.
 */
package unnamed;

import android.content.Context;

/** Keeps the application context of the first popup menu built, for its preferences and resources. */
public final class ContextHelper {
    public static volatile Context appContext;

    public ContextHelper(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
