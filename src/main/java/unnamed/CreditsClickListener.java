/*
 * Handles clicks on the credits screen by running one branch per listener, chosen by the action it
 * was built with. Each branch reads state from the fragment and calls out to billing, analytics,
 * the user store, preferences or navigation. The purchase branch reads the selected offer from the
 * fragment's view model and checks canMakePurchase. It then builds product parameters, wraps them
 * in flow parameters, hands them to the billing client and marks the purchase state as in the
 * purchase flow. Branches share only the fragment reference, and each returns straight after its
 * work.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import ai.transcription.recorder.voice.summarize.credits.CreditsFragment;
import ai.transcription.recorder.voice.summarize.global.NavigationActivity;

import android.text.TextUtils;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener serves several buttons, and action picks the behaviour. 0 buys the selected
 * package. 1 logs a license-error event and starts a BillingStartTask. 2 shows the user's minutes.
 * 3 goes back and sets the onboarding flag. Any other value navigates home.
 */
public final class CreditsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so a listener always runs the same branch; any value outside 0 to 3
     * reaches the default branch.
     */
    public final int action;
    /**
     * Fragment whose view model, billing connector, preferences and view lifecycle owner the
     * branches read.
     */
    public final CreditsFragment fragment;

    public CreditsClickListener(CreditsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 0;
        // Stays null unless the user's minutes are known, so the snackbar can fall back to "0".
        String minutes = null;
        CreditsFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                {
                    KProperty[] propertyRefs = CreditsFragment.bindingPropertyRefs;
                    CreditOffer selection = (CreditOffer) fragment.getViewModel().selectedPackage.getValue();
                    RecapPackageWithPlayProduct recapPackage;
                    PackageDetails details;
                    // Either the selection or its package may be null; both cases leave details
                    // null and lead to the error branch.
                    if (selection != null && (recapPackage = selection.getRecapPackage()) != null) {
                        details = recapPackage.getDetails();
                    } else {
                        details = null;
                    }
                    if (details != null) {
                        // Non-null here because details came from this same selection chain.
                        PackageDetails product = selection.getRecapPackage().getDetails();
                        // When purchase is not allowed, the error is logged and a message is shown
                        // instead of opening billing.
                        if ((Boolean) fragment.canMakePurchase.getValue()) {
                            BillingConnector appBilling = fragment.billingConnector;
                            // billingConnector is a late-initialised property, so reading it
                            // before it is set throws UninitializedPropertyAccessException naming
                            // appBilling; the following throw is never reached.
                            if (appBilling == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appBilling");
                                throw null;
                            }
                            android.app.Activity activity = fragment.requireActivity();
                            // Parameters of the product to buy, with its offer token when it has one
                            ProductParamsBuilder paramsBuilder = new ProductParamsBuilder(3, false);
                            paramsBuilder.product = product;
                            // An offer token is copied only when one-time offer details exist and
                            // carry a token; otherwise offerToken stays unset.
                            if (product.getOneTimeOfferDetails() != null) {
                                product.getOneTimeOfferDetails().getClass();
                                String offerToken = product.getOneTimeOfferDetails().offerToken;
                                if (offerToken != null) {
                                    paramsBuilder.offerToken = offerToken;
                                }
                            }
                            // A product is always required, and a subscription product must also
                            // carry an offer token, or requireNonNull throws NullPointerException
                            // with the given message.
                            java.util.Objects.requireNonNull((PackageDetails) paramsBuilder.product, "ProductDetails is required for constructing ProductDetailsParams.");
                            if (((PackageDetails) paramsBuilder.product).subscriptionOfferDetails != null) {
                                java.util.Objects.requireNonNull((String) paramsBuilder.offerToken,
                                        "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                            }
                            // The list holds exactly one entry here, copied into a mutable
                            // ArrayList before the emptiness check.
                            List list = java.util.Collections.singletonList(new ProductParams(paramsBuilder));
                            ArrayList paramsList = new ArrayList<>(list);
                            boolean empty = paramsList.isEmpty();
                            if (empty) {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }
                            // Each entry is passed to ProductParamsValidator before the flow
                            // parameters are built.
                            paramsList.forEach(new ProductParamsValidator());
                            FlowParams flowParams = new FlowParams();
                            // optString returns an empty string for a missing key, so the flag is
                            // true only when the first product's JSON has a non-empty packageName.
                            flowParams.hasPackageName = !empty && !((ProductParams) paramsList.get(0)).details.json.optString("packageName").isEmpty();
                            // TextUtils.isEmpty(null) is true, so both tests are false and
                            // hasOldPurchase takes i, which is 0; the check that follows therefore
                            // does not throw.
                            int hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null) ? 1 : i;
                            boolean externalIdEmpty = TextUtils.isEmpty(null);
                            if (hasOldPurchase != 0 && !externalIdEmpty) {
                                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            }
                            flowParams.updateParams = new UpdateParams(28);
                            flowParams.skuDetailsList = new ArrayList<>();
                            // The list is stored unmodifiable, so the parameters cannot be changed
                            // after they are set on the flow.
                            flowParams.productParamsList = java.util.Collections.unmodifiableList(paramsList);
                            // The state becomes InPurchaseFlow only after launchBillingFlow has
                            // been called.
                            appBilling.billingClient.launchBillingFlow(activity, flowParams);
                            appBilling.purchaseState.setValue(PurchaseState.InPurchaseFlow.INSTANCE);
                        } else {
                            AppLogger.tree.logError(new Throwable("makePurchase"), "User can not make purchase: ");
                            String message = fragment.getString(2132017630);
                            fragment.showMessage(message, false);
                        }
                    } else {
                        // The selection, which may be null, is included in the logged text.
                        AppLogger.tree.logError(new Throwable("PurchaseError"), "Selected product is null: " + selection);
                        ActionDispatcher.showFragmentMessage(fragment, 2132017341, null, 30);
                    }
                    return;
                }
            case 1:
                {
                    KProperty[] propertyRefs = CreditsFragment.bindingPropertyRefs;
                    FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                    EventLogger.logEvent("License error,");
                    BillingConnector billing = fragment.getViewModel().appBilling;
                    billing.getClass();
                    // The connector's own scope is passed to Launchers.launch along with the task.
                    BillingStartTask task = new BillingStartTask(billing, true, null);
                    Launchers.launch(billing.scope, null, null, task, 3);
                    return;
                }
            case 2:
                {
                    KProperty[] propertyRefs = CreditsFragment.bindingPropertyRefs;
                    View snackbarAnchor = ((NavigationActivity) fragment.requireActivity()).getSnackbarAnchor();
                    RecapUser recapUser = (RecapUser) SupabaseUserManager.userState.getValue();
                    // String.valueOf turns a missing user or null minutes into "null", which the
                    // check maps back to null; for example, 42 minutes shows "42" and no user
                    // shows "0".
                    String minutesText = String.valueOf(recapUser != null ? recapUser.minutes : null);
                    if (!minutesText.equals("null")) {
                        minutes = minutesText;
                    }
                    String shownMinutes = minutes == null ? "0" : minutes;
                    androidx.lifecycle.LifecycleOwner owner = fragment.getViewLifecycleOwner();
                    ActionDispatcher.showSnackbar(snackbarAnchor, 2132017437, 2131231230, shownMinutes, 0, 0, null, owner, null, null, null, 32224);
                    return;
                }
            case 3:
                {
                    KProperty[] propertyRefs = CreditsFragment.bindingPropertyRefs;
                    fragment.getClass();
                    // Navigation back is requested before the onboarding flag is stored.
                    ActionDispatcher.navigateBack(fragment);
                    PreferencesStore preferencesStore = fragment.preferences;
                    // preferences is late-initialised; if it is unset, an
                    // UninitializedPropertyAccessException naming dataStoreManager is thrown.
                    if (preferencesStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataStoreManager");
                        throw null;
                    }
                    if (preferencesStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataStoreManager");
                        throw null;
                    }
                    // Stores true under the store's onboarding key.
                    preferencesStore.setBoolean(preferencesStore.onboardingKey, true);
                    return;
                }
            default:
                {
                    KProperty[] propertyRefs = CreditsFragment.bindingPropertyRefs;
                    // Follows the creditsFragmentToHome action without arguments.
                    ActionDispatcher.navigateFromFragment(fragment, R.id.creditsFragmentToHome, null, null, 14);
                    return;
                }
        }
    }
}
