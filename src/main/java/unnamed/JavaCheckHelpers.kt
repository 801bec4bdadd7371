/*
 * These are null and state checks for Java callers. Each public method hands off to one of three
 * internal functions, which throw with Kotlin's own message formats. Several public names lead to
 * the same check, so they behave the same apart from the label in the message.
 */
package unnamed

/** Null and state checks that the Java hubs call under these names (Kotlin's own check messages). */
object Checks {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun checkNotNull(value: Any?) {
        // Unlike the other checks, this one throws with no message.
        if (value == null) throw NullPointerException()
    }

    /**
     * The expression, result and value checks all run requireValue and produce the same message.
     */
    @JvmStatic
    fun checkExpressionNotNull(value: Any?, expression: String) = requireValue(value, expression)

    @JvmStatic
    fun checkResultNotNull(value: Any?, expression: String) = requireValue(value, expression)

    @JvmStatic
    fun checkValueNotNull(value: Any?, expression: String) = requireValue(value, expression)

    @JvmStatic
    fun checkParameterNotNull(value: Any?, name: String) = requireParameter(value, name)

    /** Flag drawable for a language or country code, as the language lists show it. */
    @JvmStatic
    fun flagResourceFor(code: String): Int = countryFlagResource(code)

    /**
     * Because the return type is Nothing, Java code can call this wherever a value is expected.
     */
    @JvmStatic
    fun throwUninitialized(name: String): Nothing = throwLateinit(name)
}

/** The same checks under the name other Java hubs use. */
object NullChecks {
    @JvmStatic
    fun checkParameter(value: Any?, name: String) = requireParameter(value, name)

    @JvmStatic
    fun checkValue(value: Any?, expression: String) = requireValue(value, expression)

    @JvmStatic
    fun throwUninitialized(name: String): Nothing = throwLateinit(name)
}

/**
 * This applies the parameter check under a third name.
 */
object RuntimeUtils {
    @JvmStatic
    fun checkNotNullParameter(value: Any?, name: String) = requireParameter(value, name)
}

/**
 * For example, requireValue(null, "title") throws with the message "title must not be null".
 */
internal fun requireValue(value: Any?, expression: String) {
    if (value == null) throw NullPointerException("$expression must not be null")
}

internal fun requireParameter(value: Any?, name: String) {
    if (value == null) throw NullPointerException("Parameter specified as non-null is null: parameter $name")
}

/**
 * The message names the property, for example "lateinit property adapter has not been
 * initialized".
 */
internal fun throwLateinit(name: String): Nothing =
    throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
