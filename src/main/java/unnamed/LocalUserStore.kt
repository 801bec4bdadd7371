/*
 * Forwards every call to RecapUserCache, so results and failures come straight from there.
 */
package unnamed

/** The signed-in user kept on the device: the encrypted [RecapUserCache]. */
object LocalUserStore {
    suspend fun saveUser(user: RecapUser): Boolean = RecapUserCache.saveUser(user)

    suspend fun getUser(): RecapUser? = RecapUserCache.getUser()

    suspend fun clear(): Boolean = RecapUserCache.deleteUser()
}
