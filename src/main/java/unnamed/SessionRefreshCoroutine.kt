/*
 * Refreshes the session by handing the given user to SupabaseUserManager.
 */
package unnamed

internal suspend fun refreshSession(repository: RecapUser) {
    SupabaseUserManager.setUserDetails(repository)
}
