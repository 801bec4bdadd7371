/*
 * Loads a recording by the fragment's key argument and, when one is returned, sets the title and
 * wires the slider, buttons and playback-state observer. When none is returned, it shows a
 * message, reports an exception and dismisses the fragment.
 */
package unnamed

internal class RecordingLoader(
    private val frag: PlayerFragment,
) {
    suspend fun run() {
        val playerViewModel = frag.getPlayerViewModel()
        val recordKey = frag.recordingKeyArgs
        // A missing key argument falls back to -1L. A null result takes the failure branch below.
        val record = playerViewModel.playRecording(recordKey ?: -1L, true)
        if (record == null) {
            ActionDispatcher.showFragmentMessage(frag, 2132017344, null, 30)
            CrashReporter.instance.recordException(Throwable("recordingIsNull"))
            // Dismissing comes after the message and the report, and none of the binding below is
            // wired for a null recording.
            frag.dismiss()
        } else {
            val binding = frag.binding
            binding.title.setText(record.title)
            val seekBar = binding.slider
            seekBar.onValueChange(frag.viewLifecycleOwner, PlayerSliderCallback(frag, 0))
            seekBar.onSlideTouch(frag.viewLifecycleOwner, PlayerSliderCallback(frag, 1))
            val playerViewModel = frag.getPlayerViewModel()
            val schedule = playerViewModel.playbackState
            frag.observeFlow(schedule, StateCallback(12, binding, frag))
            binding.playButton.setOnClickListener(PlayerClickListener(frag, 0))
            binding.rewindButton.setOnClickListener(PlayerControlListener(binding, frag, 0))
            binding.forwardButton.setOnClickListener(PlayerControlListener(binding, frag, 1))
            binding.root.setOnClickListener(PlayerClickListener(frag, 1))
        }
    }
}
