/*
 * Caches one RecapUser as JSON under a single key in an encrypted preferences DataStore whose AES
 * key lives in the Android keystore. saveUser encodes the user and writes the string, getUser
 * reads the first store snapshot, takes the string and decodes it, and deleteUser removes the key.
 * Each step is wrapped in runLogged, and the public methods turn a null from it into false or no
 * user. All three share the store and userKey, so changing the key name hides entries written
 * under the old one.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.security.keystore.KeyGenParameterSpec
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.security.KeyStore
import java.util.Arrays
import javax.crypto.KeyGenerator
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

object RecapUserCache {
    private val userKey = stringPreferencesKey("KEY_CACHED_USER_V2")

    /**
     * The store's key alias is created or checked once, when the store is first used.
     */
    val Context.store by EncryptedDataStore(
        DataStoreBase.fileProducer,
        ScopeFactory.create(DispatcherHolder.io + JobFactory.create()),
        { getOrCreateKeyAlias(CryptoKeys.spec) },
        FileEncryptionScheme.AES256_GCM_HKDF_4KB,
        DataStoreBase.serializer
    )

    // Validates the master key spec and creates the AES key in the Android keystore when it is missing
    private fun getOrCreateKeyAlias(spec: KeyGenParameterSpec): String {
        // These checks run before the keystore is opened, so a mismatched spec throws without
        // creating any key.
        if (spec.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got " + spec.keySize + " bits")
        }
        if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
            throw IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.blockModes))
        }
        // 3 is PURPOSE_ENCRYPT (1) ORed with PURPOSE_DECRYPT (2), so an encrypt-only or
        // decrypt-only spec is rejected.
        if (spec.purposes != 3) {
            throw IllegalArgumentException(
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes
            )
        }
        if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
            throw IllegalArgumentException(
                "invalid padding mode, want NoPadding got " + Arrays.toString(spec.encryptionPaddings)
            )
        }
        // A spec that needs user authentication passes only with a validity window of at least one
        // second; 0 is rejected.
        if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException(
                "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)"
            )
        }
        val keystoreAlias = spec.keystoreAlias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The AndroidKeyStore must be loaded before it can be queried; it takes no stream or
        // password.
        keyStore.load(null)
        // An existing key is reused, so later calls keep the same key and data already encrypted
        // with it stays readable.
        if (!keyStore.containsAlias(keystoreAlias)) {
            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            keyGenerator.init(spec)
            keyGenerator.generateKey()
        }
        return spec.keystoreAlias
    }

    /**
     * True when runLogged returns the edited Preferences, false when it returns null.
     */
    suspend fun deleteUser(): Boolean =
        runLogged(log = "Error deleting user from cache") {
            deleteUserEntry(userKey)
        } != null

    /**
     * A null from reading the preferences becomes a null json. A null or blank json then skips
     * decoding, so getUser returns null.
     */
    suspend fun getUser(): RecapUser? =
        runLogged {
            readPreferences()
        }.let { preferences ->
            runLogged {
                readUserJson(preferences)
            }
        }.let { json ->
            if (json != null && !StringChecks.isBlank(json)) {
                runLogged(log = "Error decoding RecapUser json from encrypted UserDataStore") {
                    decodeUser(json)
                }
            } else {
                null
            }
        }

    /**
     * If encoding returns null, nothing is written and the result is false. Otherwise the result
     * is true only if the write returns non-null Preferences.
     */
    suspend fun saveUser(user: RecapUser): Boolean =
        runLogged {
            encodeUser(user)
        }?.let { json ->
            runLogged(log = "Error saving user into cache") {
                writeUserJson(user, json)
            } != null
        } ?: false

    /**
     * With ignoreUnknownKeys, cached JSON that has extra fields still decodes into RecapUser
     * instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val context: Context get() = AppContextHolder.context

    private suspend fun deleteUserEntry(key: Preferences.Key<String>): Preferences =
        context.store.edit { it.remove(key) }

    private suspend fun readPreferences(): Preferences = context.store.data.first()

    /**
     * Takes a nullable value so that a failed read passes through as a missing user.
     */
    private fun readUserJson(preferences: Preferences?): String? = preferences?.get(userKey)

    private fun decodeUser(json: String): RecapUser {
        val user = this.json.decodeFromString(RecapUser.Companion.serializer(), json)
        Log.d("RecapUserCache", "Returning user from cache")
        return user
    }

    private fun encodeUser(user: RecapUser): String = json.encodeToString(RecapUser.Companion.serializer(), user)

    /** Stores [json], the encoding of [user], as the one cached user. */
    private suspend fun writeUserJson(@Suppress("UNUSED_PARAMETER") user: RecapUser, json: String): Preferences =
        context.store.edit { it[userKey] = json }
}
