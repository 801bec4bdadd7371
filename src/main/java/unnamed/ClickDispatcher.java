/*
 * Routes a click to one of many small UI actions, chosen by the integer id fixed at construction
 * and applied to the target object stored with it. The same class is reused across fragments,
 * dialogs, view holders and view bindings by pairing a different id and target. Most cases act
 * directly on the target's views or fields. Others persist a flag, log an analytics event, or
 * launch a coroutine on a view model. An id with no case, such as 14 to 17 or anything above 25,
 * makes the click do nothing.
 */
package unnamed;
import kotlin.reflect.KProperty;

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment;
import ai.transcription.recorder.voice.summarize.global.NavigationActivity;
import ai.transcription.recorder.voice.summarize.more.MoreFragment;
import ai.transcription.recorder.voice.summarize.new_version.NewVersionFragment;
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel;
import ai.transcription.recorder.voice.summarize.version_info.VersionInfoFragment;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

// The id selects which click action is run on the target.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Object acted on; each case casts it to the type that case expects, so pairing an id with a
     * target of another type fails with ClassCastException only when the view is clicked.
     */
    public final Object target;
    public final int id;

    public ClickDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((ListPopup) obj2).dismissPopup();
                return;
            case 1:
                SearchHolder searchHolder = (SearchHolder) obj2;
                EditText editText = searchHolder.searchInput;
                // When the search input is null the click does nothing; otherwise the text is
                // cleared if present, and onSearchCleared runs even when getText returned null.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchHolder.onSearchCleared();
                    return;
                }
                return;
            case 2:
                KProperty[] bindingPropertyRefs = CollectionFragment.bindingPropertyRefs;
                ((DismissableDialog) obj2).dismiss();
                return;
            case 3:
                FragmentInjector fragmentInjector = (FragmentInjector) obj2;
                PreferencesStore dataStoreManager = fragmentInjector.dataStoreManager;
                if (dataStoreManager != null) {
                    // Persists the onboarding flag as true before leaving, then asks the activity
                    // for a review prompt after a 1000 ms delay, runs onContinue and navigates
                    // back.
                    dataStoreManager.setBoolean(dataStoreManager.onboardingKey, true);
                    ((NavigationActivity) fragmentInjector.requireActivity()).requestReviewAfterDelay(1000L);
                    fragmentInjector.onContinue();
                    ActionDispatcher.navigateBack(fragmentInjector);
                    return;
                }
                // An uninitialized store reaches throwUninitialized; the throw null after it keeps
                // this case from falling through into case 4 should that call ever return.
                NullChecks.throwUninitialized("dataStoreManager");
                throw null;
            case 4:
                KProperty[] bindingArr = SearchDialogFragment.delegates;
                ((ToolbarHolder) obj2).queryInput.setText("");
                return;
            case 5:
                ((ClearableView) obj2).onClear();
                return;
            case 6:
                RecordingEditFragment.Companion recordingEditCompanion = RecordingEditFragment.Companion;
                ((FragmentRecordingEditBinding) obj2).titleInput.setText("");
                return;
            case 7:
                CardItemBinding cardItemBinding = (CardItemBinding) obj2;
                View view2 = cardItemBinding.answerView;
                NullChecks.checkValue(view2, "answer");
                View view3 = cardItemBinding.answerView;
                NullChecks.checkValue(view3, "answer");
                // answerView is read twice into view2 and view3, so both refer to the same view: a
                // visible answer (0, View.VISIBLE) becomes gone (8), and any other state becomes
                // visible.
                view2.setVisibility(view3.getVisibility() == 0 ? 8 : 0);
                // Alpha is chosen from the new visibility: a just-shown answer starts at 0 and the
                // animation below fades it to 1 over 300 ms, while a just-hidden one is set to 1
                // and animated to 0 out of sight.
                view3.setAlpha(view3.getVisibility() == 0 ? 0.0F : 1.0F);
                view3.animate().alpha(view3.getVisibility() != 0 ? 0.0F : 1.0F).setDuration(300L);
                // The arrow sits at 270 degrees while the answer is shown and at 90 while it is
                // hidden.
                float rotation = view3.getVisibility() == 0 ? 270.0F : 90.0F;
                ((ImageView) cardItemBinding.arrowView).setRotation(rotation);
                return;
            case 8:
                ((PageController) obj2).selectPage(3);
                return;
            case 9:
                ((RecyclerView) obj2).smoothScrollToPosition(0);
                return;
            case 10:
                ToggleFragment toggleFragment = (ToggleFragment) obj2;
                // The apply button's enabled state comes from the current settings, read before
                // the toggle changes.
                toggleFragment.applyButton.setEnabled(toggleFragment.getSettings().isEnabled());
                toggleFragment.toggle.toggle();
                // toggleState flips: 1 becomes 0, and any other value, including 0, becomes 1.
                toggleFragment.toggleState = toggleFragment.toggleState == 1 ? 0 : 1;
                toggleFragment.updateToggle(toggleFragment.toggle);
                toggleFragment.refresh();
                return;
            case 11:
                MoreFragment moreFragment = (MoreFragment) obj2;
                // The event name is the fixed prefix plus the fragment's tag, so a tag of "home"
                // gives "feedback_button_home"; it is logged before the feedback dialog opens in
                // the child fragment manager.
                String eventName = "feedback_button_" + moreFragment.fragmentTag;

                NullChecks.checkParameter(eventName, "name");
                FirebaseAnalytics analytics = AnalyticsEventLogger.analytics;
                AnalyticsEventLogger.log(new AnalyticsEvent(eventName));
                new UserFeedbackFragment().show(moreFragment.getChildFragmentManager(), "UserFeedbackFragment");
                return;
            case 12:
                KProperty[] bindingArr2 = NewVersionFragment.propertyDelegates;
                NewVersionFragment newVersionFragment = (NewVersionFragment) obj2;
                newVersionFragment.getClass();

                FirebaseAnalytics analytics2 = AnalyticsEventLogger.analytics;
                EventLogger.logEvent("closed new version promo");

                // The promo is marked as shown in the store before navigating back; a null store
                // throws as in case 3.
                PreferencesStore dataStoreManager2 = newVersionFragment.dataStoreManager;
                if (dataStoreManager2 != null) {
                    dataStoreManager2.setBoolean(dataStoreManager2.newVersionPromoShownKey, true);
                    ActionDispatcher.navigateBack(newVersionFragment);
                    return;
                }
                NullChecks.throwUninitialized("dataStoreManager");
                throw null;
            case 13:
                PasswordToggleHolder passwordToggleHolder = (PasswordToggleHolder) obj2;
                TextView textView = passwordToggleHolder.editText;
                if (textView != null) {
                    // The cursor position is captured before the transformation method is swapped
                    // and restored afterwards; a negative value, which TextView reports when there
                    // is no selection, skips the restore.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleHolder.editText;
                    // Text masked by PasswordTransformationMethod is revealed by removing the
                    // method; any other state, including no method at all, gets masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleHolder.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleHolder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleHolder.editText.setSelection(selectionEnd);
                    }
                    passwordToggleHolder.refresh();
                    return;
                }
                return;
            case 18:
                PlayerControls playerControls = (PlayerControls) obj2;
                playerControls.refresh();
                // One instance serves two views: refresh runs first, then the clicked view's id
                // selects the forward or the rewind animation, and any other id starts neither.
                if (view.getId() == 2131362172) {
                    playerControls.forwardAnimator.start();
                    return;
                } else {
                    if (view.getId() == 2131362171) {
                        playerControls.rewindAnimator.start();
                        return;
                    }
                    return;
                }
            case 19:
                KProperty[] bindingArr3 = RecordingDetailsFragment.delegatedProperties;
                ((RecordingDetailsFragment) obj2).onRecordingClick();
                return;
            case 20:
                KProperty[] bindingArr4 = RecordingDetailsFragment.delegatedProperties;
                ((SearchLayout) obj2).searchInput.setText("");
                return;
            case 21:
                KProperty[] bindingArr5 = SummaryFragment.propertyDelegates;
                TranscriptionViewModel transcriptionViewModel = (TranscriptionViewModel) ((SummaryFragment) obj2).viewModelLazy.getValue();
                // Launches a RetrySummaryTask in a scope obtained from the view model; the click
                // returns without waiting for it.
                CoroutineUtils.launch(CoroutineUtils.scopeOf(transcriptionViewModel), null, null, new RetrySummaryTask(transcriptionViewModel, null), 3);
                return;
            case 22:
                KProperty[] bindingArr6 = SearchFragment.propertyDelegates;
                TranscriptionViewModel transcriptionViewModel2 = (TranscriptionViewModel) ((SearchFragment) obj2).viewModelLazy.getValue();
                // Same pattern as case 21, launching a SearchTask instead.
                CoroutineUtils.launch(CoroutineUtils.scopeOf(transcriptionViewModel2), null, null, new SearchTask(transcriptionViewModel2, null), 3);
                return;
            case 23:
                TranscriptionTextFragment.Companion cacheStore = TranscriptionTextFragment.Companion;
                // Clears both the title input and the subtitle text of the recap item.
                ItemRecapBinding itemRecapBinding = (ItemRecapBinding) obj2;
                ((EditText) itemRecapBinding.titleInput).setText("");
                itemRecapBinding.subtitleView.setText("");
                return;
            case 24:
                TranscriptionTextFragment.Companion cacheStore2 = TranscriptionTextFragment.Companion;
                ((TranscriptionTextFragment) obj2).getViewModel().reload();
                return;
            case 25:
                KProperty[] bindingArr7 = VersionInfoFragment.delegates;
                FirebaseAnalytics analytics3 = AnalyticsEventLogger.analytics;
                EventLogger.logEvent("update button version fragment");
                InjectableFragment versionInfoFragment = (VersionInfoFragment) obj2;
                // Show an error message when the store page could not be opened.
                if ((IntentUtils.openUrl(versionInfoFragment.requireContext(),
                        "https://play.google.com/store/apps/details?id=ai.transcription.recorder.voice.summarize"))
                        != null) {
                    // The snackbar is anchored to the activity's snackbar anchor and tied to the
                    // fragment's view lifecycle owner; its other arguments are fixed values passed
                    // through unchanged.
                    ActionDispatcher.showSnackbar(((NavigationActivity) versionInfoFragment.requireActivity()).getSnackbarAnchor(), 2132017340, 2131231185, null, 2131099792, 0, null,
                            versionInfoFragment.getViewLifecycleOwner(), null, null, null, 32184);
                }
                return;
        }
    }
}
