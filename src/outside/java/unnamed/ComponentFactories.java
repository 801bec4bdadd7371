/*
 * Builds the components of a dependency-injection registry. Each static instance carries a type
 * code, and create switches on that code to construct one component from the ComponentContainer.
 * Many cases fetch other components with get first, so those dependencies exist before this one is
 * built. Cases 6, 9, 12 and 17 take a Provider instead, which defers resolution until it is used.
 * Some cases also start background work or a daemon thread as a side effect of creation.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.mlkit_common.zztd;
import com.google.android.gms.internal.mlkit_language_id_common.zzlt;
import com.google.android.gms.internal.mlkit_translate.zzwp;
import com.google.android.gms.internal.mlkit_translate.zzxa;
import com.google.android.gms.internal.mlkit_translate.zzxo;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Type codes 0 to 21 map one-to-one onto the branches of create. Adding a factory needs both a new
 * constant and a matching case placed before default, or the new code falls into the default
 * branch.
 */
public final class ComponentFactories implements ComponentFactory {
    public static final ComponentFactories DELEGATE_CREATOR = new ComponentFactories(0);
    public static final ComponentFactories CONFIG_STORE = new ComponentFactories(1);
    public static final ComponentFactories DELEGATE_WRAPPER = new ComponentFactories(2);
    public static final ComponentFactories ACTION_DISPATCHER = new ComponentFactories(3);
    public static final ComponentFactories COMMON_REGISTRAR = new ComponentFactories(4);
    public static final ComponentFactories HOOK_PHASES = new ComponentFactories(5);
    public static final ComponentFactories LANGUAGE_ID_API_COMPONENT = new ComponentFactories(6);
    public static final ComponentFactories SET_COMPONENT = new ComponentFactories(7);
    public static final ComponentFactories TRANSLATE_DOWNLOADER = new ComponentFactories(8);
    public static final ComponentFactories LANGUAGE_ID_DELEGATE = new ComponentFactories(9);
    public static final ComponentFactories MODEL_STORE = new ComponentFactories(10);
    public static final ComponentFactories REFERENCE_CLEANER = new ComponentFactories(11);
    public static final ComponentFactories LANGUAGE_ID_DETECTOR = new ComponentFactories(12);
    public static final ComponentFactories LANGUAGE_ID_REGISTRAR = new ComponentFactories(13);
    public static final ComponentFactories TRANSLATE_OPTIONS_PROVIDER = new ComponentFactories(14);
    public static final ComponentFactories TRANSLATE_DELEGATE = new ComponentFactories(15);
    public static final ComponentFactories COMMON_OPTIONS = new ComponentFactories(16);
    public static final ComponentFactories COMMON_API_COMPONENT = new ComponentFactories(17);
    public static final ComponentFactories TRANSLATION_HELPER = new ComponentFactories(18);
    public static final ComponentFactories TRANSLATE_STORE = new ComponentFactories(19);
    public static final ComponentFactories TRANSLATE_REGISTRAR = new ComponentFactories(20);
    public static final ComponentFactories APP_CONTEXT_PROVIDER = new ComponentFactories(21);
    /**
     * Fixed at construction, this value selects the branch create takes on every call.
     */
    public final int type;

