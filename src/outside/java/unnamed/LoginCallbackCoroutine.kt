package unnamed

suspend fun loginCallback() {
    // The login error is reset to NONE before the callback is handled.
    SupabaseUserManager.loginErrorState.i(null, LoginError.NONE)
    SupabaseUserManager.auth.i(
        If.b,
        "ai.transcription.recorder.voice.summarize://login-callback",
        null,
    )
}
