/*
 * Returns the shared RecapUserSerializer instance, cast unchecked to KSerializer of RecapUser.
 */
package unnamed

import kotlinx.serialization.KSerializer

/** `RecapUser.Companion`: hands out the hand-written [RecapUserSerializer]. */
class RecapUserCompanion {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<RecapUser> = RecapUserSerializer.INSTANCE as KSerializer<RecapUser>
}
