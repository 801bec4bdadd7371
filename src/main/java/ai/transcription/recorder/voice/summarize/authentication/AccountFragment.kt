package ai.transcription.recorder.voice.summarize.authentication

import ai.transcription.recorder.voice.summarize.databinding.FragmentAccountBinding
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ai.transcription.recorder.voice.summarize.R
import unnamed.LoadingState
import unnamed.LogInState
import unnamed.LoginErrorState
import unnamed.AccountClickListener
import unnamed.AccountStateCoroutine
import unnamed.InjectableFragment
import unnamed.PreferencesStore
import unnamed.SupabaseUserManager
import unnamed.ViewBinder
import unnamed.viewBinding

/**
 * The account screen: sign in (Google, Microsoft, …), the signed-in user with credits and plan,
 * sign out and account deletion. In onboarding mode (argument [KEY_ONBOARDING]) a signed-in user is
 * sent on at once and a close button leads home.
 */
class AccountFragment : InjectableFragment(0) {

    /** The preferences store (injected). */
    @JvmField
    var dataStoreManager: PreferencesStore? = null

    private val binding by viewBinding(FragmentAccountBinding::bind)

    override fun getFragmentName(): String = "AccountFragment"

    fun getBinding2(): FragmentAccountBinding = binding

    /** Whether the screen is shown during onboarding. */
    fun isOnboardingMode(): Boolean = arguments?.getBoolean(KEY_ONBOARDING, false) ?: false

    /** Whether the fragment still has its view (after a suspending call). */
    fun isActiveFragment(): Boolean = isAdded && view != null

    /** The scope of the fragment's view. */
    fun scope(): CoroutineScope = viewLifecycleOwner.lifecycleScope

    /**
     * Shows or hides the delete-account overlay; while shown, a dialog asks to confirm the deletion
     * (confirm: the account is deleted, AccountStateCoroutine; cancel: the overlay goes away).
     */
    fun showOverlay(show: Boolean) {
        binding.overlay.container.isVisible = show
        if (!show) return
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Delete account")
            .setMessage("Your account, credits and history will be deleted. This cannot be undone.")
            .setPositiveButton(R.string.ok) { _, _ ->
                binding.overlay.container.isVisible = false
                scope().launch { AccountStateCoroutine(this@AccountFragment) }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> binding.overlay.container.isVisible = false }
            .setOnCancelListener { binding.overlay.container.isVisible = false }
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            backButton.setOnClickListener(AccountClickListener(this@AccountFragment, 0))
            creditsCard.setOnClickListener(AccountClickListener(this@AccountFragment, 1))
            upgradeCard.setOnClickListener(AccountClickListener(this@AccountFragment, 1))
            statusCard.setOnClickListener(AccountClickListener(this@AccountFragment, 2))
            deleteButton.setOnClickListener(AccountClickListener(this@AccountFragment, 3))
            closeButton.setOnClickListener(AccountClickListener(this@AccountFragment, 4))
            logoutButton.setOnClickListener(AccountClickListener(this@AccountFragment, 5))
            loginButton.setOnClickListener(AccountClickListener(this@AccountFragment, 6))
            promoCard.root.setOnClickListener(AccountClickListener(this@AccountFragment, 6))
            microsoftLoginButton.setOnClickListener(AccountClickListener(this@AccountFragment, 7))
            appleLoginButton.setOnClickListener(AccountClickListener(this@AccountFragment, 8))
            overlay.container.isVisible = false
        }
        // The login state and the user drive the whole screen (ViewBinder kind 1).
        val render = ViewBinder(1, binding, this)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(SupabaseUserManager.loadingState, SupabaseUserManager.loginErrorState, SupabaseUserManager.userState) { loading, error, user ->
                    val login = when {
                        loading == LoadingState -> LogInState.Loading
                        error is LoginErrorState.Error -> LogInState.Error(error.message)
                        else -> LogInState.Idle
                    }
                    Pair(login, user)
                }
                    .collect { render(it) }
            }
        }
    }

    companion object {
        /** Argument: the screen is part of onboarding. */
        const val KEY_ONBOARDING = "onboarding"

        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf<KProperty<*>>(AccountFragment::binding)
    }
}
