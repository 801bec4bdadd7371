package unnamed

import kotlinx.coroutines.CoroutineScope

// Fetches the user for the current access token, publishes the updated tokens and stores them.
internal fun refreshUserBlock(
    repository: AuthRepository,
    tokens: AuthTokens,
    onTokensUpdated: (AuthTokens) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val user = (repository as AuthRepositoryImpl).fetchUser(tokens.accessToken)
    val updatedTokens = tokens.copy(user = user)
    onTokensUpdated(updatedTokens)
    saveTokens(repository, updatedTokens, TokenRefreshed)
}
