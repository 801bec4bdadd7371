/*
 * Exception built from a non-null message; the second constructor also requires a non-null Frame,
 * and both pass null as the second argument to the superclass.
 */
package unnamed;

public final class FrameException extends BaseException {
    public FrameException(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        super(message, null);
    }

    public FrameException(String message, Frame frame) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(frame, "frame");
        super(message, null);
    }
}
