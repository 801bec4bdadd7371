/*
 * Handles clicks on the transcribe screen of one TranscribeFragment, with clickId choosing the
 * action. The actions are: start an upload for the selected recording, go to the recording or
 * paywall screen, open the import sheet, or finish the intro. Several listeners can share one
 * fragment, each with its own clickId. The actions read and write the shared TranscriptionState
 * and SupabaseUserManager flows and the fragment's preferences, so these must be ready before a
 * click.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.MutableStateFlow;

import ai.transcription.recorder.voice.summarize.R;
import ai.transcription.recorder.voice.summarize.transcribe.TranscribeFragment;

import android.os.Build;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class TranscribeClickListener implements View.OnClickListener {

    public final int clickId;
    public final TranscribeFragment fragment;

    public TranscribeClickListener(TranscribeFragment transcribeFragment, int i) {
        this.clickId = i;
        this.fragment = transcribeFragment;
    }

    /** Bound with the transcribe state shown at that moment (ViewBinder#17); the actions are the same. */
    public TranscribeClickListener(TranscribeFragment transcribeFragment, Object state, int i) {
        this(transcribeFragment, i);
    }

    @Override
    public final void onClick(View view) {
        TranscribeFragment transcribeFragment = this.fragment;
        // clickId values 0 to 4 map to listed actions; any other value runs the intro-completion
        // branch.
        switch (this.clickId) {
            case 0:
                KProperty[] kPropertyArr = TranscribeFragment.bindingProperties;
                // Summary state is reset to Idle before any upload check runs.
                TranscriptionState.summaryState.setValue(RecordingSummaryState.Idle.INSTANCE);
                RecapViewModel recapViewModel = (RecapViewModel) transcribeFragment.viewModelDelegate.getValue();
                // The selected recording goes through the upload gates before the selection is cleared.
                AndroidRecording selected = TranscriptionState.recordingFlow.getValue();
                RecapUser user = SupabaseUserManager.userState.getValue();
                // The requested minutes are the recording duration rounded up by ceilMinutes. The
                // user's minutes default to 0 when there is no user or no minutes value, and
                // nothing starts when no recording is selected.
                if (selected != null) transcribeFragment.startUploadIfAllowed(CoreHelpersKt.ceilMinutes(selected.getDuration()), user == null || user.minutes == null ? 0L : user.minutes, false);
                MutableStateFlow mutableStateFlow;
                Object value;
                // The compare-and-set loop clears the selection to null even if another writer
                // changes the flow between the read and the write.
                do {
                    mutableStateFlow = TranscriptionState.recordingFlow;
                    value = mutableStateFlow.getValue();
                    AndroidRecording androidRecording = (AndroidRecording) value;
                } while (!mutableStateFlow.compareAndSet(value, null));
                break;
            case 1:
                KProperty[] kPropertyArr2 = TranscribeFragment.bindingProperties;
                ActionDispatcher.navigateFromFragment(transcribeFragment, R.id.recordingFragment, null, null, 14);
                break;
            case 2:
                KProperty[] kPropertyArr3 = TranscribeFragment.bindingProperties;
                ActionDispatcher.navigateFromFragment(transcribeFragment, R.id.action_settingsFragment2_to_paywallFragment, null, null, 14);
                break;
            case 3:
                KProperty[] kPropertyArr4 = TranscribeFragment.bindingProperties;
                FirebaseAnalytics firebaseAnalytics = AnalyticsEventLogger.analytics;
                AnalyticsEventLogger.logEvent(new AnalyticsEvent("import audio"));
                // Case 3 logs its event before showing the import dialog; case 4 shows the dialog
                // first and logs a different event name through EventLogger.
                new ImportFileFragment().show(transcribeFragment.getChildFragmentManager(), "ImportFileFragment");
                break;
            case 4:
                KProperty[] kPropertyArr5 = TranscribeFragment.bindingProperties;
                new ImportFileFragment().show(transcribeFragment.getChildFragmentManager(), "ImportFileFragment");
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsEventLogger.analytics;
                EventLogger.logEvent("central import audio");
                break;
            default:
                PreferencesStore dataStoreManager = transcribeFragment.preferences;
                // preferences is late-initialised; reading it before assignment throws
                // UninitializedPropertyAccessException naming dataStoreManager.
                if (dataStoreManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataStoreManager");
                    throw null;
                }
                dataStoreManager.setBoolean(dataStoreManager.shownTranscribeIntroKey, true);
                // Permission is requested only when notifications are off and the SDK is above 32,
                // that is API 33 or later, where POST_NOTIFICATIONS exists; request code 1 tags
                // the result.
                if (!LauncherAppsProvider.notificationManagerFrom(transcribeFragment.requireContext()).areNotificationsEnabled() && Build.VERSION.SDK_INT > 32) {
                    transcribeFragment.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                }
                break;
        }
    }
}
