/*
 * Creates a Preferences DataStore whose file bytes pass through a Tink streaming AEAD on every
 * read and write. The property delegate builds the store once, on first access, from the
 * application context so no activity is kept. Building it registers Tink's streaming config, loads
 * the encrypted keyset from shared preferences (or generates and stores a new one), and wraps the
 * given serializer. DataStore itself therefore only ever sees encrypted streams. KeystoreAead
 * protects that keyset with an AES-GCM key that must already exist in the Android keystore under
 * the given alias.
 */
package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.core.Preferences
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.Parameters
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.TinkProtoKeysetFormat
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import com.google.crypto.tink.subtle.Hex
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/** The Android-keystore master key spec of androidx.security (MasterKeys.AES256_GCM_SPEC). */
object CryptoKeys {
    /**
     * No code here creates a key from this spec. KeystoreAead reads a key that must already exist
     * under the alias masterKeyAlias returns.
     */
    val spec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
        "_androidx_security_master_key_",
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()
}

/** Streaming encryption of a whole file, as androidx.security's EncryptedFile offers it. */
enum class FileEncryptionScheme(val parameters: Parameters) {
    /**
     * The 4KB in the name is Tink's ciphertext segment size, so the file is encrypted and
     * authenticated in 4 KiB segments.
     */
    AES256_GCM_HKDF_4KB(PredefinedStreamingAeadParameters.AES256_GCM_HKDF_4KB),
}

/**
 * A Preferences DataStore whose file is encrypted with a Tink streaming AEAD, like an
 * androidx.security EncryptedFile: the keyset lives in the "__androidx_security_crypto_encrypted_file_pref__"
 * shared preferences, itself encrypted by the Android-keystore key [masterKeyAlias] names. The key and
 * the keyset are first touched when the store is first used, so a device without a keystore fails there.
 */
class EncryptedDataStore(
    private val fileProducer: (Context) -> File,
    private val scope: CoroutineScope,
    private val masterKeyAlias: () -> String,
    private val scheme: FileEncryptionScheme,
    private val serializer: Serializer<Preferences>,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    /**
     * Volatile lets the unlocked first read see an instance fully published by another thread.
     */
    @Volatile
    private var instance: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        instance ?: synchronized(this) {
            // Checked again under the lock so two racing threads still create only one store;
            // DataStore does not allow two active instances on one file.
            instance ?: create(thisRef.applicationContext).also { instance = it }
        }

    private fun create(context: Context): DataStore<Preferences> {
        // The file's name is fed in as associated data below, so renaming the file makes its
        // existing contents fail to decrypt.
        val file = fileProducer(context)
        val aead = streamingAead(context)
        // Like EncryptedFile, the file name is the associated data of the encryption.
        val encrypted = EncryptingSerializer(serializer, aead, file.name.toByteArray())
        return DataStoreFactory.create(serializer = encrypted, scope = scope, produceFile = { file })
    }

    private fun streamingAead(context: Context): StreamingAead {
        // Registration has to come before getPrimitive below can find a streaming AEAD key
        // manager.
        StreamingAeadConfig.register()
        val masterKey = KeystoreAead(masterKeyAlias())
        val preferences = context.getSharedPreferences(KEYSET_PREFERENCES, Context.MODE_PRIVATE)
        // The keyset is stored as hex text of its encrypted bytes.
        val stored = preferences.getString(KEYSET_NAME, null)
        val keyset = if (stored != null) {
            // Both sides use empty associated data. If the keystore key was lost or replaced,
            // parsing throws and the store cannot be built.
            TinkProtoKeysetFormat.parseEncryptedKeyset(Hex.decode(stored), masterKey, ByteArray(0))
        } else {
            KeysetHandle.generateNew(scheme.parameters).also {
                val encryptedKeyset = TinkProtoKeysetFormat.serializeEncryptedKeyset(it, masterKey, ByteArray(0))
                // commit writes synchronously, so the keyset is on disk before any data is
                // encrypted with it.
                preferences.edit().putString(KEYSET_NAME, Hex.encode(encryptedKeyset)).commit()
            }
        }
        return keyset.getPrimitive(RegistryConfiguration.get(), StreamingAead::class.java)
    }

    private companion object {
        const val KEYSET_NAME = "__androidx_security_crypto_encrypted_file_keyset__"
        const val KEYSET_PREFERENCES = "__androidx_security_crypto_encrypted_file_pref__"
    }
}

/** AES-GCM with a key held in the Android keystore; the 12-byte IV leads the ciphertext. */
private class KeystoreAead(alias: String) : Aead {
    /**
     * load(null) is needed before the AndroidKeyStore can be read. getKey returns null for an
     * unknown alias, and the non-null cast then throws when this object is built.
     */
    private val key: SecretKey = KeyStore.getInstance("AndroidKeyStore").run {
        load(null)
        getKey(alias, null) as SecretKey
    }

    override fun encrypt(plaintext: ByteArray, associatedData: ByteArray?): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The cipher picks a fresh random IV on each init, which is why it is read back and
        // prepended. Example: 20 bytes of plaintext give 12 + 20 + 16 = 48 bytes, the last 16
        // being the tag.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // Null associated data is treated as empty, the same as in decrypt.
        cipher.updateAAD(associatedData ?: ByteArray(0))
        return cipher.iv + cipher.doFinal(plaintext)
    }

    override fun decrypt(ciphertext: ByteArray, associatedData: ByteArray?): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // Takes the IV from the first 12 bytes and a 128-bit tag. Input too short to hold the IV
        // and tag fails here or in doFinal.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, ciphertext, 0, IV_SIZE))
        cipher.updateAAD(associatedData ?: ByteArray(0))
        return cipher.doFinal(ciphertext, IV_SIZE, ciphertext.size - IV_SIZE)
    }

    private companion object {
        const val IV_SIZE = 12
    }
}

/** Passes the contents through [aead]: written encrypted, read back decrypted. */
private class EncryptingSerializer(
    private val plain: Serializer<Preferences>,
    private val aead: StreamingAead,
    private val associatedData: ByteArray,
) : Serializer<Preferences> {
    /**
     * Handed out unencrypted when there is no file yet to decrypt.
     */
    override val defaultValue: Preferences get() = plain.defaultValue

    override suspend fun readFrom(input: InputStream): Preferences =
        plain.readFrom(aead.newDecryptingStream(input, associatedData))

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        // Closing the encrypting stream writes the last segment; DataStore's stream ignores close.
        aead.newEncryptingStream(output, associatedData).use { plain.writeTo(t, it) }
    }
}
