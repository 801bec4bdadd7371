/*
 * A ConnectException that carries an IOException as its cause, which getCause returns from its own
 * field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.ConnectException;

public final class WrappedConnectException extends ConnectException {
    public final IOException cause;

    public WrappedConnectException(String message, IOException cause) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        // Returns the stored field, which may be null.
        return this.cause;
    }
}
