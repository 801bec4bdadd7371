/*
 * Small value and marker types for list screens, plus the credits screen's adapter. The style
 * holders are empty singletons, so only their identity serves as a key. CreditsAdapter inflates
 * one card_item row per item and binds a CardItem's title and subtitle, with diffing done by
 * RecordingDiffCallback of kind 10.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

/** A value tagged with the kind of result it is (0 = plain). */
data class TypedResult(@JvmField val value: Any?, @JvmField val kind: Int)

/** Style keys handed out by `ConstantProvider` (one per styled part of a list screen). */
object HeaderStyleHolder

object BodyStyleHolder

object ItemStyleHolder

object ItemLayoutHolder

object BadgeStyleHolder

object ButtonStyleHolder

object SectionStyleHolder

/** An on/off state that starts at the given value. */
class ToggleState(@JvmField var checked: Boolean) {
    fun toggle(): Boolean {
        // Flips the state and returns the new value. For example, when checked is true it becomes
        // false, and false is returned.
        checked = !checked
        return checked
    }
}

/** The four option kinds, in the order of their labels (`option_label_1` … `option_label_4`). */
enum class SelectableOptionType { FIRST, SECOND, THIRD, FOURTH }

/** One choice of a selection list: its label, whether it is selected, and its kind. */
data class SelectableOption(
    @JvmField val labelRes: Int,
    @JvmField var selected: Boolean,
    @JvmField val type: SelectableOptionType,
)

/** The credits screen's plan cards: one card_item row (title, subtitle) per [CardItem]. */
class CreditsAdapter(diffCallback: DiffCallback) : BaseListAdapter(diffCallback) {
    /**
     * The row is inflated with attachToRoot false, because the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ConstraintViewBase =
        CardViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ConstraintViewBase, position: Int) {
        // Every item must be a CardItem, or the cast throws.
        val item = getItem(position) as CardItem
        val binding = (holder as CardViewHolder).binding
        binding.titleView.text = item.title
        binding.subtitleView.text = item.subtitle
    }

    /** A card row and its views. */
    class CardViewHolder(@JvmField val binding: CardItemBinding) : ConstraintViewBase(binding.getRoot())

    companion object {
        /** Cards are compared as whole values (kind 10 compares [CardItem]s). */
        @JvmField
        val DIFF_CALLBACK: DiffCallback = RecordingDiffCallback(10)
    }
}
