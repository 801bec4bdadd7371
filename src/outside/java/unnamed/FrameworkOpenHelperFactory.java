/*
 * Builds FrameworkSQLiteOpenHelper instances from a Configuration, using the context given at
 * construction.
 */
package unnamed;

import android.content.Context;

public final class FrameworkOpenHelperFactory implements OpenHelperFactory {
    public final Context context;

    public FrameworkOpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override
    public OpenHelper create(Configuration configuration) {
        Context context = this.context;
        Callback callback = (Callback)configuration.callback;
        Intrinsics2.checkNotNull(callback, "callback");
        String name = (String)configuration.name;
        // A null or empty name is rejected before any helper is built, so a name of "" throws
        // IllegalArgumentException; the callback must also be non-null.
        if ((name == null) || (name.length() == 0))
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        return new FrameworkSQLiteOpenHelper(context, name, callback, true, true);
    }
}
