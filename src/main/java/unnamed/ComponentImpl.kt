/*
 * One class stands for every activity-, fragment- and retained-level component, so a single
 * instance satisfies each entry point and injector interface it declares. It keeps the application
 * component and an owner. factoryParts builds the inputs of a view-model factory from the
 * application component's view-model keys and its view-model component builder.
 */
package unnamed

/**
 * An activity, fragment or retained component of the injection graph. It reaches the app-wide
 * bindings through [a] (also named [appComponent]) and implements every entry point and injector
 * interface the merged Hilt bases cast it to.
 */
class ComponentImpl(
    @JvmField val a: ApplicationComponentImpl,
    /** The activity or fragment this component belongs to; null for the retained component. */
    @JvmField val owner: Any?
) : ActivityEntryPoint,
    SignInEntryPoint, AppfinityEntryPoint, ChatEntryPoint, ChattingEntryPoint, CollectionEntryPoint,
    CreditsEntryPoint, MoreEntryPoint, NewVersionEntryPoint, PermissionsEntryPoint, RecordEntryPoint,
    SettingsEntryPoint, TranscribeEntryPoint, SummaryEntryPoint, TranscriptionEntryPoint, SearchEntryPoint,
    ShareEntryPoint, VersionInfoEntryPoint, VideoEntryPoint,
    FragmentComponentBuilder, ActivityInjector, DialogInjector, ServiceInjector, ViewInjector,
    ReceiverInjector, ViewModelInjector, RecordingDetailsInjector, PreferencesSheetInjector,
    BaseFragmentInjector, WorkerInjector, ProviderInjector {

    /**
     * This is the same object as a, under a second name.
     */
    @JvmField
    val appComponent: ApplicationComponentImpl = a

    /**
     * A new FactoryParts is made on every call; nothing is cached here.
     */
    override fun factoryParts(): FactoryParts = FactoryParts(a.viewModelKeys, a.viewModelComponentBuilder())
}

/** What a view-model factory is built from: the known view-model keys and the component builder. */
class FactoryParts(
    @JvmField val keys: ViewModelOwner,
    @JvmField val componentBuilder: ViewModelComponentBuilder
)

/** A component that can build view-model factories (Hilt's InternalFactoryFactory source). */
interface ComponentProvider {
    fun factoryParts(): FactoryParts
}

/** The entry point an activity reads its view-model factory parts from. */
interface ActivityEntryPoint : ComponentProvider
