/*
 * Looks up a string resource by name at run time in the app's own package, returning null instead
 * of failing when the name is unknown.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Loads the app's string resource named [key]; null when there is no such string. */
class StringLoader(
    private val key: String,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        // getIdentifier returns 0 when no string of that name exists, which is why 0 is mapped to
        // null below.
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }
}
