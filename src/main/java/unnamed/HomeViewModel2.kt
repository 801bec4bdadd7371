/*
 * Loads the home categories once, when the view model is created. On the IO dispatcher it reads a
 * context store that pairs a liason with its ghost libraries, builds categories from both and
 * publishes them to itemsState, which starts empty.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
class HomeViewModel2(context: Context) : BaseViewModel() {
    val itemsState = LauncherAppsProvider.stateOf<List<HomeItemCategory>>(emptyList())


    private val lazyStore = ContextUtils.contextStore(
        StoreConfig
    ) { context ->
        val liasonObj = LiasonSingleton.getInstance(context.applicationContext)
        val liason = liasonObj.getLiason()

        val libsObj = LiasonGhostLibrariesSingleton.getInstance(context.applicationContext)
        val libs = libsObj.getGhostLibraries()

        liason to libs
    }


    init {
        ownerScope.startJob(DispatcherHolder.io) {
            val data = lazyStore.load()


            // A missing pair or either null half leaves an empty list.
            val all = if (data == null || data.first == null || data.second == null) listOf()
            else buildCategories(data.first!!, data.second!!)

            itemsState.value = all
        }
    }
}
