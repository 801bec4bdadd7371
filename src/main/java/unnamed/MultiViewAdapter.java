/*
 * A list adapter that shows one of three row kinds, chosen by the itemViewType given at
 * construction: 0 is a card row bound from a CardItem, 1 is a header bound from a String, and any
 * other value is a label/value detail row bound from a DetailItem. onCreateViewHolder inflates the
 * matching layout and wraps its views in a binding and holder. onBindViewHolder casts the same
 * holder and item types back and fills in the text. The static RecordingDiffCallback instances are
 * shared across adapters, and two of them also have alias names.
 */
package unnamed;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import java.util.Locale;

public final class MultiViewAdapter extends BaseListAdapter {
    /**
     * Fixed for the adapter's lifetime, and both create and bind switch on it. Every item must
     * therefore be of the matching kind, or the casts in onBindViewHolder throw
     * ClassCastException.
     */
    public final int itemViewType;

    /**
     * Each of the three shared instances is built with a different int argument; DIFF_CALLBACK and
     * SPACING_SMALL below name the same objects, not copies.
     */
    public static final RecordingDiffCallback spacingLarge = new RecordingDiffCallback(24);

    public static final RecordingDiffCallback spacingMedium = new RecordingDiffCallback(12);

    public static final RecordingDiffCallback spacingSmall = new RecordingDiffCallback(10);

    /** The detail-row callback, under the names the screens use. */
    public static final RecordingDiffCallback DIFF_CALLBACK = spacingLarge;

    /** The card-row callback, under the name the credits screen uses. */
    public static final RecordingDiffCallback SPACING_SMALL = spacingSmall;

    /** Shows the given items; the list is diffed against the current one. */
    public final void submit(List items) {
        submitList(items);
    }

    public MultiViewAdapter(DiffCallback itemDiff, int itemViewType) {
        super(itemDiff);
        this.itemViewType = itemViewType;
    }

    @Override // unnamed.BaseListAdapter
    public final void onBindViewHolder(final ConstraintViewBase holder, int position) {
        Object item;
        switch (this.itemViewType) {
            case 0:
                // The cast holds because onCreateViewHolder in this adapter makes a
                // CardViewHolder2 for type 0.
                CardViewHolder2 cardViewHolder = (CardViewHolder2) holder;
                item = getItem(position);
                // A null item fails here with the label getItem(...) rather than later in the
                // cast.
                Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                CardItem cardViewModel = (CardItem) item;
                CardItemBinding cardItemBinding = cardViewHolder.binding;
                ((TextView) cardItemBinding.titleView).setText(cardViewModel.title);
                cardItemBinding.subtitleView.setText(cardViewModel.subtitle);
                ((ConstraintLayout) cardItemBinding.rootLayout).setOnClickListener(new ClickDispatcher(cardItemBinding, 7));
                break;
            case 1:
                ConstraintViewHolder constraintViewHolder = (ConstraintViewHolder) holder;
                item = getItem(position);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                String text = (String) item;
                ((TextView) constraintViewHolder.binding.headerText).setText(text);
                break;
            default:
                DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                item = getItem(position);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                DetailItem detailViewModel = (DetailItem) item;
                DetailItemBinding detailItemBinding = detailViewHolder.binding;
                TextView textView = detailItemBinding.labelView;
                View view = detailItemBinding.rootView;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                // Label and value both go through LauncherAppsProvider.formatValue, using the
                // context of the row's own root view.
                textView.setText(LauncherAppsProvider.formatValue(context, detailViewModel.label));
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                String value = LauncherAppsProvider.formatValue(context2, detailViewModel.value);
                detailItemBinding.valueView.setText(value);
                break;
        }
    }

    @Override // unnamed.BaseListAdapter
    public final ConstraintViewBase onCreateViewHolder(ViewGroup parent) {
        switch (this.itemViewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Child views are looked up one at a time, and i tracks the id currently sought.
                // Example: if description and gutter are found but the label is missing, i ends as
                // R.id.label and the exception names that view.
                View itemView = Views.inflate(parent, R.layout.card_item, parent, false);
                int i = R.id.description;
                TextView descriptionView = (TextView) ViewFinder.findChildViewById(itemView, R.id.description);
                if (descriptionView != null) {
                    i = R.id.gutter;
                    View gutterView = ViewFinder.findChildViewById(itemView, R.id.gutter);
                    if (gutterView != null) {
                        Barrier barrier = (Barrier) ViewFinder.findChildViewById(itemView, R.id.headerBarrier);
                        if (barrier != null) {
                            TextView labelView = (TextView) ViewFinder.findChildViewById(itemView, R.id.label);
                            if (labelView != null) {
                                ImageView arrow = (ImageView) ViewFinder.findChildViewById(itemView, R.id.arrow);
                                if (arrow != null) {
                                    MaterialCardView cardView = (MaterialCardView) ViewFinder.findChildViewById(itemView, R.id.card);
                                    if (cardView != null) {
                                        ConstraintLayout root = (ConstraintLayout) itemView;
                                        // Only root, description, gutter, label and arrow go into
                                        // the binding; the barrier and card lookups serve only as
                                        // presence checks.
                                        CardItemBinding binding = new CardItemBinding(root, descriptionView, gutterView, labelView, arrow);
                                        return new CardViewHolder2(binding);
                                    }
                                    i = R.id.card;
                                } else {
                                    i = R.id.arrow;
                                }
                            } else {
                                i = R.id.label;
                            }
                        } else {
                            i = R.id.headerBarrier;
                        }
                    }
                }
                String prefix = "Missing required view with ID: ";
                String message = prefix.concat(itemView.getResources().getResourceName(i));
                // getResourceName turns the id into its full package:type/name form, so the
                // message names the missing child in the card_item layout.
                throw new NullPointerException(message);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Header rows leave inflation and lookup to HeaderItemBinding.inflate, so no
                // missing-view check is needed here.
                HeaderItemBinding headerBinding = HeaderItemBinding.inflate(inflater, parent);
                return new ConstraintViewHolder(headerBinding);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View detailView = Views.inflate(parent, R.layout.detail_item, parent, false);
                // Uses the same lookup pattern as the card branch: divider, detailLabel and value
                // in order, with i2 moved ahead of each lookup so the error names the first one
                // absent.
                int i2 = R.id.divider;
                View dividerView = ViewFinder.findChildViewById(detailView, R.id.divider);
                if (dividerView != null) {
                    i2 = R.id.detailLabel;
                    TextView detailLabelView = (TextView) ViewFinder.findChildViewById(detailView, R.id.detailLabel);
                    if (detailLabelView != null) {
                        i2 = R.id.value;
                        TextView valueView = (TextView) ViewFinder.findChildViewById(detailView, R.id.value);
                        if (valueView != null) {
                            ConstraintLayout detailRoot = (ConstraintLayout) detailView;
                            DetailItemBinding detailBinding = new DetailItemBinding(detailRoot, dividerView, detailLabelView, valueView);
                            return new DetailViewHolder(detailBinding);
                        }
                    }
                }
                String prefix2 = "Missing required view with ID: ";
                String message2 = prefix2.concat(detailView.getResources().getResourceName(i2));
                throw new NullPointerException(message2);
        }
    }
}
