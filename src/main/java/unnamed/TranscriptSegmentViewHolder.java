/*
 * Holds one detail_item row's binding so the adapter can fill it and ask for the row's position.
 */
package unnamed;

/** The row holder of TranscriptSegmentAdapter: one detail_item row bound as a transcript segment. */
public final class TranscriptSegmentViewHolder extends ConstraintViewBase {
    public final DetailItemBinding binding;

    public TranscriptSegmentViewHolder(DetailItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    /** The row's position in the adapter, or -1 while it is not bound. */
    public final int getItemPosition() {
        return getBindingAdapterPosition();
    }
}
