/*
 * Creates view models from an application component and a saved-state handle. A builder carries
 * the handle, and build turns it into a ViewModelComponent. That component first looks the
 * requested class up in a fixed table of creator lambdas. Otherwise it picks a public constructor
 * whose parameters can all be filled from a short list of binding types. The companion's creates
 * check answers the same question without building anything, and ViewModelOwner exposes that check
 * as the key set a factory consults before asking the component. Every creation reads providers
 * from the shared application component when the view model is made.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.appfinity.AppfinityViewModel
import ai.transcription.recorder.voice.summarize.collection.CollectionViewModel
import ai.transcription.recorder.voice.summarize.collection.edit_recording.EditRecordingViewModel
import ai.transcription.recorder.voice.summarize.credits.CreditsViewModel
import ai.transcription.recorder.voice.summarize.export.ExportTextViewModel
import ai.transcription.recorder.voice.summarize.global.NavViewModel
import ai.transcription.recorder.voice.summarize.more.UserFeedBackViewModel
import ai.transcription.recorder.voice.summarize.permissions.PermissionsViewModel
import ai.transcription.recorder.voice.summarize.record.detail.RecordingDetailViewModel
import ai.transcription.recorder.voice.summarize.settings.SettingsViewModel
import ai.transcription.recorder.voice.summarize.transcribe.TranscribeViewModel
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import ai.transcription.recorder.voice.summarize.translate.TranslateViewModel
import ai.transcription.recorder.voice.summarize.video.VideoViewModel
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.lang.reflect.Constructor
import ai.transcription.recorder.voice.summarize.customer_service.CustomerServiceViewModel as ServiceDeskViewModel
import ai.transcription.recorder.voice.summarize.player.PlayerViewModel as AudioPlayerViewModel

/**
 * Builds the component that creates view models (Hilt's ViewModelComponent.Builder): each
 * component gets the saved-state handle of the view model it creates.
 */
class ViewModelComponentBuilder(
    private val app: ApplicationComponentImpl,
    private val handle: SavedStateHandle? = null
) {
    /**
     * This returns a new builder rather than changing this one, so callers must use the returned
     * instance, and a shared builder never holds a handle left over from an earlier request.
     */
    fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = ViewModelComponentBuilder(app, handle)

    /**
     * Without a handle, the component gets a fresh empty SavedStateHandle, so two view models
     * built this way never share one.
     */
    fun build(): ViewModelComponent = ViewModelComponent(app, handle ?: SavedStateHandle())
}

/**
 * Creates view models with their constructor arguments from the singleton component: the
 * application context, the preferences store, the DAO, the billing connector and the translation
 * repository.
 */
class ViewModelComponent(private val app: ApplicationComponentImpl, private val handle: SavedStateHandle) {

    /** Creates [modelClass], or returns null when this graph does not know how. */
    fun <T : ViewModel> create(modelClass: Class<T>): T? {
        // The table is checked before reflection, so a listed class never goes through constructor
        // matching, even if it also has a bindable constructor.
        val creator = CREATORS[modelClass]
        // Table creators receive only the application component, so only view models created
        // through a matched constructor can receive this component's SavedStateHandle.
        val model = if (creator != null) creator(app) else createByConstructor(modelClass)
        // cast throws ClassCastException if the created object is not a modelClass; null passes
        // through so the caller can fall back.
        return model?.let(modelClass::cast)
    }

    /** For a view model with no entry in the table: a constructor whose parameters are all bindings. */
    private fun <T : ViewModel> createByConstructor(modelClass: Class<T>): T? {
        // A class with no public, non-empty, fully bindable constructor yields null here rather
        // than an exception.
        val constructor = bindableConstructor(modelClass) ?: return null
        // Parameters are filled in declaration order. For example, a constructor taking (Context,
        // SavedStateHandle) gets the application context and this component's handle.
        val arguments = constructor.parameterTypes.map { type -> binding(type, app, handle) }
        // Any exception the constructor throws reaches the caller wrapped in
        // InvocationTargetException, as reflection does.
        return modelClass.cast(constructor.newInstance(*arguments.toTypedArray()))
    }

