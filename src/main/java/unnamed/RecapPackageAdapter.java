/*
 * Shows credit offers as recap package cards in a list. onCreateViewHolder inflates the item
 * layout, checks that each required child view exists, and wraps them in an ItemRecapBinding
 * inside a RecapViewHolder. onBindViewHolder then reads the CreditOffer at a position and fills in
 * the price, title, rate subtitle and label. It also styles the card by whether the offer is
 * selected or is the free intro package. The constructor hands the shared DIFF_CALLBACK to
 * BaseListAdapter, and a tap on a card goes to an OfferClickListener built from the holder's
 * listener and the bound offer.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class RecapPackageAdapter
extends BaseListAdapter {

    public final Function1 listener;

    public RecapPackageAdapter(
        final Function1 listener
    ) {
        super(DIFF_CALLBACK);

        this.listener = listener;
    }

    @Override public final ConstraintViewBase
    onCreateViewHolder(final ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        final View view =
            Views.inflate(parent,2131558510,parent,false);
        // id always holds the resource being looked up, so when a lookup returns null the
        // exception below names that exact view.
        int id = 2131361924;
        final View indicator =
            ViewFinder.findChildViewById(view,2131361924);
        if (indicator != null) {
            id = 2131362050;
            final MaterialCardView card =
                (MaterialCardView)ViewFinder.findChildViewById(view,2131362050);
            if (card != null) {
                id = 2131362056;
                final TextView priceText =
                    (TextView)ViewFinder.findChildViewById(view,2131362056);
                if (priceText != null) {
                    id = 2131362536;
                    final TextView titleText =
                        (TextView)ViewFinder.findChildViewById(view,2131362536);
                    if (titleText != null) {
                        id = 2131362537;
                        final TextView detailText =
                            (TextView)ViewFinder.findChildViewById(view,2131362537);
                        if (detailText != null) {
                            id = 2131362624;
                            final ImageView icon =
                                (ImageView)ViewFinder.findChildViewById(view,2131362624);
                            if (icon != null) {
                                id = 2131362782;
                                final MaterialCardView labelCard =
                                    (MaterialCardView)ViewFinder.findChildViewById(view,2131362782);
                                if (labelCard != null) {
                                    id = 2131362783;
                                    final TextView labelText =
                                        (TextView)ViewFinder.findChildViewById(view,2131362783);
                                    if (labelText != null) {
                                        id = 2131362786;
                                        // This last view must exist, but it is not passed into the
                                        // binding.
                                        if ((ImageView)ViewFinder.findChildViewById(view,2131362786) != null) {
                                            final ConstraintLayout layout =
                                                (ConstraintLayout)view;
                                            final ItemRecapBinding binding =
                                                new ItemRecapBinding(
                                                    layout,
                                                    indicator,
                                                    card,
                                                    priceText,
                                                    titleText,
                                                    detailText,
                                                    icon,
                                                    labelCard,
                                                    labelText
                                                );
                                            return new RecapViewHolder(this,binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
            "Missing required view with ID: "
            .concat(view.getResources().getResourceName(id))
        );
    }

    @Override public final void
    onBindViewHolder(ConstraintViewBase constraintViewBase, int i) {
        final RecapViewHolder holder =
            (RecapViewHolder)constraintViewBase;

        // A null item makes checkNotNullExpressionValue throw, and the item must be a CreditOffer
        // for the cast below.
        final Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item,"getItem(...)");

        final CreditOffer offer = (CreditOffer)item;

        final ItemRecapBinding binding = holder.binding;
        final Context context =
            ((ConstraintLayout)binding.root).getContext();

        // isFree is true only when the package to buy has the id recap_free_intro_package; a
        // missing package or option yields false.
        final boolean isFree;
        {
            final RecapPackageWithPlayProduct recapPackage =
                offer.getRecapPackage();
            String string = null;
            if (recapPackage != null) {
                final PackageOption option =
                    recapPackage.getPackageToBuy();
                if (option != null) {
                    string = option.id;
                }
            }
            isFree =
                Intrinsics.areEqual(string,"recap_free_intro_package");
        }

        // price stays null when there is no package or no option to buy.
        final Long price;
        {
            final RecapPackageWithPlayProduct recapPackage =
                offer.getRecapPackage();
            Long value = null;
            if (recapPackage != null) {
                final PackageOption option =
                    recapPackage.getPackageToBuy();
                if (option != null) {
                    value = option.price;
                }
            }
            price = value;
        }
        // hourRate comes from SwitchInvoker over price, run through runCatchingLogged, and may be
        // null; every later use checks for null first.
        final Integer hourRate =
            (Integer)CoreHelpers.runCatchingLogged(
                new SwitchInvoker(price,10),
                null
            );

        final String hourRateText;
        // Zero becomes "< 1", and any other value, null included, goes through String.valueOf; for
        // example, 0 gives "< 1" and 5 gives "5".
        hourRateText = (
            hourRate == null || hourRate != 0
            ? String.valueOf(hourRate)
            : "< 1"
        );

        final TextView priceView =
            binding.priceView;
        // The per-hour text is used only when the offer asks for per-hour rates and hourRate
        // exists. Values below 1 pick the first resource, so 0 is shown with "< 1". Otherwise the
        // other resource is formatted with the raw price, which may be null.
        priceView.setText(
            offer.getShowPerHourRates() && hourRate != null
            ? (
                context.getString(
                    (
                        hourRate < 1
                        ? 2132017460
                        : 2132017461
                    ),
                    hourRateText
                )
            )
            : (
                context.getString(
                    2132017546,
                    price
                )
            )
        );

        final PackageDetails details = (
            offer.getRecapPackage() == null
            ? null
            : offer.getRecapPackage().getDetails()
        );
        final String priceUponRequest =
            context.getString(2132017346);
        Intrinsics.checkNotNullExpressionValue(priceUponRequest, "getString(...)");
        // priceText is the package's own price text, passed through nonBlankOr with the
        // price-upon-request string as the alternative.
        final String priceText;
        {
            final PackageDetails packageDetails =
                offer.getRecapPackage() == null
                ? null
                : offer.getRecapPackage().getDetails();
            final PackagePrice packagePrice =
                packageDetails == null
                ? null
                : packageDetails.getPrice();
            final String recapPrice = (
                packagePrice == null
                ? null
                : packagePrice.text
            );
            priceText =
                CoreHelpers.nonBlankOr(recapPrice, priceUponRequest);
        }
        // A missing price is detected by comparing against the fallback string, so package text
        // equal to that string counts too. For any package but the free one, the offer and its
        // price details are passed to AppLogger.tree.d along with a marker Throwable.
        final boolean priceNotShown =
            Intrinsics.areEqual(priceText,priceUponRequest);
        if (priceNotShown && !isFree) {
            final Throwable error = new Throwable("PriceNotShown");
            final PackageDetails loggedDetails =
                offer.getRecapPackage() == null
                ? null
                : offer.getRecapPackage().getDetails();
            AppLogger.tree.d(
                error,
                (
                    new StringBuilder()
                    .append("offer=")
                    .append(offer)
                    .append(" details=")
                    .append(
                        loggedDetails == null
                        ? null
                        : loggedDetails.getPrice()
                    )
                    .toString()
                )
            );
        }

        // Free offers get a fixed title. Other offers use the whole-package text from
        // PackagePriceFormatter, or priceText when that is null or nonBlankOr rejects it.
        // getRecapPackage() is non-null whenever details is non-null, because details came from
        // it.
        final String title = isFree
            ? context.getString(2132017434)
            : CoreHelpers.nonBlankOr(
                (
                    details == null
                    ? null : (String)CoreHelpers.runCatchingLogged(
                        new PackagePriceFormatter(
                            details,
                            TimePrecision.WHOLE_PACKAGE,
                            offer.getRecapPackage().getPackageToBuy(),
                            3
                        ),
                        null
                    )
                ),
                priceText
            );
        binding.titleView.setText(title);

        // The minute and hour rate texts become empty strings when details are missing or the
        // formatter gives null, so the subtitle formats never receive null.
        String minuteRateText =
            details == null
            ? null
            : (String)CoreHelpers.runCatchingLogged(
                new PackagePriceFormatter(
                    details,
                    TimePrecision.MINUTE,
                    offer.getRecapPackage().getPackageToBuy(),
                    3
                ),
                null
            );
        if (minuteRateText == null) {
            minuteRateText = "";
        }
        String detailsHourRateText =
            details == null
            ? null
            : (String)CoreHelpers.runCatchingLogged(
                new PackagePriceFormatter(
                    details,
                    TimePrecision.HOUR,
                    offer.getRecapPackage().getPackageToBuy(),
                    3
                ),
                null
            );
        if (detailsHourRateText == null) {
            detailsHourRateText = "";
        }
        // This uses the same condition as the price line, so the hourly subtitle appears exactly
        // when the price line shows the per-hour text.
        final String subtitle = (
            offer.getShowPerHourRates() && hourRate != null
            ? context.getString(
                2132017666,
                detailsHourRateText
            )
            : context.getString(
                2132017667,
                minuteRateText
            )
        );
        final TextView detailsView =
            binding.detailView;
        detailsView.setText(subtitle);
        // INVISIBLE keeps the subtitle's space in the layout for free offers.
        detailsView.setVisibility(
            isFree
            ? View.INVISIBLE
            : View.VISIBLE
        );

        final String label;
        {
            final RecapPackageWithPlayProduct recapPackage =
                offer.getRecapPackage();
            String string = null;
            if (recapPackage != null) {
                final PackageOption option =
                    recapPackage.getPackageToBuy();
                if (option != null) {
                    string = option.label;
                }
            }
            label = string;
        }
        // A null or blank label sets the label card's alpha to 0, which hides it but leaves it in
        // the layout.
        final boolean hasLabel =
            label != null && !StringChecks.isBlank(label);

        ((MaterialCardView)binding.cardBackground).setAlpha(
            hasLabel ? 1f : 0f
        );
        binding.subtitleView.setText(label);

        // The stroke color has three cases: a selected paid offer uses one color resource, a
        // selected free offer uses a theme attribute, and an unselected offer uses another color
        // resource. The text color changes only for selected paid offers.
        final int bearColor;
        if (offer.isSelected() && !isFree) {
            bearColor = ContextColors.getColor(context, 2131099738);
        } else if (offer.isSelected() && isFree) {
            bearColor = ThemeColors.resolveColor(context, 2130969973);
        } else {
            bearColor = ContextColors.getColor(context, 2131100490);
        }

        final int bearTextColor;
        if (offer.isSelected() && !isFree) {
            bearTextColor = ThemeColors.resolveColor(context, 2130968904);
        } else {
            bearTextColor = ThemeColors.resolveColor(context, 2130968886);
        }

        // Selected cards get dpToPx(3) as the stroke width, and all others get dpToPx(1).
        final int pSize;
        if (offer.isSelected()) {
            pSize = Dimensions.dpToPx(3);
        } else {
            pSize = Dimensions.dpToPx(1);
        }
        final MaterialCardView card =
            (MaterialCardView)binding.card;
        card.setStrokeColor(bearColor);
        card.setStrokeWidth(pSize);
        priceView.setTextColor(bearTextColor);
        // The badge shows only for a selected paid offer; otherwise GONE removes it from the
        // layout.
        binding.badgeView.setVisibility(
            offer.isSelected() && !isFree
            ? View.VISIBLE
            : View.GONE
        );
        // A new listener is set on every bind, replacing the one set for this holder's previous
        // item.
        card.setOnClickListener(
            new OfferClickListener(3,holder.listener,offer)
        );
    }

    /**
     * This single static callback is passed to super by every adapter instance.
     */
    public static final RecordingDiffCallback DIFF_CALLBACK =
        new RecordingDiffCallback(5);
}
