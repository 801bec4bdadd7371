/*
 * Handles every click on the account screen with one listener type, where the action number fixed
 * at construction picks the branch. Cases 0, 1, 2 and 5 do nothing while the fragment's overlay
 * container is visible, and case 3 toggles that overlay. Case 4 closes onboarding and goes home.
 * Cases 6, 7 and the default launch a coroutine through ViewModelFactories.launch whether or not
 * the overlay is showing.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import ai.transcription.recorder.voice.summarize.authentication.AccountFragment;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 through 7 each have their own case, and any other value
     * runs the default coroutine launch.
     */
    public final int action;
    public final AccountFragment fragment;

    @Override
    public final void onClick(View view) {
        // Stays false unless case 3 finds the overlay visible, and it is used only there.
        boolean z = false;
        AccountFragment accountFragment = this.fragment;
        switch (this.action) {
            case 0:
                KProperty[] bindingArr = AccountFragment.delegatedProperties;
                // getVisibility() is 0 for View.VISIBLE, so back navigation happens only when the
                // overlay is hidden or gone; while it shows, the tap is swallowed.
                if (((FrameLayout) accountFragment.getBinding2().overlay.container).getVisibility() != 0) {
                    ActionDispatcher.navigateBack(accountFragment);
                    break;
                }
                break;
            case 1:
                KProperty[] bindingArr2 = AccountFragment.delegatedProperties;
                if (((FrameLayout) accountFragment.getBinding2().overlay.container).getVisibility() != 0) {
                    RecapUser recapUser = (RecapUser) SupabaseUserManager.userState.getValue();
                    // A missing user (null state) or a business user gets the no-credit snackbar
                    // on the credits card; only a non-business signed-in user is logged and sent
                    // to the buy-credits screen.
                    if (recapUser == null || recapUser.isBusinessUser) {
                        MaterialCardView materialCardView = accountFragment.getBinding2().creditsCard;
                        LifecycleOwner coroutineScopeU = accountFragment.getViewLifecycleOwner();
                        // The snackbar is tied to the view lifecycle owner rather than the
                        // fragment, so it follows the lifetime of the fragment's view.
                        ActionDispatcher.showSnackbar(materialCardView, R.string.current_plan_no_credit, R.drawable.ic_crown, null, 0, 0, null, coroutineScopeU, null, null, null, 32232);
                    } else {
                        FirebaseAnalytics firebaseAnalytics = AnalyticsEventLogger.analytics;
                        EventLogger.logEvent("credits_button_account_screen");
                        ActionDispatcher.navigateFromFragment(accountFragment, R.id.action_accountFragment_to_buy_credits, null, null, 12);
                    }
                }
                break;
            case 2:
                KProperty[] bindingArr3 = AccountFragment.delegatedProperties;
                if (((FrameLayout) accountFragment.getBinding2().overlay.container).getVisibility() != 0) {
                    FirebaseAnalytics firebaseAnalytics2 = AnalyticsEventLogger.analytics;
                    AnalyticsEventLogger.logEvent(new GeneralEvent("inactive_status_card"));
                    MaterialCardView materialCardView2 = accountFragment.getBinding2().statusCard;
                    LifecycleOwner coroutineScopeU2 = accountFragment.getViewLifecycleOwner();
                    // Anchored on the status card and tinted black, unlike the credits snackbar,
                    // which passes 0 for that argument.
                    ActionDispatcher.showSnackbar(materialCardView2, R.string.warning_account_inactive, R.drawable.ic_warning, null, R.color.black, 0, null, coroutineScopeU2, null, null, null, 32168);
                }
                break;
            case 3:
                KProperty[] bindingArr4 = AccountFragment.delegatedProperties;
                FirebaseAnalytics firebaseAnalytics3 = AnalyticsEventLogger.analytics;
                // The event is logged before the visibility check, so it is recorded both when the
                // tap opens the overlay and when it closes it.
                EventLogger.logEvent("delete_account");
                if (((FrameLayout) accountFragment.getBinding2().overlay.container).getVisibility() == 0) {
                    z = true;
                }
                // Toggles the overlay: if visible (z true) it passes false to hide it, and if
                // hidden it passes true to show it.
                accountFragment.showOverlay(!z);
                break;
            case 4:
                KProperty[] bindingArr5 = AccountFragment.delegatedProperties;
                // Navigation is requested before the preference is written, so an uninitialised
                // dataStoreManager throws only after the move to home has been requested.
                ActionDispatcher.navigateFromFragment(accountFragment, R.id.action_accountFragment_to_homeFragment, null, null, 12);
                PreferencesStore preferencesStore = accountFragment.dataStoreManager;
                if (preferencesStore == null) {
                    // This call always throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("dataStoreManager");
                    throw null;
                }
                // Writes true under the store's onboarding key, then logs the close event.
                preferencesStore.setBoolean(preferencesStore.onboardingKey, true);
                FirebaseAnalytics firebaseAnalytics4 = AnalyticsEventLogger.analytics;
                EventLogger.logEvent("close button onboarding");
                break;
            case 5:
                KProperty[] bindingArr6 = AccountFragment.delegatedProperties;
                if (((FrameLayout) accountFragment.getBinding2().overlay.container).getVisibility() != 0) {
                    FirebaseAnalytics firebaseAnalytics5 = AnalyticsEventLogger.analytics;
                    AnalyticsEventLogger.logEvent(new GeneralEvent("log_out_button"));
                    // Builds the sign-out confirmation with confirm and cancel labels, a logout
                    // icon and two ConstantProvider instances (0 and 1) as the callbacks passed
                    // alongside them.
                    ActionDispatcher.showAlertDialog(accountFragment.requireContext(), R.string.sign_out, null, R.string.sign_out_messgae_detail, null, null, R.string.sign_out_ok, R.string.cancel, new ConstantProvider(0), new ConstantProvider(1), false, R.drawable.ic_logout, 22612);
                }
                break;
            case 6:
                KProperty[] bindingArr7 = AccountFragment.delegatedProperties;
                accountFragment.getClass();
                // Launches AccountLambda bound to this fragment, with no overlay check first.
                ViewModelFactories.launch(accountFragment, new AccountLambda(accountFragment, null));
                break;
            case 7:
                KProperty[] bindingArr8 = AccountFragment.delegatedProperties;
                accountFragment.getClass();
                ViewModelFactories.launch(accountFragment, new LoginCallbackCoroutine(2, null));
                break;
            default:
                KProperty[] bindingArr9 = AccountFragment.delegatedProperties;
                accountFragment.getClass();
                ViewModelFactories.launch(accountFragment, new DefaultAction(2, null));
                break;
        }
    }

    /**
     * The fragment is held for the listener's lifetime, and the same fragment can back several
     * listeners with different action numbers.
     */
    public AccountClickListener(AccountFragment accountFragment, int i) {
        this.action = i;
        this.fragment = accountFragment;
    }
}