    companion object {
        /**
         * Keys are exact classes, so a subclass of a listed view model is not matched here and
         * falls through to constructor matching. Each creator calls get on its providers at
         * creation time, not when the table is built.
         */
        private val CREATORS: Map<Class<out ViewModel>, (ApplicationComponentImpl) -> ViewModel> = mapOf(
            bind(TranscribeViewModel::class.java) { c -> TranscribeViewModel(c.e.get(), c.d.get(), c.applicationContext) },
            bind(RecapViewModel::class.java) { c -> RecapViewModel(c.e.get(), c.d.get(), c.applicationContext) },
            bind(RecapViewModel2::class.java) { c -> RecapViewModel2(c.e.get(), c.d.get(), c.applicationContext) },
            bind(HistoryViewModel::class.java) { c -> HistoryViewModel(c.e.get(), c.d.get(), c.applicationContext) },
            bind(CollectionViewModel::class.java) { c -> CollectionViewModel(c.e.get(), c.d.get(), c.applicationContext) },
            bind(EditRecordingViewModel::class.java) { c -> EditRecordingViewModel(c.e.get(), c.d.get(), c.applicationContext) },
            bind(ExportTextViewModel::class.java) { c -> ExportTextViewModel(c.e.get(), c.d.get(), c.applicationContext) },
            bind(TranscriptionViewModel::class.java) { c -> TranscriptionViewModel(c.applicationContext, c.d.get()) },
            bind(AudioPlayerViewModel::class.java) { c -> AudioPlayerViewModel(c.applicationContext, c.d.get()) },
            bind(PlayerViewModel::class.java) { c -> PlayerViewModel(c.applicationContext, c.d.get()) },
            bind(VideoViewModel::class.java) { c -> VideoViewModel(c.applicationContext) },
            bind(SettingsViewModel::class.java) { c ->
                SettingsViewModel(c.e.get(), c.d.get(), c.translationRepositoryProvider.get(), c.applicationContext)
            },
            bind(PermissionsViewModel::class.java) { c -> PermissionsViewModel(c.e.get(), c.applicationContext) },
            bind(RecordTypeController::class.java) { c -> RecordTypeController(c.e.get(), c.applicationContext) },
            bind(BillingViewModel::class.java) { c -> BillingViewModel(c.applicationContext, c.e.get(), c.g.get()) },
            bind(CreditsViewModel::class.java) { c -> CreditsViewModel(c.applicationContext, c.e.get(), c.g.get()) },
            bind(ServiceDeskViewModel::class.java) { c -> ServiceDeskViewModel(c.applicationContext) },
            bind(CustomerServiceViewModel::class.java) { c -> CustomerServiceViewModel(c.applicationContext) },
            bind(TranslateViewModel::class.java) { c ->
                TranslateViewModel(c.e.get(), c.translationRepositoryProvider.get(), c.applicationContext)
            },
            bind(AppfinityViewModel::class.java) { c -> AppfinityViewModel(c.applicationContext) },
            bind(HomeViewModel2::class.java) { c -> HomeViewModel2(c.applicationContext) },
            bind(ChatViewModel::class.java) { c -> ChatViewModel(c.applicationContext, c.d.get()) },
            bind(RecordingDetailViewModel::class.java) { c -> RecordingDetailViewModel(c.e.get(), c.applicationContext) },
            bind(NavViewModel::class.java) { c -> NavViewModel(c.applicationContext) },
            bind(UserFeedBackViewModel::class.java) { _ -> UserFeedBackViewModel() },
            bind(TextInputViewModel::class.java) { _ -> TextInputViewModel() },
        )

        /**
         * Pairing a class with a creator typed for that same class makes a creator that returns
         * the wrong view model a compile error; the pair is widened only to be stored in the map.
         */
        private fun <T : ViewModel> bind(
            type: Class<T>,
            create: (ApplicationComponentImpl) -> T
        ): Pair<Class<out ViewModel>, (ApplicationComponentImpl) -> ViewModel> = type to create

        /** The types a view-model constructor may ask for, in the order they are tried. */
        private val BINDING_TYPES: List<Class<*>> = listOf(
            Context::class.java,
            SavedStateHandle::class.java,
            PreferencesStore::class.java,
            RecapDao::class.java,
            BillingConnector::class.java,
            TranslationRepository::class.java,
            ResourceStore::class.java,
            SingletonDependency::class.java,
        )

        /** True when this graph creates [modelClass]: it is in the table or has a bindable constructor. */
        @JvmStatic
        fun creates(modelClass: Class<*>): Boolean =
            modelClass in CREATORS || (ViewModel::class.java.isAssignableFrom(modelClass) && bindableConstructor(modelClass) != null)

        /**
         * Zero-argument constructors are left out, so a view model with only a no-arg constructor
         * is not created here and goes to the delegate factory instead. Among the remaining
         * candidates the one with the most parameters wins. A tie goes to whichever comes first in
         * reflection's constructor order.
         */
        private fun bindableConstructor(modelClass: Class<*>): Constructor<*>? =
            modelClass.constructors
                .filter { it.parameterTypes.isNotEmpty() }
                .filter { constructor -> constructor.parameterTypes.all { type -> bindingType(type) != null } }
                .maxByOrNull { it.parameterTypes.size }

        /**
         * A parameter matches a binding type when it is that type or one of its supertypes. For
         * example, a parameter typed as an interface that PreferencesStore implements matches. Any
         * is excluded because every entry would match it. The first matching entry in
         * BINDING_TYPES wins, so the order of that list sets precedence.
         */
        private fun bindingType(type: Class<*>): Class<*>? =
            if (type == Any::class.java) null else BINDING_TYPES.firstOrNull { type.isAssignableFrom(it) }

        /**
         * This uses the same bindingType lookup as bindableConstructor, so every parameter of a
         * chosen constructor resolves here.
         */
        private fun binding(type: Class<*>, app: ApplicationComponentImpl, handle: SavedStateHandle): Any =
            when (bindingType(type)) {
                Context::class.java -> app.applicationContext
                SavedStateHandle::class.java -> handle
                PreferencesStore::class.java -> app.e.get()
                RecapDao::class.java -> app.d.get()
                BillingConnector::class.java -> app.g.get()
                TranslationRepository::class.java -> app.translationRepositoryProvider.get()
                ResourceStore::class.java -> app.i.get()
                SingletonDependency::class.java -> app.singletonDependencyProvider.get()
                else -> throw IllegalArgumentException("No binding for $type")
            }
    }
}

/** The keys of the view models this graph creates (Hilt's @HiltViewModel key set). */
class ViewModelOwner {
    /**
     * Delegating to the companion check keeps this key set and the component in agreement on which
     * classes the graph creates.
     */
    fun contains(modelClass: Class<*>): Boolean = ViewModelComponent.creates(modelClass)
}
