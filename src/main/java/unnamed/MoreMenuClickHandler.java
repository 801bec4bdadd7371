/*
 * Callback tied to a MoreFragment whose kind selects one of three jobs: kind 0 filters the items
 * from getHeaderAdapter for the given user and publishes them to the fragment's state flow, kind 1
 * submits a list to the MoreAdapter, and any other kind reacts to a tapped MoreItem. Taps dispatch
 * on the item's kind ordinal to sharing, a review prompt, settings, contact, account and other
 * screens, recording an analytics event for each handled kind. Every path returns Unit or throws.
 */
package unnamed;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

import ai.transcription.recorder.voice.summarize.R;
import ai.transcription.recorder.voice.summarize.global.NavigationActivity;
import ai.transcription.recorder.voice.summarize.more.MoreFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MoreMenuClickHandler implements Function1 {
    public final int kind;

    public final MoreFragment fragment;

    public MoreMenuClickHandler(MoreFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        MoreFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                RecapUser user = (RecapUser) value;
                // State flow that receives the filtered item list below.
                MutableStateFlow itemsState = fragment.getFlow();

                // Get the list of items from the header adapter
                Iterable iterable = (List) fragment.getHeaderAdapter();
                Collection arrayList = new ArrayList();
                for (Object obj : iterable) {
                    MoreItem item = (MoreItem) obj;
                    // Keeps every item unless the user is a business user and the item is the
                    // APPFINITY entry; a null user keeps all items.
                    if (user == null || !user.isBusinessUser || item.kind != MoreItemKind.APPFINITY) {
                        arrayList.add(obj);
                    }
                }
                List list2 = (List) arrayList;

                itemsState.getClass();
                // Replaces the flow's previous value, so collectors see only the filtered list.
                itemsState.setValue(list2);
                return unit;
            case 1:
                List it = (List) value;
                KProperty[] bindingArr = MoreFragment.propertyDelegates;
                MoreAdapter moreAdapter = (MoreAdapter) fragment.getAdapter();
                // Passes the emitted list straight to the fragment's adapter for display.
                moreAdapter.submitList(it);
                return unit;
            default:
                MoreItem it2 = (MoreItem) value;
                KProperty[] bindingArr2 = MoreFragment.propertyDelegates;
                // A null item fails here with an exception naming the parameter it.
                Intrinsics.checkNotNullParameter(it2, "it");

                // Dispatch is by enum ordinal, so reordering the MoreItemKind constants changes
                // which action each item triggers.
                int i = it2.kind.ordinal();
                NavAnimations target = ActionDispatcher.slideAnimations;
                String eventName = null;

                // Ordinals 0 to 6 are handled; the cases that share or navigate return at once,
                // while 1, 3 with a signed-in user, and 6 break to log a screen event below.
                switch (i) {
                    case 0:
                        FirebaseAnalytics firebaseAnalytics = AnalyticsEventLogger.analytics;
                        AnalyticsEventLogger.logEvent(new GeneralEvent("share app"));
                        String subject = fragment.getString(R.string.share);
                        Intrinsics.checkNotNullExpressionValue(subject, "getString(...)");
                        String text = fragment.getString(R.string.app_share_text);
                        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                        ViewModelFactories.shareText(fragment, text, subject);
                        return unit;
                    case 1:
                        // The snackbar is shown only when resolveIntent returns non-null for the
                        // store listing URL.
                        if ((LauncherAppsProvider.resolveIntent(fragment.requireContext(),
                                "https://play.google.com/store/apps/details?id=ai.transcription.recorder.voice.summarize")) != null) {
                            ActionDispatcher.showSnackbar(((NavigationActivity) fragment.requireActivity()).getSnackbarAnchor(), R.string.feedback_snackbar_text, R.drawable.ic_rate, null, R.color.mainGreenColor, 0, null, fragment.getViewLifecycleOwner(), null, null, null, 32184);
                        }

                        FirebaseAnalytics firebaseAnalytics2 = AnalyticsEventLogger.analytics;
                        // Set whether or not the snackbar was shown, so the review tap is always
                        // logged.
                        eventName = "leave a review";
                        break;
                    case 2:
                        FirebaseAnalytics firebaseAnalytics3 = AnalyticsEventLogger.analytics;
                        EventLogger.logScreen("settings");
                        ActionDispatcher.navigateFromFragment(fragment, R.id.generalSettingsFragment, target, null, 10);
                        return unit;
                    case 3:
                        // A null userState value means no signed-in user, so the account screen
                        // opens instead of the contact dialog.
                        if (SupabaseUserManager.userState.getValue() == null) {
                            FirebaseAnalytics firebaseAnalytics4 = AnalyticsEventLogger.analytics;
                            EventLogger.logScreen("contact_us_not_logged_in");
                            ActionDispatcher.navigateFromFragment(fragment, R.id.accountFragment, target, null, 10);
                            return unit;
                        } else {
                            DialogInjectorB dialogInjectorB = new DialogInjectorB();
                            // Shown through the child fragment manager with the tag
                            // CustomerServiceFragment.
                            dialogInjectorB.show(fragment.getChildFragmentManager(), "CustomerServiceFragment");
                            FirebaseAnalytics firebaseAnalytics5 = AnalyticsEventLogger.analytics;
                            eventName = "contact us";
                            break;
                        }
                    case 5:
                        FirebaseAnalytics firebaseAnalytics7 = AnalyticsEventLogger.analytics;
                        EventLogger.logScreen("account");
                        ActionDispatcher.navigateFromFragment(fragment, R.id.accountFragment, target, null, 10);
                        return unit;
                    case 6:
                        FirebaseAnalytics firebaseAnalytics8 = AnalyticsEventLogger.analytics;
                        eventName = "introduction";
                        break;
                    case 4:
                        FirebaseAnalytics firebaseAnalytics6 = AnalyticsEventLogger.analytics;
                        EventLogger.logScreen("Appfinity");
                        ActionDispatcher.navigateFromFragment(fragment, R.id.appfinityFragment, null, null, 14);
                        return unit;
                    default:
                        // Any ordinal above 6 ends here.
                        throw new IllegalState(0);
                }

                // Reached only from ordinals 1 and 6 and from 3 with a signed-in user, each of
                // which has set eventName.
                EventLogger.logScreen(eventName);
                return unit;
        }
    }
}
