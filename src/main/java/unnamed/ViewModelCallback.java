/*
 * Callback bound to a VoiceInputFragment whose kind picks the action: kind 0 shows an emitted list
 * in the fragment's adapter, and any other kind saves a chosen LanguageOption's code as the
 * voice-language preference.
 */
package unnamed;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;

public final class ViewModelCallback implements Function1 {
    public final int kind;

    public final VoiceInputFragment owner;

    public ViewModelCallback(VoiceInputFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        VoiceInputFragment voiceInputFragment = this.owner;
        switch (this.kind) {
            case 0:
                List it = (List) obj;
                ((ListAdapter) voiceInputFragment.getAdapter()).submitList(it);
                return unit;
            default:
                LanguageOption it2 = (LanguageOption) obj;
                // A null option fails here with an exception naming the parameter it.
                Intrinsics.checkNotNullParameter(it2, "it");
                RecorderViewModel value = voiceInputFragment.getViewModel();
                String str = it2.code;
                PreferencesStore preferencesStore = value.dataManager;
                // Reaches the store through the view model's dataManager and writes under
                // googleVoiceLanguageKey, replacing any earlier choice.
                preferencesStore.setString(preferencesStore.googleVoiceLanguageKey, str);
                return unit;
        }
    }
}
