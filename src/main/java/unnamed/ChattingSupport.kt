package unnamed

import android.view.View

/** The sign-in/rating snackbar after a chat action (shown at most three times). */
suspend fun ViewModelFactories.Companion.showSnackbarPrompt(fragment: BaseFragment2, manager: PreferencesStore, view: View) =
    snackbarRetryCoroutine(manager, fragment, view)
