/*
 * Holds the binding of one offer card and the adapter's click listener. The listener is read once
 * when the holder is made, so a listener set on the adapter later does not reach existing holders.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** The offer-card holder of RecapPackageAdapter; clicks go to the adapter's listener. */
public final class RecapViewHolder extends ConstraintViewBase {
    public final ItemRecapBinding binding;
    public final Function1 listener;

    public RecapViewHolder(RecapPackageAdapter adapter, ItemRecapBinding binding) {
        super(binding.root);
        this.binding = binding;
        this.listener = adapter.listener;
    }
}
