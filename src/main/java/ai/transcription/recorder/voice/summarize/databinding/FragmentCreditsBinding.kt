/*
 * Holds the credits screen's views: header, balance, loading and error states, descriptions,
 * features and benefits, offers with price chips, options, and the buy button with its progress
 * views. inflate never attaches during inflation, adds the root to the parent only on request,
 * then binds. bind finds each view by id, wraps included layouts in their own bindings
 * (CardButtonBinding, DescriptionRowBinding, FeatureRowBinding, PriceChipBinding) and throws
 * naming the first missing id. Two fields are not found by their own ids: buyExtraCredits is
 * derived from the retry card and ivCancel from the buy card's root, so each shares its view with
 * another field.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.progressindicator.CircularProgressIndicator
import unnamed.CardButtonBinding
import unnamed.DescriptionRowBinding
import unnamed.FeatureRowBinding
import unnamed.PriceChipBinding

/** Views of layout fragment_credits (credits screen), looked up by id as a generated view binding does. */
class FragmentCreditsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btBack: ImageView,
    @JvmField val ivCancel: MaterialCardView,
    @JvmField val ibInAppCall: ImageView,
    @JvmField val headerCard: CardButtonBinding,
    @JvmField val balanceCard: MaterialCardView,
    @JvmField val balanceText: TextView,
    @JvmField val loadingOverlay: FrameLayout,
    @JvmField val loadingProgress: CircularProgressIndicator,
    @JvmField val errorView: TextView,
    @JvmField val retryButton: MaterialCardView,
    @JvmField val contentScroll: NestedScrollView,
    @JvmField val contentColumn: LinearLayout,
    @JvmField val heading: DescriptionRowBinding,
    @JvmField val rvDescriptions: RecyclerView,
    @JvmField val basicSummaries: DescriptionRowBinding,
    @JvmField val allFeatures: DescriptionRowBinding,
    @JvmField val rvFeatureItems: RecyclerView,
    @JvmField val benefitsLayout: LinearLayout,
    @JvmField val benefitsContainer: LinearLayout,
    @JvmField val featureRowOne: FeatureRowBinding,
    @JvmField val featureRowTwo: FeatureRowBinding,
    @JvmField val featureRowThree: FeatureRowBinding,
    @JvmField val offersTitle: TextView,
    @JvmField val offersSubtitle: TextView,
    @JvmField val offersContainer: LinearLayout,
    @JvmField val freeOfferCard: CardButtonBinding,
    @JvmField val secondOfferCard: CardButtonBinding,
    @JvmField val priceChipMonthTrialsLayout: PriceChipBinding,
    @JvmField val priceChipMonthsLayout: PriceChipBinding,
    @JvmField val rvPriceItems: RecyclerView,
    @JvmField val introBadge: TextView,
    @JvmField val selectedOfferSummary: TextView,
    @JvmField val detailsLink: TextView,
    @JvmField val cbSpeakerDetection: MaterialCheckBox,
    @JvmField val priorityCard: CardButtonBinding,
    @JvmField val buyExtraCredits: CardButtonBinding,
    @JvmField val footerText: TextView,
    @JvmField val buyButton: CardButtonBinding,
    @JvmField val buyButtonBackground: FrameLayout,
    @JvmField val buyButtonText: TextView,
    @JvmField val purchaseProgress: CircularProgressIndicator,
    @JvmField val purchaseProgressText: TextView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        /**
         * Parentless inflation; the root is not attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCreditsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCreditsBinding {
            // false makes inflate return the layout root that bind needs; attachment, if
            // requested, follows with addView.
            val root = inflater.inflate(R.layout.fragment_credits, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentCreditsBinding {
            // Lookups run in this order; ivCancel and buyExtraCredits are skipped here because
            // they come from views found further down.
            val btBack = rootView.findViewById<ImageView>(R.id.btBack) ?: throw missing(rootView, R.id.btBack)
            val ibInAppCall = rootView.findViewById<ImageView>(R.id.ibInAppCall) ?: throw missing(rootView, R.id.ibInAppCall)
            val headerCard = rootView.findViewById<View>(R.id.headerCard)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.headerCard)
            val balanceCard = rootView.findViewById<MaterialCardView>(R.id.balanceCard) ?: throw missing(rootView, R.id.balanceCard)
            val balanceText = rootView.findViewById<TextView>(R.id.balanceText) ?: throw missing(rootView, R.id.balanceText)
            // The loading and error views are found alongside the content views, and bind requires
            // every one of them whatever is visible.
            val loadingOverlay = rootView.findViewById<FrameLayout>(R.id.loadingOverlay) ?: throw missing(rootView, R.id.loadingOverlay)
            val loadingProgress = rootView.findViewById<CircularProgressIndicator>(R.id.loadingProgress) ?: throw missing(rootView, R.id.loadingProgress)
            val errorView = rootView.findViewById<TextView>(R.id.errorView) ?: throw missing(rootView, R.id.errorView)
            // retryButton is found here as a MaterialCardView and wrapped again further down as
            // buyExtraCredits, so both fields refer to the same card view.
            val retryButton = rootView.findViewById<MaterialCardView>(R.id.retryButton) ?: throw missing(rootView, R.id.retryButton)
            val contentScroll = rootView.findViewById<NestedScrollView>(R.id.contentScroll) ?: throw missing(rootView, R.id.contentScroll)
            val contentColumn = rootView.findViewById<LinearLayout>(R.id.contentColumn) ?: throw missing(rootView, R.id.contentColumn)
            // heading, basicSummaries and allFeatures are three included rows of the one
            // DescriptionRowBinding type; each is bound from the view with its own id.
            val heading = rootView.findViewById<View>(R.id.heading)?.let { DescriptionRowBinding.bind(it) } ?: throw missing(rootView, R.id.heading)
            val rvDescriptions = rootView.findViewById<RecyclerView>(R.id.rvDescriptions) ?: throw missing(rootView, R.id.rvDescriptions)
            val basicSummaries = rootView.findViewById<View>(R.id.basicSummaries)?.let { DescriptionRowBinding.bind(it) } ?: throw missing(rootView, R.id.basicSummaries)
            val allFeatures = rootView.findViewById<View>(R.id.allFeatures)?.let { DescriptionRowBinding.bind(it) } ?: throw missing(rootView, R.id.allFeatures)
            val rvFeatureItems = rootView.findViewById<RecyclerView>(R.id.rvFeatureItems) ?: throw missing(rootView, R.id.rvFeatureItems)
            val benefitsLayout = rootView.findViewById<LinearLayout>(R.id.benefitsLayout) ?: throw missing(rootView, R.id.benefitsLayout)
            val benefitsContainer = rootView.findViewById<LinearLayout>(R.id.benefitsContainer) ?: throw missing(rootView, R.id.benefitsContainer)
            // The three feature rows share FeatureRowBinding and differ only by id.
            val featureRowOne = rootView.findViewById<View>(R.id.featureRowOne)?.let { FeatureRowBinding.bind(it) } ?: throw missing(rootView, R.id.featureRowOne)
            val featureRowTwo = rootView.findViewById<View>(R.id.featureRowTwo)?.let { FeatureRowBinding.bind(it) } ?: throw missing(rootView, R.id.featureRowTwo)
            val featureRowThree = rootView.findViewById<View>(R.id.featureRowThree)?.let { FeatureRowBinding.bind(it) } ?: throw missing(rootView, R.id.featureRowThree)
            val offersTitle = rootView.findViewById<TextView>(R.id.offersTitle) ?: throw missing(rootView, R.id.offersTitle)
            val offersSubtitle = rootView.findViewById<TextView>(R.id.offersSubtitle) ?: throw missing(rootView, R.id.offersSubtitle)
            val offersContainer = rootView.findViewById<LinearLayout>(R.id.offersContainer) ?: throw missing(rootView, R.id.offersContainer)
            // Both offer cards are included CardButtonBinding layouts.
            val freeOfferCard = rootView.findViewById<View>(R.id.freeOfferCard)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.freeOfferCard)
            val secondOfferCard = rootView.findViewById<View>(R.id.secondOfferCard)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.secondOfferCard)
            // The two price chips are PriceChipBinding includes, each bound from its own root
            // view.
            val priceChipMonthTrialsLayout = rootView.findViewById<View>(R.id.priceChipMonthTrialsLayout)?.let { PriceChipBinding.bind(it) } ?: throw missing(rootView, R.id.priceChipMonthTrialsLayout)
            val priceChipMonthsLayout = rootView.findViewById<View>(R.id.priceChipMonthsLayout)?.let { PriceChipBinding.bind(it) } ?: throw missing(rootView, R.id.priceChipMonthsLayout)
            val rvPriceItems = rootView.findViewById<RecyclerView>(R.id.rvPriceItems) ?: throw missing(rootView, R.id.rvPriceItems)
            val introBadge = rootView.findViewById<TextView>(R.id.introBadge) ?: throw missing(rootView, R.id.introBadge)
            val selectedOfferSummary = rootView.findViewById<TextView>(R.id.selectedOfferSummary) ?: throw missing(rootView, R.id.selectedOfferSummary)
            val detailsLink = rootView.findViewById<TextView>(R.id.detailsLink) ?: throw missing(rootView, R.id.detailsLink)
            // The speaker detection option is a MaterialCheckBox, required like every other view.
            val cbSpeakerDetection = rootView.findViewById<MaterialCheckBox>(R.id.cbSpeakerDetection) ?: throw missing(rootView, R.id.cbSpeakerDetection)
            val priorityCard = rootView.findViewById<View>(R.id.priorityCard)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.priorityCard)
            // The retry card takes the packages' reload (CreditsFragment binds it as buyExtraCredits).
            val buyExtraCredits = CardButtonBinding.bind(retryButton)
            val footerText = rootView.findViewById<TextView>(R.id.footerText) ?: throw missing(rootView, R.id.footerText)
            // buyButton must be found before ivCancel, because ivCancel is taken from its root.
            val buyButton = rootView.findViewById<View>(R.id.buyButton)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.buyButton)
            // The buy card takes the purchase (CreditsFragment binds it as ivCancel).
            val ivCancel = buyButton.root
            // The buy button's background, text and purchase progress views are looked up from
            // rootView directly, not through the buyButton binding.
            val buyButtonBackground = rootView.findViewById<FrameLayout>(R.id.buyButtonBackground) ?: throw missing(rootView, R.id.buyButtonBackground)
            val buyButtonText = rootView.findViewById<TextView>(R.id.buyButtonText) ?: throw missing(rootView, R.id.buyButtonText)
            val purchaseProgress = rootView.findViewById<CircularProgressIndicator>(R.id.purchaseProgress) ?: throw missing(rootView, R.id.purchaseProgress)
            val purchaseProgressText = rootView.findViewById<TextView>(R.id.purchaseProgressText) ?: throw missing(rootView, R.id.purchaseProgressText)
            // Arguments are positional: ivCancel is the third argument though it is computed late,
            // and buyExtraCredits sits between priorityCard and footerText. Swapping two arguments
            // of the same type would put views in the wrong fields with no compile error. The root
            // must be a ConstraintLayout.
            return FragmentCreditsBinding(rootView as ConstraintLayout, btBack, ivCancel, ibInAppCall, headerCard, balanceCard, balanceText, loadingOverlay, loadingProgress, errorView, retryButton, contentScroll, contentColumn, heading, rvDescriptions, basicSummaries, allFeatures, rvFeatureItems, benefitsLayout, benefitsContainer, featureRowOne, featureRowTwo, featureRowThree, offersTitle, offersSubtitle, offersContainer, freeOfferCard, secondOfferCard, priceChipMonthTrialsLayout, priceChipMonthsLayout, rvPriceItems, introBadge, selectedOfferSummary, detailsLink, cbSpeakerDetection, priorityCard, buyExtraCredits, footerText, buyButton, buyButtonBackground, buyButtonText, purchaseProgress, purchaseProgressText)
        }

        /**
         * Returns the exception for the caller's throw; getResourceName makes the message name the
         * full id resource.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
