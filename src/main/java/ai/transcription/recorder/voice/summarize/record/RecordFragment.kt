package ai.transcription.recorder.voice.summarize.record

import ai.transcription.recorder.voice.summarize.R
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ActionDispatcher
import unnamed.FragmentRecordBinding
import unnamed.InjectableFragment
import unnamed.PreferencesStore
import unnamed.RecordServiceJob
import unnamed.RecordServiceLauncher
import unnamed.RecordingState
import unnamed.ServiceBinding
import unnamed.ViewBinder
import unnamed.WaveformView
import unnamed.collectOnLifecycle
import unnamed.startRecording
import unnamed.viewBinding

/**
 * The record screen: binds [RecordService] and drives start, pause, resume, stop-and-save and
 * discard, showing the state, the timer and the waveform.
 */
class RecordFragment : InjectableFragment(9) {
    lateinit var settingsStore: PreferencesStore

    /** The bound service, set and cleared by [ServiceBinding]. */
    var recordService: RecordService? = null

    private var connection: ServiceBinding? = null

    val binding by viewBinding(FragmentRecordBinding::bind)

    override fun getFragmentName(): String = "RecordFragment"

    fun requireBinding(): FragmentRecordBinding = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        collectOnLifecycle(RecordingState.recordingState, ViewBinder(14, this, binding))
        collectOnLifecycle(RecordingState.recordingDurationMs) { duration ->
            binding.timerText.text = formatTimer(duration)
            binding.waveform.amplitudes = RecordingState.recordingAmps
            binding.waveform.invalidate()
        }
        collectOnLifecycle(
            combine(RecordingState.recordingState, settingsStore.keepScreenOnRecordingFlow) { state, keep ->
                keep == true && (state == RecordingState.RECORDING || state == RecordingState.PAUSED)
            }
        ) { keepOn -> binding.root.keepScreenOn = keepOn }

        val toggle = View.OnClickListener { toggleRecording() }
        binding.startButton.setOnClickListener(toggle)
        binding.pauseButton.setOnClickListener(toggle)
        binding.resumeButton.setOnClickListener(toggle)
        binding.stopButton.setOnClickListener {
            confirmThen(R.string.recording_state_4) {
                viewLifecycleOwner.lifecycleScope.launch(block = RecordServiceJob(this@RecordFragment))
            }
        }
        binding.discardButton.setOnClickListener {
            confirmThen(R.string.recording_state_2) {
                viewLifecycleOwner.lifecycleScope.launch { RecordServiceLauncher(this@RecordFragment).launch() }
            }
        }
    }

    /** Starts, pauses or resumes, after asking for the microphone when it is not granted. */
    private fun toggleRecording() {
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            U(1, arrayOf(Manifest.permission.RECORD_AUDIO))
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val language = settingsStore.selectedTranscriptionLanguage.first().orEmpty()
            // A speaker count of 0 lets the transcription find out (no count is passed).
            val speakers = settingsStore.speakerCount.first().takeIf { it > 0 }
            startRecording(this, this@RecordFragment, language, null, speakers)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED && view != null) {
            toggleRecording()
        }
    }

    /** Runs [action] at once, or after a confirmation when the confirm-actions setting is on. */
    private fun confirmThen(titleRes: Int, action: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            val confirm = settingsStore.confirmRecordingActionsFlow.first() == true
            if (!confirm) {
                action()
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(titleRes)
                    .setPositiveButton(R.string.ok) { _, _ -> action() }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }

    /**
     * The bound service: starts [RecordService] (so that it outlives this screen while recording)
     * and binds it, or returns the one already bound. Null when binding fails.
     */
    suspend fun bindRecordService(): RecordService? {
        val context = context ?: return null
        val intent = Intent(context, RecordService::class.java)
        // Started every time, so that a service which stopped itself after the last recording
        // is started again and keeps running when this screen unbinds.
        runCatching { context.startService(intent) }.onFailure { return null }
        recordService?.let { return it }
        return runCatching {
            suspendCancellableCoroutine<RecordService?> { cont ->
                val binding = ServiceBinding(this, cont)
                connection = binding
                if (!context.bindService(intent, binding, Context.BIND_AUTO_CREATE)) {
                    connection = null
                    cont.resume(null)
                }
            }
        }.getOrNull()
    }

    suspend fun bindedService(): RecordService? = bindRecordService()

    suspend fun bindService2(): RecordService? = bindRecordService()

    fun showError(message: String) {
        ActionDispatcher.showFragmentMessage(this, null, message, 1)
    }

    override fun onDestroyView() {
        connection?.let { conn ->
            runCatching { requireContext().unbindService(conn) }
        }
        connection = null
        recordService = null
        super.onDestroyView()
    }

    companion object {
        suspend fun bindService2(fragment: RecordFragment): RecordService? = fragment.bindRecordService()

        fun showError(fragment: RecordFragment, message: String) = fragment.showError(message)

        /** Timer text, `mm:ss` or `h:mm:ss`. */
        fun formatTimer(durationMs: Long): String {
            val totalSeconds = durationMs / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) {
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.US, "%02d:%02d", minutes, seconds)
            }
        }
    }
}
