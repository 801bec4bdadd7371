package unnamed;

import java.util.List;

/**
 * kind selects the action. 0 submits a list to the fragment's adapter. Any other kind stores a
 * chosen language.
 */
public final class ViewModelCallback implements SuspendFunction1 {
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
                DefaultArgs defaultArgs = VoiceInputFragment.defaultArgs;
                ((VoiceInputAdapter) voiceInputFragment.adapter.getValue()).submitList(it);
                return unit;
            default:
                // A non-null LanguageOption is required, and its code is saved under
                // googleVoiceLanguageKey.
                LanguageOption it2 = (LanguageOption) obj;
                DefaultArgs defaultArgs2 = VoiceInputFragment.defaultArgs;
                Intrinsics.checkNotNullParameter(it2, "it");
                RecorderViewModel value = (RecorderViewModel) voiceInputFragment.viewModel.getValue();
                String str = it2.code;
                PreferencesStore preferencesStore = value.dataManager;
                preferencesStore.setString(preferencesStore.googleVoiceLanguageKey, str);
                return unit;
        }
    }
}
