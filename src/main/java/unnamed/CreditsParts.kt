/*
 * Holds the credits screen's supporting code: a snackbar helper, a status bar toggle, small
 * callbacks picked by kind number, the collector that applies the billing view model's combined
 * state, and the feature list adapter. CreditsFragment supplies the view model and billing
 * connector these callbacks write to. Each time the combined flow emits, BatchCollector reads a
 * list of states by fixed position. It redraws the loading overlay, balance and package rows, and
 * opens a purchase confirmation dialog when a purchase succeeds.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.credits.CreditsFragment
import ai.transcription.recorder.voice.summarize.databinding.FragmentCreditsBinding
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.launch


/** The app's snackbar. */
typealias CustomSnackbar = SnackbarController

/** The credits packages list: one row per offer, a tap selects the offer. */
typealias CreditsPackageAdapter = RecapPackageAdapter

/** Shows a snackbar on this view with an icon, a tint, an optional action and a dismiss callback. */
fun View.showSnackbar(
    iconResId: Int,
    backgroundColorRes: Int,
    duration: Int,
    rightButtonText: String?,
    lifecycleOwner: LifecycleOwner,
    message: String?,
    rightOnClick: ArgCallback?,
    onDismiss: Callback?,
): CustomSnackbar = checkNotNull(
    ActionDispatcher.showSnackbar(
        this, null, iconResId, null, backgroundColorRes, duration, rightButtonText,
        lifecycleOwner, message, rightOnClick, onDismiss, 0
    )
) { "Snackbar could not be shown: $message" }

/** Shows or hides the status bar of this window. */
fun Window.showStatusBar(show: Boolean) {
    // The compat insets controller gives one show or hide call that works across platform
    // versions.
    val controller = WindowCompat.getInsetsController(this, decorView)
    if (show) controller.show(WindowInsetsCompat.Type.statusBars())
    else controller.hide(WindowInsetsCompat.Type.statusBars())
}

/** Lazy values and callbacks of the credits screen, by kind. */
class CreditsAction(private val fragment: CreditsFragment, private val kind: Int) : () -> Any? {
    /**
     * Callback kinds return Unit and lazy kinds return a value. Any kind not handled throws, so a
     * wrong number fails on first use instead of silently doing nothing.
     */
    override fun invoke(): Any? = when (kind) {
        // Snackbar dismissed: the purchase outcome it showed is done with.
        0 -> { fragment.billingConnector.purchaseState.value = PurchaseState.Idle }
        1 -> MultiViewAdapter(MultiViewAdapter.DIFF_CALLBACK, 1)
        // A tap stores the tapped offer as the selection; a value that is not a CreditOffer stores
        // null, which clears the selection.
        2 -> CreditsPackageAdapter { offer ->
            fragment.viewModel.selectedPackage.value = offer as? CreditOffer
            Unit
        }
        // Two plan cards, each a localised title and subtitle read from the fragment's resources
        // at call time.
        3 -> listOf(
            CardItem(fragment.getString(R.string.credits_basic_summaries), fragment.getString(R.string.credits_plan_months)),
            CardItem(fragment.getString(R.string.credits_all_features), fragment.getString(R.string.credits_plan_trial)),
        )
        // Resource ids rather than text; the feature list turns each one into text when its row is
        // bound.
        4 -> listOf(R.string.new_version_feature_1, R.string.new_version_feature_2, R.string.new_version_feature_3)
        else -> throw IllegalArgumentException("Unknown credits action kind $kind")
    }
}

/** Snackbar action buttons of the credits screen (kind 1: retry loading the packages). */
class SnackbarAction(private val fragment: CreditsFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? = when (kind) {
        // Launches on the connector's own scope, so the retry outlives the snackbar, and returns
        // the Job; true is passed as the query's retry flag.
        1 -> fragment.billingConnector.scope.launch { fragment.billingConnector.productDetailsQuery(true) }
        else -> throw IllegalArgumentException("Unknown snackbar action kind $kind")
    }
}

/** Check-box changes of the credits screen (kind 2: the speaker detection add-on). */
class CheckedChangeListener(private val fragment: CreditsFragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // The new check state becomes the feature flow's value each time the box changes.
            2 -> fragment.viewModel.featureFlow.value = isChecked
            else -> throw IllegalArgumentException("Unknown checked-change kind $kind")
        }
    }
}

