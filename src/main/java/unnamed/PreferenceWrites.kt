/*
 * Holds the suspend write actions that the PreferencesStore setters launch, plus a read helper
 * over the store's Preferences flow. Each action keeps a store, a key and a value. When invoked,
 * it asks the store for its DataStore and writes inside a single edit call, so the write lands as
 * one atomic update that readers of the data flow see only once it is committed. The scope
 * argument is never used; it only fits the suspend (CoroutineScope) -> Unit shape that a launch
 * expects. PreferenceFlows.read turns the whole-store data flow into a flow of one key's value.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The write that [PreferencesStore.setString] launches: stores [value] under [key]. */
class SetStringAction(
    private val store: PreferencesStore,
    private val key: Preferences.Key<String>,
    private val value: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until DataStore has committed the change; if the write fails, edit throws and the
     * key keeps its previous value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        store.dataStoreProperty().edit { it[key] = value }
    }
}

/** The write that [PreferencesStore.setBoolean] launches. */
class SetBooleanAction(
    private val store: PreferencesStore,
    private val key: Preferences.Key<Boolean>,
    private val value: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same single-key edit as SetStringAction, for a boolean key.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        store.dataStoreProperty().edit { it[key] = value }
    }
}

/** The write that [PreferencesStore.setInt] launches. */
class SetIntAction(
    private val store: PreferencesStore,
    private val key: Preferences.Key<Int>,
    private val value: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same single-key edit, for an Int key.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        store.dataStoreProperty().edit { it[key] = value }
    }
}

/** The write that [PreferencesStore.update] launches: every entry in one edit. */
class UpdateAction(
    private val store: PreferencesStore,
    private val label: String,
    private val values: Map<String, *>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // All entries go into one edit, so readers see either none of them or all of them, and a
        // skipped entry does not stop the others from being written.
        store.dataStoreProperty().edit { preferences ->
            for ((name, value) in values) {
                // The key type follows the runtime type of the value. For example, mapOf("a" to 1,
                // "b" to 2L) writes a under an Int key and b under a Long key. A null value, or
                // any other type such as a Set, matches no branch and is only logged with the
                // label.
                when (value) {
                    is Boolean -> preferences[booleanPreferencesKey(name)] = value
                    is Int -> preferences[intPreferencesKey(name)] = value
                    is Long -> preferences[longPreferencesKey(name)] = value
                    is Float -> preferences[floatPreferencesKey(name)] = value
                    is Double -> preferences[doublePreferencesKey(name)] = value
                    is String -> preferences[stringPreferencesKey(name)] = value
                    else -> android.util.Log.w("PreferencesStore", "$label: cannot store $name=$value")
                }
            }
        }
    }
}

/** Read flows over the store's Preferences for keys that have no [CountedFlow] kind. */
object PreferenceFlows {
    /** The value under [key], or [default] while nothing is stored; repeats are dropped. */
    @JvmStatic
    fun <T : Any> read(data: Flow<Preferences>, key: Preferences.Key<T>, default: T): Flow<T> =
        data.map { it[key] ?: default }.distinctUntilChanged()
}
