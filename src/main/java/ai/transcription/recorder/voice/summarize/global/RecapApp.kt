package ai.transcription.recorder.voice.summarize.global

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.SupabaseUserManager
import unnamed.ActionDispatcher
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.AppScope
import unnamed.ApplicationComponentImpl
import unnamed.ComponentOwner
import unnamed.DemoContentSeeder
import unnamed.PreferencesStore
import unnamed.RecapDao
import unnamed.subscribeChannel

/**
 * The application (Hilt's @HiltAndroidApp app): it owns the singleton component of the injection
 * graph, gives WorkManager the worker factory, applies the stored theme, follows the remote config,
 * schedules the removal of old content and seeds the demo recording.
 */
class RecapApp : Application(), ComponentOwner, Configuration.Provider {

    /** Creates the singleton component once, on first use (Hilt's ApplicationComponentManager). */
    private val componentManager = AppComponentManager { ApplicationComponentImpl(this) }

    /** Work that outlives any screen. */
    val appScope: CoroutineScope = AppScope

    val appComponent: ApplicationComponentImpl
        get() = componentManager.component() as ApplicationComponentImpl

    val recapDao: RecapDao
        get() = appComponent.d.get()

    val dataStoreManager: PreferencesStore
        get() = appComponent.e.get()

    override fun component(): Any = componentManager.component()

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(appComponent.workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.context = applicationContext
        AppCompatDelegate.setDefaultNightMode(runBlocking { dataStoreManager.selectedTheme.first() })
        scheduleRemoveOldContent()
        SupabaseUserManager.sessionObserver
        remoteConfigUpdates
        appScope.launch {
            runCatching { DemoContentSeeder(this@RecapApp, false).invoke() }
                .onFailure { AppLogger.e(it, "Seeding the demo recording failed") }
        }
    }

    /** Shows [message] (or the string [messageRes]) to the user from anywhere in the app. */
    fun showContextMessage(messageRes: Int? = null, message: String? = null) {
        ActionDispatcher.showContextMessage(this, messageRes, message, 0)
    }

    /** Runs RemoveOldContentWorker once a day; an already scheduled run is kept. */
    private fun scheduleRemoveOldContent() {
        val request = PeriodicWorkRequest.Builder(RemoveOldContentWorker::class.java, 1, TimeUnit.DAYS).build()
        runCatching {
            WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork(REMOVE_OLD_CONTENT_WORK, ExistingPeriodicWorkPolicy.KEEP, request)
        }.onFailure { AppLogger.e(it, "Scheduling $REMOVE_OLD_CONTENT_WORK failed") }
    }

    companion object {
        const val REMOVE_OLD_CONTENT_WORK = "RemoveOldContentWorker"

        /**
         * The remote config, read once and then followed over realtime (once per process), so an
         * operator's change reaches the running app.
         */
        private val remoteConfigUpdates: Job by lazy {
            AppScope.launch {
                SupabaseUserManager.getRemoteConfig()
                subscribeChannel()
            }
        }
    }
}

/** Holds the application's component and creates it on first use. */
class AppComponentManager(private val create: () -> Any) : ComponentOwner {
    private val value by lazy(LazyThreadSafetyMode.SYNCHRONIZED, create)

    override fun component(): Any = value
}
