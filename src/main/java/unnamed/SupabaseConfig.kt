/*
 * Supplies the Supabase project URL and anon key. Each is taken from a system property when that
 * property is set and not blank, and otherwise from a built-in default.
 */
package unnamed

/**
 * Where the Supabase client connects: the project's URL and anon key, read from the Java system
 * properties `supabase.url` and `supabase.key` (so the start command and the tests can point the app
 * at the local stand-in), else the placeholders of the first commit.
 */
object SupabaseConfig {
    const val DEFAULT_URL = "https://project-ref.supabase.example"
    const val DEFAULT_KEY = "YOUR_SUPABASE_ANON_KEY"

    /**
     * The property is read again on every access, so setting it later changes the next value
     * returned. An empty or whitespace-only property counts as unset.
     */
    @JvmStatic
    val url: String
        get() = System.getProperty("supabase.url")?.takeIf { it.isNotBlank() } ?: DEFAULT_URL

    @JvmStatic
    val key: String
        get() = System.getProperty("supabase.key")?.takeIf { it.isNotBlank() } ?: DEFAULT_KEY
}
