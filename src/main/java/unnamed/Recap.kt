package unnamed

/** A recording as the upload service names it: the stored [AndroidRecording]. */
typealias Recap = AndroidRecording
