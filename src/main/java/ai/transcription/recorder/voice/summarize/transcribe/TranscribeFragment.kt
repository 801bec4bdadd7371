package ai.transcription.recorder.voice.summarize.transcribe

import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import unnamed.PreferencesStore
import unnamed.CreditsTooLowFragment
import unnamed.FragmentTranscribeBinding
import unnamed.HistoryAdapter
import unnamed.InjectableFragment
import unnamed.ErrorMessageProvider
import unnamed.LifecycleExt
import androidx.fragment.app.activityViewModels
import unnamed.OptionAdapter
import unnamed.RecorderState
import unnamed.SegmentAdapter
import unnamed.RecapViewModel
import unnamed.SnackbarController
import unnamed.SupabaseUserManager
import unnamed.isActive
import unnamed.isPremium
import unnamed.newInstance
import unnamed.ActionDispatcher
import unnamed.TranscribeValueFactory
import unnamed.UploadManager
import unnamed.UserInfo
import unnamed.Utils
import unnamed.TranscribeClickListener
import unnamed.ViewBinder
import unnamed.TranscribeStateCollector
import unnamed.viewBinding
import unnamed.TranscribeFragmentValueFactory

class TranscribeFragment : InjectableFragment(11) {
    lateinit var preferences: PreferencesStore
    lateinit var recorderState: RecorderState

    val binding: FragmentTranscribeBinding by viewBinding(
        FragmentTranscribeBinding::bind
    )

    private val logTag = "TranscribeFragment"
    override fun getFragmentName(): String = logTag

    private val viewModel: TranscribeViewModel by activityViewModels()

    /** The screen's cloud-upload view model, as the click listener reads it. */
    @JvmField
    val viewModelDelegate: Lazy<RecapViewModel> = activityViewModels()

    /** The snackbar the screen shows now (at most one), kept by ViewBinder#17. */
    var activeSnackbar: SnackbarController? = null

    private val historyAdapter = lazy(TranscribeValueFactory(24))
    private val optionAdapter = lazy(TranscribeValueFactory(25))
    private val segmentAdapter = lazy(TranscribeFragmentValueFactory(this, 2))
    private val optionItems = lazy(TranscribeValueFactory(26))

    /** The upload details are listed in the options list, the progress steps in the segments list. */
    val uploadInfoAdapter: OptionAdapter get() = optionAdapter.value as OptionAdapter
    val progressAdapter: SegmentAdapter get() = segmentAdapter.value as SegmentAdapter

    /**
     * A signed-in user who is not a guest gets the upload service started. With no user, or a
     * guest, the app navigates away instead. Unless testBump is set, a user who is not both
     * premium and active, and whose minutes (wordsInTranscript) are fewer than the upload needs
     * (uploadLength), sees the credits dialog with both counts, and nothing is uploaded.
     */
    fun startUploadIfAllowed(
        uploadLength: Long,
        wordsInTranscript: Long,
        testBump: Boolean
    ) {
        val user = SupabaseUserManager.userState

        if (user.value != null && !Utils.isGuest(user.value as UserInfo)) {
            if (!testBump) {
                val info = user.value
                if (info == null || (!(info.isPremium && info.isActive) && wordsInTranscript < uploadLength)) {
                    CreditsTooLowFragment
                        .newInstance(uploadLength, wordsInTranscript)
                        .show(requireActivity().supportFragmentManager, "CreditsTooLowFragment")
                    return
                }
            }

            val context: Context = viewModel.context
            UploadManager.recap.value = unnamed.TranscriptionState.currentRecording.value
            // A service started this way must call startForeground soon after starting.
            // UploadingService does this at the start of onStartCommand.
            context.startForegroundService(Intent(context, UploadingService::class.java))
            return
        }

        ActionDispatcher.navigateFromFragment(this, 2131361840, null, null, 14)
    }

    /**
     * Shows the session error code and its message. The message is empty when runOrDefault returns
     * null.
     */
    fun showErrorDialog() {
        val code = SupabaseUserManager.sessionErrorCode
        val message = Utils.runOrDefault(ErrorMessageProvider(code, 1), null) as String?
        val reason = t(2132017704, code, message ?: "")

        ActionDispatcher.showAlertDialog(
            W(),
            2132017705,
            null,
            2132017704,
            reason,
            null,
            0,
            2132017643,
            null,
            null,
            false,
            2131231185,
            20196
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val views = binding

        val options = views.recyclerViewOptions
        val adapter = optionAdapter.value as OptionAdapter
        // The option items are set before the adapter is attached.
        adapter.k(optionItems.value as List<*>)
        options.adapter = adapter

        views.primaryOption.setOnClickListener(TranscribeClickListener(this, 1))
        views.secondaryOption.setOnClickListener(TranscribeClickListener(this, 2))

        val history = views.recyclerViewHistory
        history.itemAnimator = null

        LifecycleExt.observe(this, SupabaseUserManager.userState, TranscribeStateCollector(views, 1))

        val segments = views.recyclerViewSegments
        // The segments list must use a GridLayoutManager, or this cast throws.
        val layoutManager = segments.layoutManager
        (layoutManager as GridLayoutManager).setSpanCount(
            if (!LifecycleExt.isWideLayout(this)) 1 else 2
        )
        segments.adapter = segmentAdapter.value as SegmentAdapter

        history.adapter = historyAdapter.value as HistoryAdapter

        views.actionRetry.setOnClickListener(TranscribeClickListener(this, 3))
        views.actionDiscard.setOnClickListener(TranscribeClickListener(this, 4))
        views.actionSave.setOnClickListener(TranscribeClickListener(this, 5))
        views.actionUpload.setOnClickListener(TranscribeClickListener(this, 0))

        LifecycleExt.observe(this, UploadManager.progress, TranscribeStateCollector(views, 0))

        LifecycleExt.observe(this, viewModel.uiState, ViewBinder(17, views, this))
        // The recording picked in the recordings list (its "transcribe" action) is the one to upload.
        arguments?.takeIf { it.containsKey("recordId") }?.let { args -> viewLifecycleOwner.lifecycleScope.launch {
            unnamed.TranscriptionState.currentRecording.value = viewModel.recapDao.get(args.getLong("recordId")) } }
    }

    companion object {
        /** The delegated properties of the screen (kept for the decompiled click listener). */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
