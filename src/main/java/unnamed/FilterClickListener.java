/*
 * Handles seek button clicks on the player screen: mode 0 rewinds through the fragment's player
 * view model and every other mode fast-forwards. In both cases the value that call returns becomes
 * the slider's value, keeping the slider in step.
 */
package unnamed;

import ai.transcription.recorder.voice.summarize.databinding.FragmentPlayerBinding;
import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    public final FragmentPlayerBinding viewModel;
    /**
     * Only 0 selects rewind; any other value selects fast-forward.
     */
    public final int mode;
    public final PlayerFragment fragment;

    public FilterClickListener(FragmentPlayerBinding holder, PlayerFragment fragment, int i) {
        this.mode = i;
        this.viewModel = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerFragment fragment = this.fragment;
        FragmentPlayerBinding holder = this.viewModel;
        switch (this.mode) {
            case 0:
                PlayerFragment.Companion viewBindingFactory = PlayerFragment.Companion;
                holder.slider.setValue(fragment.getPlayerViewModel().rewind());
                return;
            default:
                PlayerFragment.Companion viewBindingFactory2 = PlayerFragment.Companion;
                holder.slider.setValue(fragment.getPlayerViewModel().fastForward());

        }
    }
}
