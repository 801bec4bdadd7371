/*
 * One long-press listener whose action is chosen by type, with target cast to the screen that type
 * expects. Type 0 treats target as the chat screen: only while its input text is empty, it opens a
 * voice-input dialog with a boolean argument and logs an analytics event. Type 1 treats it as the
 * crash screen and shows a snackbar with the crash message from the launching intent. Any other
 * type treats it as the More screen and shows a snackbar with the signed-in user's id and email,
 * or a login hint, plus a Copy action. Every branch returns true.
 */
package unnamed;
import kotlin.reflect.KProperty;

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment;
import ai.transcription.recorder.voice.summarize.crash.CrashActivity;
import ai.transcription.recorder.voice.summarize.global.NavigationActivity;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import ai.transcription.recorder.voice.summarize.more.MoreFragment;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class LongClickHandler implements View.OnLongClickListener {

    /**
     * Picks the branch in onLongClick; it has to match the runtime class of target, or the cast in
     * that branch throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public LongClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        final Object object = this.target;
        switch (type) {
            case 0:
                ChattingFragment chattingFragment = (ChattingFragment) object;
                KProperty[] bindingArr = ChattingFragment.delegatedProperties;
                // only opens the voice input when the text field is empty
                if (((CharSequence) chattingFragment.getViewModel().inputText.getValue()).length() == 0) {
                    VoiceInputFragment.Companion.getClass();
                    VoiceInputFragment voiceInputFragment = new VoiceInputFragment();
                    Pair[] pairsArr = new Pair[1];
                    Boolean bool = Boolean.TRUE;
                    pairsArr[0] = new Pair("openVoiceOnCloseKey", bool);
                    voiceInputFragment.setArguments(BundleKt.bundleOf(pairsArr));
                    voiceInputFragment.show(chattingFragment.getChildFragmentManager(), "VoiceInputFragment");
                    FirebaseAnalytics firebaseAnalytics = AnalyticsEventLogger.analytics;
                    EventLogger.logEvent("chat_mic_button_long_press");
                }
                // Returned even when the field has text and nothing opens, so the press is
                // consumed either way.
                return true;
            case 1:
                CrashActivity crashActivity = (CrashActivity) object;
                int i = CrashActivity.NO_ERROR_CODE;
                MaterialButton button = ((ActivityCrashBinding) crashActivity.bindingLazy.getValue()).button;
                String stringExtra = crashActivity.getIntent().getStringExtra("KEY_CRASH_MSG");
                // A missing extra becomes an empty message, so the snackbar never receives null
                // text.
                String message = stringExtra == null ? "" : stringExtra;
                ActionDispatcher.showSnackbar(button, 2132017351, 2131231185, message, 0, -2, "", crashActivity, null, null, null, 31856);
                return true;
            default:
                final MoreFragment moreFragment = (MoreFragment) object;
                KProperty[] bindingArr2 = MoreFragment.propertyDelegates;
                RecapUser value = (RecapUser) SupabaseUserManager.userState.getValue();
                String str = "Not logged in. Log in to copy your user info";
                // With no current user the login hint stays as the text, so the Copy action still
                // has a non-null string.
                if (value != null) {
                    String str2 = "User info:\n\nUser id= " + value.userId + "\n\nAccount= " + value.email;
                    if (str2 != null) {
                        str = str2;
                    }
                }
                // The same text goes to the snackbar call and to the ViewBinder built with this
                // fragment, and the snackbar is tied to the fragment's view lifecycle owner.
                ActionDispatcher.showSnackbar(((NavigationActivity) moreFragment.requireActivity()).getSnackbarAnchor(), null, 2131231197, null, 0, 0, "Copy", moreFragment.getViewLifecycleOwner(), str, new ViewBinder(10, moreFragment, str), null, 25850);
                return true;
        }
    }
}
