/*
 * Exception keeping a numeric response code; its message is the code prefixed with "Response code:
 * ".
 */
package unnamed;

import java.util.Map;

public final class ResponseCodeException extends AppException {
    public final int responseCode;

    public ResponseCodeException(final int responseCode, final Metadata metadata, final Map map) {
        super(StringUtils.prefixed(responseCode, "Response code: "), metadata, 2004);
        this.responseCode = responseCode;
    }
}
