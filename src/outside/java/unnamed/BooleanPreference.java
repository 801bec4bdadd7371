/*
 * Caches one boolean SharedPreferences entry for a PreferencesHolder. The first getValue reads it
 * from the store; later calls return the cached copy. setValue writes through with apply and
 * updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final boolean defaultValue;
    public final String key;
    public final PreferencesHolder owner;
    public boolean loaded;
    public boolean value;

    public BooleanPreference(PreferencesHolder owner, String key, boolean defaultValue) {
        this.owner = owner;
        Validation.requireValid(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * loaded stays unchanged, so a later first getValue still reads the store. Because apply
     * updates the in-memory preferences at once, that read sees newValue.
     */
    public final void setValue(boolean newValue) {
        SharedPreferences.Editor editor = this.owner.getPreferences().edit();
        editor.putBoolean(this.key, newValue);
        editor.apply();
        this.value = newValue;
    }

    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            SharedPreferences authPrefs = this.owner.getPreferences();
            this.value = authPrefs.getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
