/*
 * Lists a transcription's text entries above an inline player bar, and opens an edit dialog for
 * one entry. The view model belongs to the parent fragment, so items, UI events, playback position
 * and playback state are shared with it. onViewCreated attaches the adapter, the flow observers
 * and the player controls. showEditDialog pauses playback and turns on the parent's progress
 * indicator. It then passes the dialog, the entry and the parent to the save and cancel listeners
 * that act on them.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class TranscriptionTextFragment :
    InjectableFragment(15) {

    /**
     * The owner is the parent fragment, so this fragment must be hosted inside one, or
     * requireParentFragment throws on first access.
     */
    val viewModel: TranscriptionViewModel by viewModels(ownerProducer = { requireParentFragment() })

    val binding by viewBinding(FragmentTranscriptionTextBinding::bind)

    private val fragmentTag = TranscriptionTextFragment::class.java.simpleName
    /**
     * Both of these lazies are built once per fragment instance, and the adapter always receives
     * this same decoration helper.
     */
    private val decorationHelper by lazy { TranscriptionItemDecoration() }
    val adapter by lazy { TranscriptionTextAdapter(decorationHelper) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The startup coroutine runs in lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(block = TranscriptionTextStartup(this, null))
    }

    fun showEditDialog(
        summary: TranscriptionEntry,
        requestHistory: Boolean,
    ) {
        val tb = ItemRecapBinding.inflate(layoutInflater)
        // The cast fails if the parent is not a TranscriptionFragment. The same parent is later
        // given to the save and cancel listeners.
        val parentFragment = (requireParentFragment() as TranscriptionFragment).also { it.setProgressVisible(true) }
        val transcriptionItem = summary.item

        tb.etMessage.apply {
            requestFocus()
            // The keyboard is requested 250 ms after focus rather than right away.
            this@TranscriptionTextFragment.launchDelayed(250L, KeyboardRequest(tb, null))
            val originalText = transcriptionItem.text
            setText(originalText)
            // Puts the cursor after the last character, so a 12-character text gets selection 12.
            setSelection(originalText.length)
        }
        tb.tvServiceName.text = transcriptionItem.serviceName

        viewModel.pause()
        // The romanji switch is always dimmed and made unclickable.
        tb.ivLangRomanji.alpha = .33F
        tb.scRomanji.apply {
            alpha = .33F
            isClickable = false
        }
        // With requestHistory set, the original switch is disabled as well and neither switch gets
        // a listener. Otherwise both switches get their own listener.
        if (requestHistory) {
            tb.ivLangOriginal.alpha = .33F
            tb.scOriginal.apply {
                alpha = .33F
                isClickable = false
            }
        } else {
            tb.scOriginal.setOnCheckedChangeListener(SwitchCheckedListener(tb, 0))
            tb.scRomanji.setOnCheckedChangeListener(SwitchCheckedListener(tb, 1))
        }
        val dialog: AlertDialog = DialogBuilder(requireContext()).run {
            setView(tb.root)
            create()
        }

        // Cancelling by back or outside touch is turned off, so the dialog only closes through
        // code, such as the listeners below that receive it.
        dialog.show()
        dialog.setCanceledOnTouchOutside(false) // Prevent closing when tapping outside
        dialog.setCancelable(false)
        val window = dialog.window
        // If the window is null, the dialog keeps its default position.
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.TOP  // Position at top
            params.y = 0  // Optional: adjust precise Y position here (px from top)
            window.attributes = params
        }

        tb.etMessage.onTextChange(viewLifecycleOwner, TextChangeAction(this, transcriptionItem, tb, 2))

        // The second colour is used for the indicator stroke, the icon and the text, and the third
        // for the service name.
        val iconResAndColorRes = TranscriptionStyle.colorsFor(transcriptionItem.category)
        val color = iconResAndColorRes.second.resolveColor(this)
        tb.llIndicator.strokeColor = color
        tb.ivLanguage.setColorFilter(color)
        tb.etMessage.setTextColor(color)
        tb.ivLanguage.setImageResource(TranscriptionStyle.iconFor(transcriptionItem.language))
        tb.tvServiceName.setTextColor(iconResAndColorRes.third.resolveColor(this))
        tb.btnSave.setOnClickListener(
            SaveClickListener(this, summary, tb, tb, transcriptionItem, parentFragment, dialog)
        )
        tb.ivClear.setOnClickListener(ViewClickAction(tb, 23))
        tb.btnCancel.setOnClickListener(DialogClickAction(tb, parentFragment, dialog, 3))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvLanguages.adapter = adapter
        val recyclerView = binding.rvLanguages
        // With no item animator, list updates apply without change animations.
        recyclerView.itemAnimator = null
        viewLifecycleOwner.bindScrollShadows(recyclerView, binding.topBar.root, binding.bottomBar.root)
        observeFlow(viewModel.items, TranscriptionTextCallback(this, 0))
        observeFlow(viewModel.uiEvents, TranscriptionTextCallback(this, 5))

        val root = binding
        val controls = root.playerControls
        controls.ivSkipBack.setOnClickListener(PlayerControlClickListener(this, root, 0))
        controls.ivSkipForward.setOnClickListener(PlayerControlClickListener(this, root, 1))
        // The slider is preset only when a position already exists. A null position leaves the
        // slider's default value.
        val position = viewModel.playbackPosition.value
        val slider = controls.slider
        if (position != null) {
            slider.value = position.toFloat()
        }
        controls.btnPlayPause.setOnClickListener(ViewClickAction(this, 24))
        slider.onSlideTouch(viewLifecycleOwner, TranscriptionTextCallback(this, 4))
        slider.onValueChange(viewLifecycleOwner, StateCallback(20, this, root))
        observeFlow(viewModel.playbackState, StateCallback(21, controls, this))
    }

    /** The inline audio player (the hubs' ViewBinder#20/#else reach it here). */
    fun player(): TranscriptPlayer = viewModel.player

    fun requireBinding(): FragmentTranscriptionTextBinding = binding

    override fun getFragmentName(): String = fragmentTag

    companion object
}
