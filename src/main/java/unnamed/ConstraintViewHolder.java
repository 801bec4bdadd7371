/*
 * Wraps a HeaderItemBinding as a view holder whose root, which must be a ConstraintLayout, becomes
 * the base view.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintViewHolder extends ConstraintViewBase {
    public final HeaderItemBinding binding;

    public ConstraintViewHolder(HeaderItemBinding headerItemBinding) {
        super((ConstraintLayout) headerItemBinding.root);
        this.binding = headerItemBinding;
    }
}