    public ComponentFactories(int i) {
        this.type = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Each call constructs a new object. Whether that object is shared depends on how the
        // container registers this factory.
        switch (this.type) {
            case 0:
                return new DelegateCreator();
            case 1:
                Object obj = ConfigStore.DEFAULT;
                FirebaseAppInfo firebaseAppInfo = componentContainer.get(FirebaseAppInfo.class);
                return new ConfigStore(firebaseAppInfo);
            case 2:
                Set objectsOfTypeNames = componentContainer.setOf(DelegateCreator.class);
                ArrayList arrayList = new ArrayList(objectsOfTypeNames);
                // Fails with this message when the container holds no DelegateCreator, because
                // element 0 is read below. The expression true ^ isEmpty() is simply the negation
                // of isEmpty().
                ViewFinder.checkArgument(true ^ arrayList.isEmpty(), "No delegate creator registered.");
                // The iteration order of a set is not defined, so sorting with
                // NameComparator.ORDER makes the pick of element 0 repeatable. With two creators
                // registered, the one ordering first is always wrapped.
                Collections.sort(arrayList, NameComparator.ORDER);
                Context context = componentContainer.get(Context.class);
                DelegateCreator delegateCreator = (DelegateCreator) arrayList.get(0);
                return new DelegateWrapper(delegateCreator);
            case 3:
                Object obj2 = ActionDispatcher.navController;
                // TranslateRegistrar comes from case 20, which itself needs TranslateStore from
                // case 19. Building the dispatcher therefore pulls in that whole chain first.
                TranslateRegistrar translateRegistrar = componentContainer.get(TranslateRegistrar.class);
                TranslateDownloader translateDownloader = componentContainer.get(TranslateDownloader.class);
                zzxa.zzb("translate");
                ActionDispatcher actionDispatcher = new ActionDispatcher(0);
                DownloadSettings downloadSettings = translateDownloader.options.settings;
                return actionDispatcher;
            case 4:
                return new CommonRegistrar();
            case 5:
                DelegateWrapper delegateWrapper = componentContainer.get(DelegateWrapper.class);
                LanguageIdDelegate languageIdDelegate = componentContainer.get(LanguageIdDelegate.class);
                HookPhases hookPhases = new HookPhases(0);
                // The name passed depends on delegateWrapper.enabled. When it is true the name is
                // "language-id"; when it is false the name is "play-services-mlkit-language-id".
                zzlt.zzb(true != delegateWrapper.enabled ? "play-services-mlkit-language-id" : "language-id");
                return hookPhases;
            case 6:
                // getProvider defers creating ActionDispatcher until the wrapped provider is asked
                // for it, so building this component does not build the dispatcher.
                return new ProviderComponent(LanguageIdApi.class, componentContainer.getProvider(ActionDispatcher.class));
            case 7:
                // Collects every ProviderComponent the container holds into one set component.
                return new SetComponent(componentContainer.setOf(ProviderComponent.class));
            case 8:
                Context context2 = componentContainer.get(Context.class);
                ConfigStore configStore = componentContainer.get(ConfigStore.class);
                TranslateDownloader translateDownloader2 = new TranslateDownloader(context2, configStore);
                // The ComponentBinder task with code 24 is handed to the downloader's own
                // executor, so it may still be pending when create returns. Callers must not
                // assume it has run.
                translateDownloader2.executor.execute(new ComponentBinder(translateDownloader2, 24));
                return translateDownloader2;
            case 9:
                // Holding a Provider rather than an instance means CommonRegistrar is created only
                // when the delegate first asks for it.
                return new LanguageIdDelegate(componentContainer.getProvider(CommonRegistrar.class));
            case 10:
                TranslateDelegate translateDelegate = componentContainer.get(TranslateDelegate.class);
                ConfigStore configStore2 = componentContainer.get(ConfigStore.class);
                TranslateOptionsProvider translateOptionsProvider = componentContainer.get(TranslateOptionsProvider.class);
                return new ModelStore();
            case 11:
                ReferenceCleaner referenceCleaner = new ReferenceCleaner();
                ReferenceQueue referenceQueue = referenceCleaner.queue;
                Set set = referenceCleaner.references;
                // The cleaner registers a CleanerReference to itself in its own references set,
                // tied to the cleaner's queue. The set keeps that reference reachable for as long
                // as the cleaner holds it.
                set.add(new CleanerReference(referenceCleaner, referenceQueue, set));
                // The thread drains the same queue and set that the cleaner owns. As a daemon it
                // does not keep the process from exiting. Each create call starts another such
                // thread.
                Thread thread = new Thread(new CleanupRunnable(23, referenceQueue, set), "MlKitCleaner");
                thread.setDaemon(true);
                thread.start();
                return referenceCleaner;
            case 12:
                Object obj3 = LanguageIdDetector.DEFAULT;
                // Only the TranslateRegistrar provider reaches the detector. The get calls that
                // follow still make the container produce those components before the detector is
                // built.
                Provider provider = componentContainer.getProvider(TranslateRegistrar.class);
                ModelStore modelStore = componentContainer.get(ModelStore.class);
                TranslateOptionsProvider translateOptionsProvider2 = componentContainer.get(TranslateOptionsProvider.class);
                TranslateDelegate translateDelegate2 = componentContainer.get(TranslateDelegate.class);
                LanguageIdDelegate languageIdDelegate2 = componentContainer.get(LanguageIdDelegate.class);
                TranslateDownloader translateDownloader3 = componentContainer.get(TranslateDownloader.class);
                LanguageIdRegistrar languageIdRegistrar = componentContainer.get(LanguageIdRegistrar.class);
                return new LanguageIdDetector(provider);
            case 13:
                // The ReferenceCleaner from case 11 is obtained first, so its daemon thread is
                // already running when this registrar is created.
                ReferenceCleaner referenceCleaner2 = componentContainer.get(ReferenceCleaner.class);
                return new LanguageIdRegistrar();
            case 14:
                zzxa.zzb("translate");
                // The Context here comes from the global FirebaseAppInfo instance, not from the
                // container as in the other cases.
                zzwp.zza(FirebaseAppInfo.getInstance().getContext());
                return new TranslateOptionsProvider();
            case 15:
                zzxo.zze(componentContainer.get(Context.class));
                zzxo.zze(componentContainer.get(Context.class)).zzi(2132213766);
                TranslateOptionsProvider translateOptionsProvider3 = componentContainer.get(TranslateOptionsProvider.class);
                ConfigStore configStore3 = componentContainer.get(ConfigStore.class);
                return new TranslateDelegate();
            case 16:
                Object obj4 = CommonOptions.DEFAULT;
                FirebaseAppInfo firebaseAppInfo2 = componentContainer.get(FirebaseAppInfo.class);
                zztd.zzb("common");
                return new CommonOptions(0);
            case 17:
                // Same pattern as case 6: CommonOptions is wrapped lazily under the CommonApi
                // type.
                return new ProviderComponent(CommonApi.class, componentContainer.getProvider(CommonOptions.class));
            case 18:
                return new TranslationHelper();
            case 19:
                // Six dependencies, including AppContextProvider from the default branch, are
                // resolved before TranslateStore is built.
                FirebaseAppInfo firebaseAppInfo3 = componentContainer.get(FirebaseAppInfo.class);
                Context context3 = componentContainer.get(Context.class);
                TranslateOptionsProvider translateOptionsProvider4 = componentContainer.get(TranslateOptionsProvider.class);
                TranslateDelegate translateDelegate3 = componentContainer.get(TranslateDelegate.class);
                ConfigStore configStore4 = componentContainer.get(ConfigStore.class);
                AppContextProvider appContextProvider = componentContainer.get(AppContextProvider.class);
                return new TranslateStore();
            case 20:
                TranslationHelper translationHelper = componentContainer.get(TranslationHelper.class);
                TranslateStore translateStore = componentContainer.get(TranslateStore.class);
                TranslateRegistrar translateRegistrar2 = new TranslateRegistrar();
                new HashMap<>();
                return translateRegistrar2;
            // Code 21 and any code not matched above land here, returning an AppContextProvider
            // built around the container's Context.
            default:
                Object obj5 = AppContextProvider.DEFAULT;
                return new AppContextProvider(componentContainer.get(Context.class));
        }
    }
}
