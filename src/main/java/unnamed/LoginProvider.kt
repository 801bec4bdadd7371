/*
 * Serialized by constant name, so renaming a constant changes stored values.
 */
package unnamed

import kotlinx.serialization.Serializable

/** The sign-in provider stored with a user. */
@Serializable
enum class LoginProvider {
    GOOGLE,
    APPLE,
    AZURE,
}
