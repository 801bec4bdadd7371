/*
 * Runs the conversation screen for one recording. Typed text is mirrored into the view model's
 * inputText, the mic button starts ChattingStartupCoroutine on click and LongClickHandler on long
 * press, and four flows (user state, creditsActive, sendButtonState, messages) each feed a
 * ChattingStateObserver with its own index. send launches SendAnswerCoroutine in the view model's
 * scope, keeps isSending true while it runs, and clears the input straight away.
 * startSpeechRecognition runs one SpeechRecognizer session that writes partial and final text into
 * the input field and may auto-send the final text. onDestroyView releases the recognizer and the
 * send scope.
 */
package ai.transcription.recorder.voice.summarize.chat.chatting

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.ChattingBinding
import unnamed.ChattingStartupCoroutine
import unnamed.ChattingStateObserver
import unnamed.ChattingViewModel
import unnamed.InjectableFragment
import unnamed.LongClickHandler
import unnamed.PlanSyncController
import unnamed.PreferencesStore
import unnamed.RecapDao
import unnamed.RecordingLoadingCoroutine
import unnamed.ResourceStore
import unnamed.SendAnswerCoroutine
import unnamed.SupabaseUserManager
import unnamed.collectOnLifecycle
import unnamed.viewBinding

/** The conversation about one recording (argument `recId`): questions, answers, voice input. */
class ChattingFragment : InjectableFragment(3) {
    /** The recordings DAO (the injector's name for this field is historical). */
    lateinit var speechRecognizer: RecapDao

    lateinit var textToSpeechRepository: ResourceStore

    lateinit var permissionHelper: PreferencesStore

    /**
     * recapDao and dataStoreManager are read-only aliases of the injected lateinit fields; reading
     * either before injection throws UninitializedPropertyAccessException.
     */
    val recapDao: RecapDao get() = speechRecognizer
    /**
     * startSpeechRecognition reads the auto-send preference through this alias.
     */
    val dataStoreManager: PreferencesStore get() = permissionHelper

    val binding by viewBinding(ChattingBinding::bind)
    /** The same binding under the getter name the Java actions call (getBinding3). */
    val binding3: ChattingBinding get() = binding

    val viewModel: PlanSyncController by viewModels()
    /**
     * The same PlanSyncController instance as viewModel, exposed under a second name.
     */
    val chatViewModel: PlanSyncController get() = viewModel

    /** The message list adapter, created once per fragment. */
    val adapter: Lazy<ChattingViewModel> = lazy { ChattingViewModel() }

    /** The scope of the current send, cancelled when the input is cleared. */
    var speechJob: CoroutineScope? = null

    private var recognizer: SpeechRecognizer? = null

    override fun getFragmentName(): String = "ChattingFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is copied to a local once, so the listeners and observers below capture this
        // binding instead of reading the delegate again.
        val binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // adapter.value creates the ChattingViewModel on first access and returns that same
        // instance afterwards, so a recreated view reuses the existing message adapter.
        binding.recyclerView.adapter = adapter.value
        // Runs after every edit, including the setText calls made by clearInput and by speech
        // results, so inputText always follows the field; a null Editable becomes an empty string.
        binding.inputField.doAfterTextChanged { viewModel.inputText.value = it?.toString() ?: "" }
        binding.micButton.setOnLongClickListener(LongClickHandler(this, 0))
        binding.micButton.setOnClickListener {
            // Launched in the view lifecycle scope, so the startup coroutine is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { ChattingStartupCoroutine(this@ChattingFragment).invoke(this) }
        }
        // Each observer receives the fragment, the binding and an index from 0 to 3 that tells it
        // which flow it is handling.
        collectOnLifecycle(SupabaseUserManager.userState, ChattingStateObserver(this, binding, 0))
        collectOnLifecycle(viewModel.creditsActive, ChattingStateObserver(this, binding, 1))
        collectOnLifecycle(viewModel.sendButtonState, ChattingStateObserver(this, binding, 2))
        collectOnLifecycle(viewModel.messages, ChattingStateObserver(this, binding, 3))
        // Started after all observers are registered, in the view lifecycle scope, so it also ends
        // with the view.
        viewLifecycleOwner.lifecycleScope.launch { RecordingLoadingCoroutine(this@ChattingFragment).run() }
    }

    /** Sends [text] as a question to the chat about this recording. */
    fun send(text: String) {
        // Input that is empty or only whitespace sends nothing and leaves the field unchanged.
        if (text.isBlank()) return
        val model = viewModel
        // The send runs in the view model's scope, not the view's, so it keeps going after the
        // view is destroyed; the finally block resets isSending even when the coroutine fails or
        // is cancelled.
        model.viewModelScope.launch {
            model.isSending.value = true
            try {
                SendAnswerCoroutine(model, null, text).invoke(this)
            } finally {
                model.isSending.value = false
            }
        }
        // Runs right after launch without waiting for the answer, so the field empties as soon as
        // the question is queued.
        clearInput()
    }

    /** Empties the input field and the view model's input. */
    fun clearInput() {
        binding.inputField.setText("")
        viewModel.inputText.value = ""
    }

    /** Listens for one spoken question in [language] (a BCP-47 tag) and puts it in the input. */
    fun startSpeechRecognition(language: String) {
        val context = requireContext()
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            AppLogger.warn("speech recognition unavailable")
            return
        }
        // Any earlier recognizer is destroyed first, so at most one session is listening at a
        // time.
        recognizer?.destroy()
        val speech = SpeechRecognizer.createSpeechRecognizer(context)
        recognizer = speech
        speech.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle?) {
                // Takes the top-ranked hypothesis; a missing bundle or an empty list ends the
                // callback and leaves whatever partial text is already in the field.
                val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
                binding.inputField.setText(text)
                viewLifecycleOwner.lifecycleScope.launch {
                    // The preference flow's current first value is read on each result; auto-send
                    // happens only when it equals true, so false or null leaves the text for the
                    // user to send.
                    if (dataStoreManager.enableAutoSendVoiceInputForChatFlow.first() == true) send(text)
                }
            }

            override fun onPartialResults(partialResults: Bundle?) {
                // Partial hypotheses overwrite the field while the user speaks; the recognizer
                // delivers them only because EXTRA_PARTIAL_RESULTS is set to true in the intent
                // below.
                partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                    ?.let { binding.inputField.setText(it) }
            }

            // Errors are only logged, so the field keeps any partial text that had already
            // arrived.
            override fun onError(error: Int) = AppLogger.warn("speech recognition error $error")
            override fun onReadyForSpeech(params: Bundle?) = AppLogger.debug("listening in $language")
            override fun onBeginningOfSpeech() = AppLogger.debug("speech began")
            override fun onRmsChanged(rmsdB: Float) = Unit
            override fun onBufferReceived(buffer: ByteArray?) = Unit
            override fun onEndOfSpeech() = AppLogger.debug("speech ended")
            override fun onEvent(eventType: Int, params: Bundle?) = Unit
        })
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        speech.startListening(intent)
    }

    override fun onDestroyView() {
        // The recognizer is destroyed together with the view because its listener writes into this
        // view's binding.
        recognizer?.destroy()
        recognizer = null
        // The send scope is cancelled and cleared here so that it does not outlive the view.
        speechJob?.cancel()
        speechJob = null
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf<KProperty<*>>(ChattingFragment::binding)
    }
}
