/*
 * Declares only empty marker interfaces. With no methods, a cast to one of them checks nothing
 * except that the component implements it, and fails with ClassCastException otherwise. A new
 * screen or variant therefore needs a new interface here and a matching implementation on the
 * component.
 */
package unnamed

/*
 * Entry points and injector interfaces of the injection graph. InjectableFragment and
 * BaseBottomSheetFragment cast their component to one of these before reading its bindings;
 * ComponentImpl implements them all.
 */

/** Per-screen entry points of InjectableFragment, by fragment index. */
interface SignInEntryPoint
interface AppfinityEntryPoint
interface ChatEntryPoint
interface ChattingEntryPoint
interface CollectionEntryPoint
interface CreditsEntryPoint
interface MoreEntryPoint
interface NewVersionEntryPoint
interface PermissionsEntryPoint
interface RecordEntryPoint
interface SettingsEntryPoint
interface TranscribeEntryPoint
interface SummaryEntryPoint
interface TranscriptionEntryPoint
interface SearchEntryPoint
interface ShareEntryPoint
interface VersionInfoEntryPoint
interface VideoEntryPoint

/** Per-variant injectors of BaseBottomSheetFragment. */
interface FragmentComponentBuilder
interface ActivityInjector
interface DialogInjector
interface ServiceInjector
interface ViewInjector
interface ReceiverInjector
interface ViewModelInjector
interface RecordingDetailsInjector
interface PreferencesSheetInjector
interface BaseFragmentInjector
interface WorkerInjector
interface ProviderInjector
