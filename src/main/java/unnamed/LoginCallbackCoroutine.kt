/*
 * Clears any earlier login error, then starts an Azure sign-in through SupabaseUserManager with
 * the app's login-callback URI.
 */
package unnamed

import io.github.jan.supabase.auth.providers.Azure

suspend fun loginCallback() {
    SupabaseUserManager.loginErrorState.value = LoginErrorState.NONE
    SupabaseUserManager.login(
        Azure,
        "ai.transcription.recorder.voice.summarize://login-callback",
        null,
    )
}