/**
 * One fixed tag lets the collector see whether a confirmation dialog is already showing.
 */
private const val CONFIRMATION_TAG = "CreditsPurchaseConfirmationFragment"

/**
 * Applies one value of a screen's combined state to its views. Kind 5: the credits screen, fed
 * [BillingViewModel.batchFlow] (error, purchase, loading, user, querying, ready, selected offer,
 * packages).
 */
class BatchCollector(private val kind: Int, private val binding: Any, private val fragment: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            5 -> showCredits(binding as FragmentCreditsBinding, fragment as CreditsFragment, value as List<*>)
            else -> throw IllegalArgumentException("Unknown batch collector kind $kind")
        }
        // Always Unit, since the collector is used only for its effects on the views.
        return Unit
    }

    private fun showCredits(binding: FragmentCreditsBinding, fragment: CreditsFragment, states: List<*>) {
        // Positions follow the order of the batch flow, so reordering its sources means changing
        // these indices too; a list shorter than eight throws.
        val purchase = states[1] as PurchaseState?
        val loading = states[2] as Boolean?
        val user = states[3] as RecapUser?
        val querying = states[4] as Boolean?
        val selected = states[6] as CreditOffer?
        val packages = states[7] as List<*>?
        binding.loadingOverlay.isVisible = loading == true || querying == true || purchase == PurchaseState.InPurchaseFlow
        // A null user or null minutes clears the balance text instead of leaving an old value.
        binding.balanceText.text = user?.minutes?.let { fragment.getString(R.string.credits_balance, it.toString()) } ?: ""
        // Each package becomes an offer, marked selected when it equals the selected offer's
        // package. With nothing selected no row is marked, and a null package list gives no rows.
        val offers = packages.orEmpty().map { pkg ->
            val recapPackage = pkg as RecapPackageWithPlayProduct
            CreditOffer(recapPackage == selected?.recapPackage, recapPackage, true)
        }
        (binding.rvPriceItems.adapter as? BaseListAdapter)?.k(offers)
        // Buying needs both a signed-in user and at least one offer.
        fragment.canMakePurchase.value = user != null && offers.isNotEmpty()
        // The error snackbar is shown for every emission that still carries the error state.
        if (purchase is PurchaseState.Error) fragment.showSnackbar(purchase.msg, true)
        // A finished purchase is confirmed once, as the credits binder (ViewBinder#5) does: the balance
        // (already holding the purchase) and the credits bought, package minutes times quantity.
        if (purchase is PurchaseState.Success && fragment.n().findFragmentByTag(CONFIRMATION_TAG) == null) {
            CreditsPurchaseConfirmationFragment().apply {
                arguments = androidx.core.os.bundleOf(
                    CreditsPurchaseConfirmationFragment.KEY_CURRENT_BALANCE to (user?.minutes ?: 0L),
                    CreditsPurchaseConfirmationFragment.KEY_PURCHASED_CREDITS to purchase.packageToBuy.minutes * purchase.purchase.quantity,
                )
            }.show(fragment.n(), CONFIRMATION_TAG)
        }
    }
}

/** The feature list of the credits screen: one line per feature (string resource or text). */
class FeatureAdapter : BaseListAdapter(FeatureDiff) {

    /** Shows [items]. */
    fun submit(items: List<Any>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup): ConstraintViewBase {
        // Inflated without attaching, since the list attaches rows itself.
        val binding = FeatureRowBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false)
        return FeatureHolder(binding)
    }

    override fun onBindViewHolder(holder: ConstraintViewBase, position: Int) {
        val row = (holder as FeatureHolder).binding
        row.featureText.text = LauncherAppsProvider.formatValue(row.root.context, getItem(position))
    }

    private class FeatureHolder(val binding: FeatureRowBinding) : ConstraintViewBase(binding.root)

    private object FeatureDiff : DiffUtil.ItemCallback<Any>() {
        /**
         * Identity and contents both use equality, so a changed item shows up as one row removed
         * and one inserted rather than as an update.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
