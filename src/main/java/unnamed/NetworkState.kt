package unnamed

/** The state of the remote processing of the recording being uploaded. */
typealias NetworkState = RecordingSummaryState
