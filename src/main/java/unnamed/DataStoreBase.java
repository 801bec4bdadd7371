/*
 * Exposes to Java the file location and the serializer that a DataStore of Preferences needs, as
 * two static constants. fileProducer resolves the fixed name inside the app's private DataStore
 * directory each time it is called.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.DataStoreFile;
import androidx.datastore.core.Serializer;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesSerializer;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * The encrypted user cache file and the serializer of its contents (DataStore's own Preferences
 * format, which Kotlin code outside DataStore cannot name).
 */
public final class DataStoreBase {
    public static final Function1<Context, File> fileProducer =
            context -> DataStoreFile.dataStoreFile(context, "user_cache_datastore");

    public static final Serializer<Preferences> serializer = PreferencesSerializer.INSTANCE;

    private DataStoreBase() {
    }
}
