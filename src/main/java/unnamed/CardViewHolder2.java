/*
 * Wraps a card-item binding as a row holder whose item view is the binding's root.
 */
package unnamed;

/** The card-row holder of MultiViewAdapter. */
public final class CardViewHolder2 extends ConstraintViewBase {
    public final CardItemBinding binding;

    public CardViewHolder2(CardItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
