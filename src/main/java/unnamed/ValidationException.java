/*
 * Checked exception that carries only a caller-supplied message, with no cause.
 */
package unnamed;

public final class ValidationException extends Exception {
    public ValidationException(final String message) {
        super(message);
    }
}
