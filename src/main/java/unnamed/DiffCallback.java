package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/** The item callback of the app's list adapters: items of any type, compared by the subclass. */
public abstract class DiffCallback extends DiffUtil.ItemCallback<Object> {
}
