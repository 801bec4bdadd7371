/*
 * Turns a Key2 into a Logger3, failing with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {

    Logger3 toPrimitive(Key2 key) throws GeneralSecurityException;
}
