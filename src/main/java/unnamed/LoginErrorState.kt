/*
 * Either no error, or an error carrying its message text.
 */
package unnamed

/** The sign-in error shown to the user; [NONE] when there is none. */
sealed class LoginErrorState {
    data object NONE : LoginErrorState()

    data class Error(val message: String) : LoginErrorState()
}

