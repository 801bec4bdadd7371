/*
 * Runs an account screen. A local loading flag, combined with the app-wide account state, disables
 * the controls and fades in an overlay. Google sign-in results arrive in onActivityResult: success
 * passes the account to signInWithGoogle, and failure shows an error snackbar, clears the loading
 * flag and writes blank account fields to the preferences store. The auto-backup switch mirrors
 * switchState. dataStoreManager is lateinit, so it must be set before a failed sign-in result is
 * handled.
 */
package ai.transcription.recorder.voice.summarize.user

import ai.transcription.recorder.voice.summarize.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import unnamed.AccountSignInClient
import unnamed.AppState
import unnamed.InjectableFragment
import unnamed.CombinedFlow
import unnamed.PreferencesStore
import unnamed.FragmentAccountBinding
import unnamed.SharedInitializers
import unnamed.StatusException
import unnamed.collectWithLifecycle
import unnamed.getSignedInAccountFromIntent
import unnamed.getStatusCodeString
import unnamed.launchWithLifecycle
import unnamed.prepareAnimation
import unnamed.showSnackbar
import unnamed.stateFlowOf
import unnamed.viewBinding

class AccountFragment : InjectableFragment(13) {

    // --- PROPERTIES ---

    lateinit var dataStoreManager: PreferencesStore
    private val dataLazy = lazy(SharedInitializers.accountData)
    /**
     * The client is built on first use with requireActivity, so signOut must only be called while
     * the fragment is attached.
     */
    private val googleSignInClient by lazy {
        AccountSignInClient(
            requireActivity(),
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID")
                .build()
        )
    }
    /**
     * The check runs once, at first read, and the answer is cached for the fragment's life. A
     * later sign-in or sign-out does not change it.
     */
    private val isSignedIn by lazy {
        GoogleSignIn.getLastSignedInAccount(requireContext()) != null
    }
    private val binding by viewBinding(FragmentAccountBinding::bind)
    private val loading = stateFlowOf(false)
    private val switchState = stateFlowOf(false)
    /**
     * Only the loading half is read below, but any change to the account state also re-runs the
     * collector.
     */
    private val combinedState = CombinedFlow(loading, AppState.accountState) { isLoading, accountState ->
        isLoading to accountState
    }

    override fun getFragmentName(): String = "AccountFragment"

    // --- CONTROLLER LIFECYCLE METHODS ---

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectWithLifecycle(combinedState) { (isLoading, _) ->

            binding.descLay.isEnabled = !isLoading

            binding.header.headerSettingBtn.apply {
                isEnabled = !isLoading
                isClickable = !isLoading
            }

            binding.usageHistoryLay.isEnabled = !isLoading

            // When not signed in at first check, mainLangLay keeps whatever enabled state it
            // already had.
            if (isSignedIn) {
                binding.mainLangLay.isEnabled = !isLoading
            }

            binding.bottomSect.isEnabled = !isLoading
            // The overlay fades in while loading and is hidden otherwise.
            setOverlayVisible(isLoading)
        }

        binding.header.headerSettingBtn.setOnClickListener {  }
        binding.privacyPolicyLay.setOnClickListener {  }
        binding.bottomSect.setOnClickListener {  }
        binding.usageHistoryLay.setOnClickListener {  }
        binding.descLay.setOnClickListener {  }
        binding.mainLangLay.setOnClickListener {  }

        val b3Layout = binding.b3Layout
        (b3Layout.backUpCard as MaterialButton).setOnClickListener {
        }

        (b3Layout.restoreFromDriveLay as MaterialButton).setOnClickListener {
        }

        collectWithLifecycle(switchState) { isChecked ->
            (b3Layout.autoBackUpSwitch as MaterialSwitch).isChecked = isChecked
        }

        (b3Layout.autoBackUpSwitch as MaterialSwitch).setOnCheckedChangeListener { _, _ ->

        }
    }

    fun signOut() {
        googleSignInClient.signOut()
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the Google sign-in intent
        if (requestCode == 777) {
            // loading is set first so the overlay covers the screen during sign-in. On success,
            // nothing in this method clears it again.
            runCatching {
                loading.value = true
                // getResult throws when the intent carries a failed sign-in, which sends control
                // to onFailure.
                val account = getSignedInAccountFromIntent(data).getResult(StatusException::class.java)
                launchWithLifecycle { signInWithGoogle(account) }
            }.onFailure { throwable ->
                val apiException = throwable as? StatusException
                val statusCode = apiException?.statusCode ?: 0
                // For example, status 12501 becomes "Sign in action cancelled", and any unlisted
                // code is turned into text by getStatusCodeString.
                val message = when (statusCode) {
                    12500 -> "A non-recoverable sign in failure occurred"
                    12501 -> "Sign in action cancelled"
                    12502 -> "Sign-in in progress"
                    else -> getStatusCodeString(statusCode)
                }

                showSnackbar(message)
                loading.value = false
                // Under the key "clearAccountUI", this marks the user as logged out and blanks the
                // id, email, token, dialog id and member-since fields.
                launchWithLifecycle {
                    dataStoreManager.update(
                        "clearAccountUI",
                        mapOf(
                            "userId" to "",
                            "isLoggedIn" to false,
                            "email" to "",
                            "accessToken" to "",
                            "b3DialogMsgId" to "",
                            "memberSince" to ""
                        )
                    )
                }
            }
        }
    }

    // --- UI HELPER FUNCTIONS ---

    fun showSnackbar(message: String) {
        binding.bottomSect.showSnackbar(
            2132017508,
            R.drawable.round_error_outline_24,
            message,
            1,
            R.color.red,
            -2,
            null,
            activity,
            0L,
            null,
            null,
            null,
            false
        )
    }

    fun setOverlayVisible(visible: Boolean) {
        val overlayView: View = binding.b3Layout.overlay as FrameLayout
        // Visibility is switched before the fade starts, and alpha begins at the opposite end.
        // When showing, it goes from 0 up to 1 over 400 ms; ViewPropertyAnimator starts without an
        // explicit start call.
        prepareAnimation(overlayView)
        overlayView.visibility = if (visible) View.VISIBLE else View.GONE
        overlayView.alpha = if (visible) 0f else 1f
        overlayView.animate()
            .alpha(if (visible) 1f else 0f)
            .setDuration(400)
    }

}
