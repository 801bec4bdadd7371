/*
 * Purchase screen for credit packages and plans, backed by a fragment-scoped BillingViewModel.
 * onViewCreated wires the back, priority, call, cancel and extra-credit controls to click
 * listeners and fills the price chips and description lists. It also collects the view model's
 * batch flow into the package grid. The package adapter, feature adapter and item lists are
 * fragment-level lazies, built once per fragment instance and reused if the view is recreated.
 */
package ai.transcription.recorder.voice.summarize.credits

import ai.transcription.recorder.voice.summarize.databinding.FragmentCreditsBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import unnamed.BatchCollector
import unnamed.BillingConnector
import unnamed.BillingViewModel
import unnamed.CheckedChangeListener
import unnamed.CreditsAction
import unnamed.CreditsClickListener
import unnamed.CreditsPackageAdapter
import unnamed.CustomSnackbar
import unnamed.FeatureAdapter
import unnamed.InjectableFragment
import unnamed.MultiViewAdapter
import unnamed.PreferencesStore
import unnamed.SnackbarAction
import unnamed.collectOnLifecycle
import unnamed.isTabletOrFolded
import unnamed.showSnackbar
import unnamed.showStatusBar
import unnamed.viewBinding

class CreditsFragment : InjectableFragment(5) {
    @Inject
    lateinit var preferences: PreferencesStore

    @Inject
    lateinit var billingConnector: BillingConnector
    override fun getFragmentName(): String = "CreditsFragment"

    private val binding by viewBinding(FragmentCreditsBinding::bind)
    /**
     * Assigned only by showSnackbar, and each call replaces the previous reference; reading it
     * before the first call throws.
     */
    private lateinit var snackbar: CustomSnackbar

    val viewModel: BillingViewModel by viewModels()
    /**
     * Read in onViewCreated and cast to CreditsPackageAdapter, so the value CreditsAction(this, 2)
     * builds must be one.
     */
    private val lazyAdapter by lazy(CreditsAction(this, 2))

    private val lazyListAdapter by lazy {
        FeatureAdapter()
    }

    private val lazyTopAdapter by lazy(CreditsAction(this, 1))

    private val lazyFeatureItems by lazy(CreditsAction(this, 4))

    private val lazyItems by lazy(CreditsAction(this, 3))

    /** Whether a purchase can start: a signed-in user and packages loaded (set from the screen state). */
    @JvmField
    val canMakePurchase: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Shows [msg] in the screen's snackbar (the purchase flow's name for [showSnackbar]). */
    fun showMessage(msg: String, isGold: Boolean) = showSnackbar(msg, isGold)

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated on every resume, so its false is the last status bar call once
        // the screen is showing.
        requireActivity().window.showStatusBar(false)
    }


    /**
     * With isGold true the snackbar gets a SnackbarAction button labelled from a string resource;
     * with false it gets no action and an empty label. Either way the dismiss callback is
     * CreditsAction(this, 0).
     */
    fun showSnackbar(msg: String, isGold: Boolean) {
        val rhsButton = if (isGold) {
            SnackbarAction(this, 1)
        } else {
            null
        }
        val rightButtonText = if (isGold) getString(2132017430) else ""
        // Stored so the latest snackbar stays reachable from this fragment.
        snackbar = binding.root.showSnackbar(
            iconResId = 2131231185,
            backgroundColorRes = 2131099792,
            duration = -2,
            rightButtonText = rightButtonText,
            lifecycleOwner = viewLifecycleOwner,
            message = msg,
            rightOnClick = rhsButton,
            onDismiss = CreditsAction(this, 0)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btBack.setOnClickListener(CreditsClickListener(this@CreditsFragment, 2))
            priorityCard.root.setOnClickListener(CreditsClickListener(this@CreditsFragment, 3))
            ibInAppCall.setOnClickListener(CreditsClickListener(this@CreditsFragment, 4))
            ivCancel.setOnClickListener(CreditsClickListener(this@CreditsFragment, 0))
            buyExtraCredits.root.setOnClickListener(CreditsClickListener(this@CreditsFragment, 1))
        }
        with(binding) {
            // Both subtitles share one format string, each filled with a different inner string.
            val title = getString(2132017717, getString(2132017718))
            val subTitle = getString(2132017717, getString(2132017719))
            priceChipMonthTrialsLayout.tvTitle.text = getString(2132017721)
            priceChipMonthTrialsLayout.tvSubtitle.text = title
            priceChipMonthsLayout.tvTitle.text = getString(2132017720)
            priceChipMonthsLayout.tvSubtitle.text = subTitle
            priceChipMonthTrialsLayout.ivIcon.setImageResource(2131231492)
            priceChipMonthsLayout.ivIcon.setImageResource(2131231003)
            // Dimmed when the view is created; nothing in this file raises it again.
            priorityCard.root.alpha = 0.3f
        }
        with(binding) {
            (rvPriceItems.layoutManager as GridLayoutManager).spanCount =
                if (isTabletOrFolded(this@CreditsFragment)) {
                    2
                } else 1
            collectOnLifecycle(
                this@CreditsFragment,
                viewModel.batchFlow,
                BatchCollector(5, this, this@CreditsFragment)
            )
            // Set before the listener below is attached, so this initial state does not fire it.
            cbSpeakerDetection.isChecked = viewModel.featureFlow.value
            cbSpeakerDetection.setOnCheckedChangeListener(CheckedChangeListener(this@CreditsFragment, 2))
            // A new adapter on each view creation, unlike the lazies it is filled from.
            rvDescriptions.adapter = MultiViewAdapter(MultiViewAdapter.SPACING_SMALL, 0).also { ba ->
                ba.submit(lazyItems as List<Any>)
            }
            heading.descriptions.text = getString(2132017734)
            basicSummaries.descriptions.text = getString(2132017456)
            allFeatures.descriptions.text = getString(2132017424)
            rvPriceItems.adapter = lazyAdapter as CreditsPackageAdapter
        }
        with(binding.rvFeatureItems) {
            // Reading lazyListAdapter here creates the FeatureAdapter on the first view and
            // returns that same adapter afterwards.
            val featureAdapter = lazyListAdapter
            featureAdapter.submit(lazyFeatureItems as List<Any>)
            adapter = featureAdapter
        }

        requireActivity().window.showStatusBar(true)
    }

    companion object {
        @JvmField
        val bindingPropertyRefs: Array<KProperty<*>> = arrayOf(CreditsFragment::binding)
    }
}
