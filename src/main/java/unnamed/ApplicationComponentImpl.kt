/*
 * Builds the app-wide injection graph by hand. Each binding is a SingletonProvider, so its object
 * is built on the first get() and reused afterwards. Bindings reach each other through these
 * providers: the DAO opens the Room database, and the text-to-speech store reuses the preferences
 * store. Callers reach the graph through from(), which requires the application to expose it as a
 * ComponentOwner.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.storage.room.AppDatabase
import android.content.Context

/**
 * The singleton component of the hand-written injection graph (Hilt's SingletonC): one lazily
 * created instance of each app-wide binding. The one-letter fields are the names the merged Hilt
 * bases read: [d] the DAO, [e] the preferences store, [g] the billing connector, [i] the
 * text-to-speech store.
 */
class ApplicationComponentImpl(context: Context) {
    /**
     * Falls back to the given context when it reports no application context.
     */
    @JvmField
    val applicationContext: Context = context.applicationContext ?: context

    @JvmField
    val databaseProvider: BindingProvider<AppDatabase> = SingletonProvider {
        // The Room database is built only on the first get() of this provider or of the DAO
        // provider.
        buildDatabase(applicationContext, AppDatabase::class.java, DATABASE_NAME).build()
    }

    @JvmField
    val d: BindingProvider<RecapDao> = SingletonProvider { databaseProvider.get().recapDao() }

    @JvmField
    val e: BindingProvider<PreferencesStore> = SingletonProvider { PreferencesStore(applicationContext) }

    @JvmField
    internal val g: BindingProvider<BillingConnector> = SingletonProvider { BillingConnector(applicationContext) }

    /**
     * TranslationEngine.current is read on every translation, not once when the repository is
     * built.
     */
    @JvmField
    val translationRepositoryProvider: BindingProvider<TranslationRepository> =
        SingletonProvider { TranslationRepository { text, code -> TranslationEngine.current.translate(text, code) } }

    /**
     * e.get() gives this store the same PreferencesStore instance that every other user of e
     * receives.
     */
    @JvmField
    val i: BindingProvider<ResourceStore> = SingletonProvider { ResourceStore(applicationContext, e.get()) }

    /** The preferences store under the name BaseBottomSheetFragment reads. */
    @JvmField
    val preferencesStoreProvider: BindingProvider<PreferencesStore> = e

    /** The share targets of sheet variant 9. */
    @JvmField
    val singletonDependencyProvider: BindingProvider<SingletonDependency> =
        SingletonProvider { SingletonDependency(applicationContext) }

    /** Creates the workers that take constructor arguments. */
    @JvmField
    val workerFactory: AppWorkerFactory = AppWorkerFactory(this)

    /** The view-model classes this graph creates, and the builder of their component. */
    @JvmField
    val viewModelKeys: ViewModelOwner = ViewModelOwner()

    fun viewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelComponentBuilder(this)

    companion object {
        /** The file name of the app's Room database. */
        const val DATABASE_NAME = "recap_database"

        /** The singleton component of the application that [context] belongs to. */
        @JvmStatic
        fun from(context: Context): ApplicationComponentImpl {
            val app = context.applicationContext
            // The result is null when the application is not a ComponentOwner or its component is
            // of another type; checkNotNull then throws IllegalStateException with this message.
            return checkNotNull((app as? ComponentOwner)?.component() as? ApplicationComponentImpl) {
                "The application ${app?.javaClass} holds no injection graph: it must be RecapApp."
            }
        }
    }
}
