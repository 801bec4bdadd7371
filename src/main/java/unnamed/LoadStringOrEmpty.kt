package unnamed

import android.content.Context

/**
 * Runs a [StringLoader] for the given key and context.
 *
 * @return The loaded string, or an empty string if the result is null.
 */
suspend fun loadStringOrEmpty(key: String, context: Context): String {
    // A null result becomes an empty string, so callers never receive null.
    return ScopeHelpers.runCoroutine(block = StringLoader(key, context, null)) ?: ""
}
