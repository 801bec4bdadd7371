/*
 * Error raised when Kotlin reflection support is missing at runtime; the constructors supply a
 * default message, a custom message, or a message with a cause.
 */
package unnamed;

public final class KotlinReflectionError
extends Error {

    public KotlinReflectionError() {
        super(
            "Kotlin reflection implementation is not found at runtime. "
            + "Make sure you have kotlin-reflect.jar in the classpath"
        );
    }

    public KotlinReflectionError(
        final String string
    ) {
        super(string);
    }

    /**
     * The int argument is ignored, so this behaves like the message-only constructor.
     */
    public KotlinReflectionError(
        final String string,
        final int ignored
    ) {
        super(string);
    }

    public KotlinReflectionError(
        final String string,
        final Throwable cause
    ) {
        super(string, cause);
    }

}
