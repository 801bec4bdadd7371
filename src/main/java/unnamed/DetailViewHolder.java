/*
 * Keeps the label/value row binding beside its holder so the adapter can fill the divider, label
 * and value views when a row is bound.
 */
package unnamed;

/** The detail-row (label and value) holder of MultiViewAdapter. */
public final class DetailViewHolder extends ConstraintViewBase {
    public final DetailItemBinding binding;

    public DetailViewHolder(DetailItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
