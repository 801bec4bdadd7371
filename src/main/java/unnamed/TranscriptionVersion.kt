/*
 * Tags which of four transcript storage forms a recording holds.
 */
package unnamed

/** Which stored form holds a recording's transcript (see [AndroidRecording.getTranscriptionVersion]). */
enum class TranscriptionVersion {
    NONE,
    NO_SPEAKERS,
    SPEAKERS_V1,
    SPEAKERS_V2,
}
