/*
 * Reacts to values arriving for a TranscriptionFragment's view-pager screen, with mode choosing
 * the reaction. Mode 0 takes a recording and builds the pager and its tabs for it. Any other mode
 * takes a UI state summary, enables or disables paging and tabs, and may show a snackbar. The
 * snackbar is stored on the fragment, and a new one is shown only while that field is null, so
 * later states show one only after the field is cleared.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.Unit;

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscriptionUiCallback implements Function1 {

    public final int mode;
    public final FragmentTranscriptionViewpagerBinding binding;
    public final TranscriptionFragment host;

    public TranscriptionUiCallback(FragmentTranscriptionViewpagerBinding transcriptionBinding, TranscriptionFragment transcriptionFragment, int i) {
        this.mode = i;
        this.binding = transcriptionBinding;
        this.host = transcriptionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TranscriptionFragment transcriptionFragment = this.host;
        FragmentTranscriptionViewpagerBinding binding = this.binding;
        switch (this.mode) {
            case 0: {
                AndroidRecording androidRecording = (AndroidRecording) obj;
                KProperty[] kPropertyArr = TranscriptionFragment.propertyDelegates;
                ViewPager2 viewPager2 = binding.viewPager;
                // A null recording fails here before any adapter is set.
                Intrinsics.checkNotNull(androidRecording);
                long created = androidRecording.getCreated();
                // The adapter is keyed by the recording's creation time, so each new recording
                // gets a fresh adapter and pages.
                viewPager2.setAdapter(new TranscriptionPagerAdapter(created, transcriptionFragment));
                FragmentCallback tabStrategy = new FragmentCallback(transcriptionFragment, 8);
                TabLayout tabLayout = binding.tabLayout;
                ViewPager2 mediatedPager = binding.viewPager;
                TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, mediatedPager, tabStrategy);
                // attach links the tab layout to the pager, with the FragmentCallback built from
                // the fragment and 8 configuring each tab.
                mediator.attach();
                return unit;
            }
            default: {
                UiStateSummary uiStateSummary = (UiStateSummary) obj;
                KProperty[] kPropertyArr = TranscriptionFragment.propertyDelegates;
                UiMode uiMode = null;
                RetryState retryState;
                // A null summary gives a null retry state, which disables input because null is
                // not a SuccessState.
                if (uiStateSummary != null) {
                    retryState = uiStateSummary.retryState;
                } else {
                    retryState = null;
                }
                ViewPager2 viewPager2 = binding.viewPager;
                // Paging and every tab view are enabled only in SuccessState; Loading, FormatEvent
                // and any other state disable them.
                boolean inputEnabled = retryState instanceof SuccessState;
                viewPager2.setUserInputEnabled(inputEnabled);
                Object companion = IntProgression.Companion;
                TabLayout tabLayout = binding.tabLayout;
                int lastTab = tabLayout.getTabCount() - 1;
                // Walks tab indexes 0 to tabCount-1; with no tabs, lastTab is -1 and the
                // progression is empty.
                Iterator iterator = new IntProgression(0, lastTab, 1).iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    Tab tab = tabLayout.getTabAt(((IntIterator) iterator).nextInt());
                    if (tab != null) {
                        View tabView = tab.view;
                        if (tabView != null) {
                            tabView.setEnabled(inputEnabled);
                        }
                    }
                }
                boolean isLoading = retryState instanceof Loading;
                // A snackbar appears only for Loading or FormatEvent and only when none is held,
                // so repeated Loading updates do not stack snackbars.
                if ((isLoading || retryState instanceof FormatEvent) && transcriptionFragment.snackbar == null) {
                    Loading loading;
                    if (isLoading) {
                        loading = (Loading) retryState;
                    } else {
                        loading = null;
                    }
                    if (loading != null) {
                        uiMode = loading.uiMode;
                    }
                    View container = binding.container;
                    int messageRes;
                    // For a FormatEvent, the message depends on its format, with one string each
                    // for BOTH, SUMMARY and BULLETS; any other value throws
                    // NoWhenBranchMatchedException.
                    if (retryState instanceof FormatEvent) {
                        SummaryFormat format = ((FormatEvent) retryState).format;
                        switch (format) {
                            case BOTH:
                                messageRes = 2132017781;
                                break;
                            case SUMMARY:
                                messageRes = 2132017780;
                                break;
                            case BULLETS:
                                messageRes = 2132017779;
                                break;
                            default:
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                    } else {
                        // For Loading, AUTH, SUMMARY and BULLETS each get their own string; any
                        // other or null uiMode gets the last one.
                        messageRes = uiMode == UiMode.AUTH ? 2132017740
                                : uiMode == UiMode.SUMMARY ? 2132017619 : uiMode == UiMode.BULLETS ? 2132017618 : 2132017322;
                    }
                    // Icon, duration and colour all switch on the same loading test, so each
                    // snackbar kind keeps a consistent look.
                    int iconRes = isLoading ? 2131231185 : 2131231159;
                    // indefinite snackbar while loading, otherwise a fixed duration
                    int duration = isLoading ? -2 : 3500;
                    int colorRes = isLoading ? 2131099792 : 2131099701;
                    LifecycleOwner viewOwner = transcriptionFragment.getViewLifecycleOwner();
                    // The snackbar is tied to the view lifecycle owner and gets a
                    // TranscriptionFragmentCallback built with 1.
                    transcriptionFragment.snackbar = ActionDispatcher.showSnackbar(container, messageRes, iconRes, null, colorRes, duration, null, viewOwner, null, null, new TranscriptionFragmentCallback(transcriptionFragment, 1), 23864);
                }
                return unit;
            }
        }
    }
}
