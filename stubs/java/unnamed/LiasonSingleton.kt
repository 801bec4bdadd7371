// Stand-in for the app-promotion SDK's feed (its service is not reachable here): the promoted apps are
// read from the system property appfinity.url, `GET {appfinity.url}/appfinity` answering
// {"apps": [{"packageName", "name", "description", "iconUrl", "category"}]} (stubs/supabase_stub.py
// serves its seed's "appfinity" rows there). No setting means no feed.
package unnamed

import android.content.Context
import java.net.URL
import org.json.JSONObject

class LiasonSingleton private constructor(@Suppress("unused") private val context: Context) {
    fun getLiason(): List<PromotedApp>? {
        val base = System.getProperty("appfinity.url")?.trimEnd('/') ?: return null
        val apps = JSONObject(URL("$base/appfinity").readText()).optJSONArray("apps") ?: return emptyList()
        return (0 until apps.length()).map { i ->
            val app = apps.getJSONObject(i)
            PromotedApp(
                app.getString("packageName"), app.optString("name"), app.optString("description"),
                app.optString("iconUrl").ifEmpty { null }, app.optString("category", "Apps"),
            )
        }
    }

    companion object {
        @Volatile
        private var instance: LiasonSingleton? = null

        @JvmStatic
        fun getInstance(context: Context): LiasonSingleton =
            instance ?: synchronized(this) { instance ?: LiasonSingleton(context.applicationContext).also { instance = it } }
    }
}
