/*
 * Base for bottom-sheet dialog fragments whose subclasses are chosen by an integer variant, which
 * fixes the layout, whether the sheet fills its parent and whether window animations are skipped,
 * and routes each injection hook to its own branch. On attach, a ComponentContextWrapper is built
 * once from the host context and the fragment is injected once, guarded by the injected flag.
 * getContext, the layout inflater and the view-model factory all hand out wrapped objects built
 * around this fragment, while provide lazily creates the one ComponentManager under lock.
 * Analytics events are logged when the view is created and on each start, and onResume stretches
 * and expands the sheet.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Implements Provider4 through provide, whose component object the attach and inject steps cast to
 * each variant's injector type.
 */
public abstract class BaseBottomSheetFragment extends FragmentBase implements Provider4 {
    /**
     * Through the variant constructor this is true for every variant except 6 and 9. onResume
     * reads it to decide whether to stretch the sheet's container.
     */
    public final boolean fillParent;
    /**
     * Passed to the sheet behavior in onResume. The variant constructor always passes false, so
     * only a subclass calling the four-argument constructor can turn it on.
     */
    public final boolean skipCollapsed;
    /**
     * When false, onViewCreated applies a window animation style to the dialog. Through the
     * variant constructor it is false for variants 1 and 8 and for any value outside 1 to 11, such
     * as 0.
     */
    public final boolean disableWindowAnimations;
    /**
     * Lazy holder for the BottomSheetDialog. onResume and onViewCreated read it, and both skip
     * their dialog work when the value is null.
     */
    public final Lazy dialogLazy;
    /**
     * Built at most once by the init...ContextWrapper methods, which act only while it is null.
     * The Activity form of onAttach checks that a kept wrapper belongs to the new activity.
     */
    public ComponentContextWrapper contextWrapper;
    /**
     * Recorded when the wrapper is built. It lets getContext keep returning the wrapper after the
     * superclass context has become null.
     */
    public boolean hasContextFallback;
    /**
     * Volatile, so the unlocked null check in provide and its helpers sees a fully published
     * ComponentManager. It is created at most once, under lock.
     */
    public volatile ComponentManager componentManager;
    // Chosen by the subclass; selects its layout, flags and injector.
    public int variant;
    /**
     * Monitor for creating componentManager. It is assigned during construction, whichever
     * constructor is used.
     */
    public Object lock = new Object();
    /**
     * Set just before the first injection, so repeated onAttach calls or a direct injectIfNeeded
     * call do not inject again. Only the variant constructor writes false to it.
     */
    public boolean injected;

    /**
     * Maps a variant number to the four-argument constructor's arguments. For example, variant 6
     * yields its own layout id, fillParent false, skipCollapsed false and disableWindowAnimations
     * true.
     */
    public BaseBottomSheetFragment(int i) {
        // The helpers are static because an explicit this(...) call may not use instance members
        // in its arguments.
        this(layoutIdFor(i), fillsParentFor(i), false, disablesWindowAnimationsFor(i));
        // Assigned only after the chained constructor returns, so inside it variant still reads 0.
        this.variant = i;
        // Replaces the monitor created by the field initializer, so provide locks on this new
        // object for the rest of the fragment's life.
        this.lock = new Object();
        this.injected = false;
    }

    // Constructor arguments of each variant.
    private static int layoutIdFor(int variant) {
        // Any variant outside 1 to 11, including 0 and negative values, falls through to the
        // default layout id.
        switch (variant) {
            case 1:
                return 2131558469;
            case 2:
                return 2131558470;
            case 3:
                return 2131558480;
            case 4:
                return 2131558471;
            case 5:
                return 2131558472;
            case 6:
                return 2131558477;
            case 7:
                return 2131558479;
            case 8:
                return 2131558481;
            case 9:
                return 2131558483;
            case 10:
                return 2131558491;
            case 11:
                return 2131558494;
            default:
                return 2131558468;
        }
    }

    /**
     * Only variants 6 and 9 leave the sheet at its own size. Every other value, including unknown
     * ones, stretches it.
     */
    private static boolean fillsParentFor(int variant) {
        switch (variant) {
            case 6:
            case 9:
                return false;
            default:
                return true;
        }
    }

