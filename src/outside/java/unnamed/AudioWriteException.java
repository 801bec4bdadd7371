/*
 * Reports a failed AudioTrack write with its error code, an extra payload and whether a retry is
 * allowed; the message combines a fixed prefix with the code.
 */
package unnamed;

public final class AudioWriteException extends Exception {
    public final int errorCode;
    public final Payload details;
    public final boolean retryable;

    public AudioWriteException(int errorCode, Payload details, boolean retryable) {
        super(StringUtils.concatInt(errorCode, "AudioTrack write failed: "));
        this.retryable = retryable;
        this.errorCode = errorCode;
        this.details = details;
    }
}
