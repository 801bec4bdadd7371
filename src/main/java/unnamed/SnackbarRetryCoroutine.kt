/*
 * Shows a sign-in prompt bottom sheet with an action button at most three times, keeping the count
 * in the preferences store. The message text depends on whether the user signed in with Google.
 */
package unnamed

import android.view.View

import kotlinx.coroutines.flow.first

internal suspend fun snackbarRetryCoroutine(
        viewModel: PreferencesStore,
        fragment: BaseFragment2,
        anchorView: View
    ) {
        // Conditions for displaying
        val observable = viewModel.promptCount.first()
        val retryCount = observable.toInt()
        val isGoogleUser = SupabaseUserManager.isGoogleUser
        val showLimit = 3

        // Stored counts 0, 1 and 2 show the prompt; at 2 it shows and stores 3, after which it
        // never appears again.
        if (retryCount < showLimit) {
            val messageResId =
                if (isGoogleUser) 2132017443
                else 2132017645

            val message = fragment.getString(messageResId)
            val gravity = fragment.viewLifecycleOwner

            val buttonText = fragment.getString(2132017433)
            val onClickListener = SignInSnackbarAction(fragment, isGoogleUser, viewModel)

            BottomSheetHelper.show(
                anchorView,
                2132017323,
                2131231253,
                message,
                0,
                -2,
                buttonText,
                gravity,
                null,
                onClickListener,
                null
            )
            // The count rises only when the prompt was actually shown.
            viewModel.setInt(viewModel.promptCountKey, retryCount + 1)
        }
    }