    /**
     * The nine listed variants turn the animation off. Variants 1, 8 and any value outside 1 to 11
     * keep it.
     */
    private static boolean disablesWindowAnimationsFor(int variant) {
        switch (variant) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                return true;
            default:
                return false;
        }
    }

    /**
     * Subclasses that call this constructor directly keep variant 0.
     */
    public BaseBottomSheetFragment(
            int layoutId,
            boolean fillParent,
            boolean skipCollapsed,
            boolean disableWindowAnimations) {
        // The layout becomes the fragment's contentLayoutId. The dialog defaults (cancelable,
        // shown as a dialog, not committed to the back stack) come from the library constructor.
        super(layoutId);
        this.fillParent = fillParent;
        this.skipCollapsed = skipCollapsed;
        this.disableWindowAnimations = disableWindowAnimations;
        // The dialog comes from a SwitchInvoker built with this fragment and selector 2. Kotlin's
        // lazy evaluates it on the first getValue call, not here.
        this.dialogLazy = LazyKt.lazy(new SwitchInvoker(this, 2));
    }

    /**
     * Each of these eight private helpers repeats the double-checked creation in provide and
     * returns the component of the same shared ComponentManager. provide picks one helper per
     * variant, so every variant ends at the same object.
     */
    private Object serviceComponent() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.getComponent();
    }

    private Object viewComponent() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.getComponent();
    }

    private Object receiverComponent() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.getComponent();
    }

    private Object viewModelComponent() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.getComponent();
    }

    private Object recordingDetailsComponent() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.getComponent();
    }

    private Object preferencesSheetComponent() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.getComponent();
    }

    private Object baseFragmentComponent() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.getComponent();
    }

    private Object workerComponent() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.getComponent();
    }

    /**
     * All twelve init...ContextWrapper methods share this body. They read super.getContext()
     * rather than the override, because the override returns this wrapper and would re-enter them
     * before the field is set. The fallback flag comes from the raw context at the moment the
     * wrapper is built.
     */
    public void initServiceContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    public void initFragmentContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    public void initActivityContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    /**
     * Both attach overloads are final, so subclasses cannot change the order: superclass attach
     * first, then the wrapper, then injection. Only this overload checks a kept wrapper against
     * the new activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        // The Activity overload calls only super.onAttach(activity), which marks the call made.
        // Each branch then performs the same wrapper and injection steps as onAttach(Context).
        switch(variant) {
            case 0: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                // The condition holds on the first attach, when no wrapper exists, or when the
                // kept wrapper resolves to this same activity. Attaching a second time to another
                // activity makes it false.
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Must follow the super call, because the wrapper is built from the context that
                // the superclass now holds.
                this.initFragmentContextWrapper();
                this.injectIfNeeded();
                break;
            }
            case 1: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initActivityContextWrapper();
                // The flag is set before provide runs, so the fragment stays marked as injected
                // even if the cast below throws.
                if (!this.injected) {
                    this.injected = true;
                    // Nothing to inject; the cast only checks the component type.
                    ActivityInjector injector = (ActivityInjector) this.provide();
                }
                break;
            }
            case 2: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initDialogContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    DialogInjector injector = (DialogInjector) this.provide();
                }
                break;
            }
            case 3: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initServiceContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ServiceInjector injector = (ServiceInjector) this.provide();
                }
                break;
            }
            case 4: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initViewContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ViewInjector injector = (ViewInjector) this.provide();
                }
                break;
            }
            case 5: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initReceiverContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ReceiverInjector injector = (ReceiverInjector) this.provide();
                }
                break;
            }
            case 6: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initViewModelContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ViewModelInjector injector = (ViewModelInjector) this.provide();
                }
                break;
            }
            case 7: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initRecordingDetailsContextWrapper();
                this.injectIfNeeded();
                break;
            }
            case 8: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initPreferencesSheetContextWrapper();
                this.injectIfNeeded();
                break;
            }
            case 9: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initBaseFragmentContextWrapper();
                this.injectIfNeeded();
                break;
            }
            case 10: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initWorkerContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    WorkerInjector injector = (WorkerInjector) this.provide();
                }
                break;
            }
            // Covers variant 11 and every value outside 0 to 10.
            default: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper = this.contextWrapper;
                TranscriptionUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initProviderContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ProviderInjector injector = (ProviderInjector) this.provide();
                }
            }
        }

    }

    /**
     * Same lazy body as the other init methods. Used by variant 2.
     */
    public void initDialogContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    /**
     * Same sequence as the Activity overload, minus the activity check. Variants 0, 7, 8 and 9 set
     * fields through injectIfNeeded, while the others only cast the component.
     */
    @Override
    public final void onAttach(Context context) {
        switch(variant) {
            case 0:
                super.onAttach(context);
                this.initFragmentContextWrapper();
                this.injectIfNeeded();
                break;
            case 1:
                super.onAttach(context);
                this.initActivityContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ActivityInjector injector = (ActivityInjector) this.provide();
                }
                break;
            case 2:
                super.onAttach(context);
                this.initDialogContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    DialogInjector injector = (DialogInjector) this.provide();
                }
                break;
            case 3:
                super.onAttach(context);
                this.initServiceContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ServiceInjector injector = (ServiceInjector) this.provide();
                }
                break;
            case 4:
                super.onAttach(context);
                this.initViewContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ViewInjector injector = (ViewInjector) this.provide();
                }
                break;
            case 5:
                super.onAttach(context);
                this.initReceiverContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ReceiverInjector injector = (ReceiverInjector) this.provide();
                }
                break;
            case 6:
                super.onAttach(context);
                this.initViewModelContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ViewModelInjector injector = (ViewModelInjector) this.provide();
                }
                break;
            case 7:
                super.onAttach(context);
                this.initRecordingDetailsContextWrapper();
                this.injectIfNeeded();
                break;
            case 8:
                super.onAttach(context);
                this.initPreferencesSheetContextWrapper();
                this.injectIfNeeded();
                break;
            case 9:
                super.onAttach(context);
                this.initBaseFragmentContextWrapper();
                this.injectIfNeeded();
                break;
            case 10:
                super.onAttach(context);
                this.initWorkerContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    WorkerInjector injector = (WorkerInjector) this.provide();
                }
                break;
            default:
                super.onAttach(context);
                this.initProviderContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ProviderInjector injector = (ProviderInjector) this.provide();
                }
        }

    }

    /**
     * Fills one subclass field from the application component. this must be the subclass type cast
     * for its variant, or the cast throws ClassCastException. Variant 9 and every value other than
     * 0, 7 and 8 take the default branch, which fills singletonDependency on a BaseFragment.
     */
    public void injectIfNeeded() {
        switch(variant) {
            case 0:
                // onAttach calls this method without testing the flag, so this check is the only
                // guard against injecting twice on this path.
                if (!this.injected) {
                    this.injected = true;
                    ((FragmentInjector)this).dataStoreManager = (PreferencesStore)((ComponentImpl)((FragmentComponentBuilder)this.provide())).appComponent.preferencesStoreProvider.get();
                }
                break;
            case 7:
                if (!this.injected) {
                    this.injected = true;
                    ((RecordingDetailsFragment)this).dataStoreManager = (PreferencesStore)((ComponentImpl)((RecordingDetailsInjector)this.provide())).appComponent.preferencesStoreProvider.get();
                }
                break;
            case 8:
                if (!this.injected) {
                    this.injected = true;
                    ((PreferencesSheetFragment)this).preferencesStore = (PreferencesStore)((ComponentImpl)((PreferencesSheetInjector)this.provide())).appComponent.preferencesStoreProvider.get();
                }
                break;
            default:
                if (!this.injected) {
                    this.injected = true;
                    ((BaseFragment)this).singletonDependency = (SingletonDependency)((ComponentImpl)((BaseFragmentInjector)this.provide())).appComponent.singletonDependencyProvider.get();
                }
                break;
        }
    }

    /**
     * Logs a resume event carrying getScreenName each time the fragment starts, after the
     * superclass start has run.
     */
    @Override
    public final void onStart() {
        super.onStart();
        FirebaseAnalytics analytics = AnalyticsLogger.analytics;
        AnalyticsLogger.log(new ScreenResumeEvent(this.getScreenName()));
    }

    /**
     * Name carried by both analytics events. It is called from onViewCreated and onStart, so it
     * must be ready once the view exists.
     */
    public abstract String getScreenName();

    /**
     * Every variant does the same thing: it clones the superclass inflater into a new
     * ComponentContextWrapper built around that inflater and this fragment, so views inflated
     * through it see the wrapped context. Each call makes a new wrapper, separate from the
     * contextWrapper field.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch(variant) {
            case 0: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            case 1: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            case 2: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            case 3: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            case 4: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            case 5: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            case 6: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            case 7: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            case 8: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            case 9: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            case 10: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Variants 6 and 9 skip this block and leave the container's size unchanged.
        if (this.fillParent) {
            // Stretch the sheet's container to match its parent.
            ViewParent viewParent = this.requireView().getParent();
            ViewGroup parent = !(viewParent instanceof ViewGroup) ? null : (ViewGroup)viewParent;
            // Returning here also skips the behavior step below, so a view whose parent is not a
            // ViewGroup is neither stretched nor expanded.
            if (parent == null) {
                return;
            }

            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, written into the container's existing
            // params object for both height and width.
            parent.getLayoutParams().height = -1;
            parent.getLayoutParams().width = -1;
        }

        // A null dialog skips the behavior step; the resume itself still completes.
        BottomSheetDialog dialog = (BottomSheetDialog)this.dialogLazy.getValue();
        if (dialog != null) {
            BottomSheetBehavior behavior = dialog.getBehavior();
            if (behavior != null) {
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully on every
                // resume. skipCollapsed then controls whether hiding the sheet from expanded skips
                // the collapsed state.
                behavior.setState(3);
                behavior.setSkipCollapsed(this.skipCollapsed);
            }
        }

    }

    /**
     * Logs the view event once per view creation. The resume event in onStart instead fires on
     * every start.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FirebaseAnalytics analytics = AnalyticsLogger.analytics;
        AnalyticsLogger.log(new ScreenViewEvent(this.getScreenName()));
        // Only the false case touches the window. The style id is applied to the dialog's window,
        // and either the dialog or its window may be null.
        if (!this.disableWindowAnimations) {
            Dialog dialog = (BottomSheetDialog)this.dialogLazy.getValue();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(2132082999);
                }
            }
        }

    }

    /**
     * Returns the component of the single ComponentManager, created on the first call by
     * double-checked locking on lock. The outer null check avoids locking once the manager exists,
     * and the inner one stops two threads that both saw null from creating two managers. Every
     * variant reaches the same manager, either inline or through a private helper.
     */
    @Override
    public final Object provide() {
        switch(variant) {
            case 0:
                if (this.componentManager == null) {
                    synchronized(this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ComponentManager(this);
                        }
                    }
                }

                return this.componentManager.getComponent();
            case 1:
                if (this.componentManager == null) {
                    synchronized(this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ComponentManager(this);
                        }
                    }
                }

                return this.componentManager.getComponent();
            case 2:
                if (this.componentManager == null) {
                    synchronized(this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ComponentManager(this);
                        }
                    }
                }

                return this.componentManager.getComponent();
            case 3:
                return this.serviceComponent();
            case 4:
                return this.viewComponent();
            case 5:
                return this.receiverComponent();
            case 6:
                return this.viewModelComponent();
            case 7:
                return this.recordingDetailsComponent();
            case 8:
                return this.preferencesSheetComponent();
            case 9:
                return this.baseFragmentComponent();
            case 10:
                return this.workerComponent();
            default:
                if (this.componentManager == null) {
                    synchronized(this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ComponentManager(this);
                        }
                    }
                }

                return this.componentManager.getComponent();
        }
    }

    /**
     * Every variant wraps the superclass default factory with ViewModelFactories.createFactory and
     * this fragment, building a new result on each call.
     */
    @Override
    public final DefaultViewModelProviderFactory getDefaultViewModelProviderFactory() {
        switch(variant) {
            case 0:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            case 7:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            case 8:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            case 9:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            case 10:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Returns the wrapper, not the host context. For example, before the first attach
     * super.getContext() is null and the flag is false, so the result is null. Once
     * hasContextFallback is true, the wrapper keeps being returned even after the superclass
     * context is gone.
     */
    @Override
    public final Context getContext() {
        switch(variant) {
            case 0: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    // Builds the wrapper if getContext runs before onAttach has done so. Later
                    // calls reuse it.
                    this.initFragmentContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            case 1: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initActivityContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            case 2: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initDialogContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            case 3: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initServiceContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            case 4: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initViewContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            case 5: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initReceiverContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            case 6: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initViewModelContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            case 7: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initRecordingDetailsContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            case 8: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initPreferencesSheetContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            case 9: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initBaseFragmentContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            case 10: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initWorkerContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
            default: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !this.hasContextFallback) {
                    wrapper = null;
                } else {
                    this.initProviderContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            }
        }
    }

    /**
     * Same lazy body as initServiceContextWrapper. Used by variant 4.
     */
    public void initViewContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    public void initWorkerContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    public void initViewModelContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    public void initPreferencesSheetContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    public void initRecordingDetailsContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    public void initBaseFragmentContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    public void initReceiverContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }

    /**
     * Used by variant 11 and every value outside 0 to 10, through the default branches.
     */
    public void initProviderContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.hasContextFallback = ContextUtils.hasFallback(super.getContext());
        }
    }
}
