/*
 * Runs the account screen's sign-in and sign-out steps through SupabaseUserManager. Each class is
 * a suspend block over a CoroutineScope, and the login ones start a sign-in. handleLoginCallback
 * completes the login when the redirect comes back to the app. Sign-out cancels the manager's
 * background jobs, ends the local session, and clears the user from both the in-memory state and
 * LocalUserStore.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.authentication.AccountFragment
import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.auth.parseSessionFromUrl
import io.github.jan.supabase.auth.providers.Apple
import io.github.jan.supabase.auth.providers.Google
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The app's OAuth redirect (the deep link the login flow returns to). */
const val LOGIN_REDIRECT_URL = "ai.transcription.recorder.voice.summarize://login-callback"

/**
 * The login redirect ([LOGIN_REDIRECT_URL], the session in its fragment) hands the session to the
 * auth client with its user, so the session status signs the user in; a callback without one
 * (cancelled, failed) is reported as a login error.
 */
fun handleLoginCallback(url: String?) {
    // URLs from other deep links, or a null URL, return here without any coroutine being started.
    if (url == null || !url.startsWith(LOGIN_REDIRECT_URL)) return
    SupabaseUserManager.scope.launch {
        try {
            val session = SupabaseUserManager.auth.parseSessionFromUrl(url)
            // Before import, the parsed session is completed with the user fetched for its access
            // token. A failure in parsing, fetching or importing lands in the catch below.
            SupabaseUserManager.auth.importSession(session.copy(user = SupabaseUserManager.auth.retrieveUser(session.accessToken)))
        } catch (e: Exception) {
            ViewFinder.logError("Login callback failed: ${SupabaseUserManager.describeError(e)}", e)
            SupabaseUserManager.reportAuthError(null)
        }
    }
}

/** Account screen, login button: signs in with Google while the screen is shown. */
class AccountLambda(private val fragment: AccountFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.isActiveFragment()) SupabaseUserManager.login(Google, LOGIN_REDIRECT_URL, null)
    }
}

/** Account screen, Microsoft button (kind 2): signs in with Azure ([loginCallback]). */
class LoginCallbackCoroutine(private val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loginCallback()
    }
}

/** Account screen, Apple button (kind 2): signs in with Apple. */
class DefaultAction(private val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SupabaseUserManager.login(Apple, LOGIN_REDIRECT_URL, null)
    }
}

/** Sign-out confirmation of the account screen (kind 2): signs out on this device and forgets the stored user. */
class AccountActionBlock(private val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both jobs are cancelled before sign-out, so neither keeps running against the session
        // being ended.
        SupabaseUserManager.syncJob?.cancel()
        SupabaseUserManager.resetJob?.cancel()
        try {
            SupabaseUserManager.auth.signOut(SignOutScope.LOCAL)
        } catch (e: Throwable) {
            ViewFinder.logError("Sign out failed: ${SupabaseUserManager.describeError(e)}", e)
        }
        // This runs whether or not signOut threw, since its failure is only logged, so the user is
        // always cleared locally.
        SupabaseUserManager.userState.value = null
        LocalUserStore.clear()
    }
}
