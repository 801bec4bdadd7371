package unnamed;

import android.view.View;

/**
 * Mode 0 rewinds and any other mode fast-forwards. Either way, the returned position is written to
 * positionState.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final ActivityViewBinding viewModel;
    public final int mode;
    public final PlayerFragment fragment;

    public FilterClickListener(ActivityViewBinding holder, PlayerFragment fragment, int i) {
        this.mode = i;
        this.viewModel = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerFragment fragment = this.fragment;
        ActivityViewBinding holder = this.viewModel;
        switch (this.mode) {
            case 0:
                // Reading this static field only forces class initialization; its value is unused.
                ViewBindingFactory viewBindingFactory = PlayerFragment.bindingFactory;
                holder.positionState.setValue(fragment.getPlayerViewModel().rewind());
                return;
            default:
                ViewBindingFactory viewBindingFactory2 = PlayerFragment.bindingFactory;
                holder.positionState.setValue(fragment.getPlayerViewModel().fastForward());

        }
    }
}
