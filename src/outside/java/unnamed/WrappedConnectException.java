package unnamed;

import java.io.IOException;
import java.net.ConnectException;

public final class WrappedConnectException extends ConnectException {
    public final IOException cause;

    public WrappedConnectException(String message, IOException cause) {
        Intrinsics.checkNotNullParameter(message, "message");
        super(message);
        this.cause = cause;
    }

    /**
     * Returns the IOException given at construction, which may be null, because ConnectException
     * itself takes no cause.
     */
    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
