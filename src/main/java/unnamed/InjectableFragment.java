/*
 * Base class for a set of screens: an integer index fixed at construction chooses both the layout
 * that onCreateView inflates and the dependencies injected when the fragment attaches. On attach,
 * the fragment wraps its base context in a ComponentContextWrapper once. It then asks provide()
 * for a component that a lazily built ComponentManager returns, casts it to a screen-specific
 * entry point, and copies values from it into fields of the concrete subclass. The injected flag
 * makes this happen once per instance. getContext and onGetLayoutInflater hand out wrapped
 * contexts, the default view-model factory is wrapped too, and onViewCreated and onResume log
 * analytics events named by getFragmentName.
 */
package unnamed;

import ai.transcription.recorder.voice.summarize.appfinity.AppfinityFragment;
import ai.transcription.recorder.voice.summarize.authentication.AccountFragment;
import ai.transcription.recorder.voice.summarize.chat.ChatFragment;
import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment;
import ai.transcription.recorder.voice.summarize.collection.CollectionFragment;
import ai.transcription.recorder.voice.summarize.credits.CreditsFragment;
import ai.transcription.recorder.voice.summarize.more.MoreFragment;
import ai.transcription.recorder.voice.summarize.new_version.NewVersionFragment;
import ai.transcription.recorder.voice.summarize.permissions.PermissionsFragment;
import ai.transcription.recorder.voice.summarize.record.RecordFragment;
import ai.transcription.recorder.voice.summarize.settings.SettingsFragment;
import ai.transcription.recorder.voice.summarize.transcribe.TranscribeFragment;
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment;
import ai.transcription.recorder.voice.summarize.version_info.VersionInfoFragment;
import ai.transcription.recorder.voice.summarize.video.VideoFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Almost every method branches on fragmentIndex. The branches of provide, getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory do the same work for every index, so
 * only the layout lookup, the ensureContextWrapper variant called and the injection code differ
 * between screens. Injection casts this to the fragment class tied to the index, so a subclass
 * constructed with the wrong index throws ClassCastException on its first attach.
 */
public abstract class InjectableFragment extends BaseFragment2 implements Provider4 {
    /**
     * Created at most once, by provide() under lock. It is volatile so that a thread seeing a
     * non-null reference outside the lock also sees a fully constructed manager; the unlocked
     * first test in provide() depends on this.
     */
    public volatile ComponentManager componentManager;
    /**
     * Wrapper around the base context, built once by an ensureContextWrapper method and returned
     * by getContext from then on. onAttach(Activity) checks it against the activity that is newly
     * attaching.
     */
    public ComponentContextWrapper contextWrapper;
    /**
     * Holds the result of ContextUtils.isValid on the base context at the moment the wrapper was
     * built. While it is true, getContext keeps returning the wrapper even after the base context
     * has become null.
     */
    public boolean contextReady;
    /**
     * Monitor for the lazy creation of componentManager in provide(); only the one-argument
     * constructor assigns it.
     */
    public Object lock;
    /**
     * Set to true just before injection starts. Because both onAttach overloads and injectFragment
     * test it, a second attach of the same instance skips injection.
     */
    public boolean injected;
    /**
     * Screen selector read by every switch. Values outside 1 to 17 get the default layout. Values
     * outside 0 to 16 take the default branches, and those inject the instance as a VideoFragment.
     */
    public int fragmentIndex;
    
    /**
     * Layout resource that onCreateView inflates. Being final, the screen's layout cannot change
     * for the life of the instance.
     */
    public final int layoutId;
    
    /**
     * Stores only the layout id. The one-argument constructor delegates here first and then fills
     * in the remaining fields itself.
     */
    public InjectableFragment(int layoutId, boolean flag) {
        this.layoutId = layoutId;
    }
    
    // The index selects the concrete fragment's layout and injection behaviour.
    public InjectableFragment(int param) {
        // The layout lookup must be a static method because this(...) has to be the first
        // statement, which runs before any instance field can be set. For example, an index of 9
        // passes 2131558478 on as layoutId.
        this(getLayoutIdForFragment(param), false);
        // Stored right after delegation, so every later switch reads the same index that chose the
        // layout.
        this.fragmentIndex = param;
        // A fresh monitor per instance, so two fragments never contend for the same lock in
        // provide().
        this.lock = new Object();
        // Starting false means the first attach performs injection.
        this.injected = false;
    }
    
    /**
     * Maps a screen index to a layout resource id. Indices 1 to 17 each have their own entry,
     * while 0, negative values and anything above 17 return the default id. The ids do not follow
     * index order: index 13 maps to 2131558488 but 14 maps to 2131558486, so no id can be computed
     * from its index.
     */
    private static int getLayoutIdForFragment(int index) {
        switch (index) {
            // Each of indices 1 to 17 appears exactly once, and the ids returned are all different
            // from each other and from the default.
            case 1: return 2131558463;
            case 2: return 2131558464;
            case 3: return 2131558465;
            case 4: return 2131558466;
            case 5: return 2131558467;
            case 6: return 2131558473;
            case 7: return 2131558474;
            case 8: return 2131558476;
            case 9: return 2131558478;
            case 10: return 2131558482;
            case 11: return 2131558484;
            case 12: return 2131558485;
            case 13: return 2131558488;
            case 14: return 2131558486;
            case 15: return 2131558487;
            case 16: return 2131558492;
            case 17: return 2131558493;
            // Index 0 also lands here, so it shares the default id with every out-of-range value.
            default: return 2131558462;
        }
    }
    
    /**
     * Returns the component from this fragment's ComponentManager, creating the manager on the
     * first call with double-checked locking. Every branch is identical, so the index has no
     * effect here. Injection casts the result first to a screen entry point and then to
     * ComponentImpl, so whatever generatedComponent returns must satisfy both casts for the
     * calling index.
     */
    @Override
    public final Object provide() {
        switch (fragmentIndex) {
            case 0: {
                // The unlocked first check keeps every call after the first free of locking once
                // the manager exists.
                if (componentManager == null) {
                    // Serialises first-time creation, so threads racing on the first call build
                    // only one manager between them.
                    synchronized (lock) {
                        // The second check inside the lock catches a manager that another thread
                        // created between the first check and acquiring the lock. Without it, each
                        // waiting thread would build its own manager and overwrite the field.
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                // By this point the field is non-null on every path, because the inner block
                // assigns it whenever it was still null.
                return componentManager.generatedComponent();
            }
            case 1: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 2: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 3: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 4: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 5: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 6: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 7: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 8: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 9: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 10: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 11: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 12: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 13: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 14: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 15: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            case 16: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
            // Negative indices and indices above 16 land here, with the same lazy creation as the
            // numbered cases.
            default: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            }
        }
    }
    
    /**
     * Returns the wrapped context instead of the raw one, or null before any usable base context
     * exists. The branches differ only in which ensureContextWrapper method they call, and those
     * methods have identical bodies. Because this override is final, every caller of getContext on
     * these fragments receives the ComponentContextWrapper rather than the host context.
     */
    @Override
    public final Context getContext() {
        switch (fragmentIndex) {
            case 0: {
                ComponentContextWrapper wrapper;
                // Null is returned only when there is no base context and no valid one was
                // recorded. Once contextReady is true, the wrapper keeps being returned even while
                // the fragment is detached and super.getContext() is null.
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    // Builds the wrapper on demand if no attach step has done so yet. For example,
                    // a getContext call made from inside super.onAttach, before the ensure call
                    // that follows it, takes this path.
                    ensureContextWrapper0();
                    wrapper = contextWrapper;
                }
                // The field is read after the ensure call, so a wrapper built just now is returned
                // on this same call.
                return wrapper;
            }
            case 1: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper1();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 2: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper2();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 3: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper3();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 4: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper4();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 5: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper5();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 6: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper6();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 7: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper7();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 8: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper8();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 9: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper9();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 10: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper10();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 11: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper11();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 12: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper12();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 13: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper13();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 14: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper14();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 15: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper15();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            case 16: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapper16();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
            // Indices outside 0 to 16 use the same logic through ensureContextWrapperDefault.
            default: {
                ComponentContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    ensureContextWrapperDefault();
                    wrapper = contextWrapper;
                }
                return wrapper;
            }
        }
    }
    
    /**
     * Builds the wrapper from the raw base context only while the field is null. Later calls do
     * nothing, so the wrapper is never rebuilt even if a different base context appears. All
     * eighteen ensureContextWrapper methods have this same body and differ only in which switch
     * branch calls them.
     */
    public void ensureContextWrapper0() {
        if (contextWrapper == null) {
            // Uses super.getContext() rather than getContext(). The overridden getContext calls
            // back into this method, so going through it here would recurse, and the wrapper has
            // to wrap the host context rather than itself.
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            // Recorded only when the wrapper is created. getContext later relies on this flag to
            // keep returning the wrapper after the base context is gone.
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper1() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper2() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper3() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper4() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper5() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper6() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper7() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper8() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper9() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper10() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper11() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper12() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper13() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper14() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper15() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    public void ensureContextWrapper16() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    /**
     * The variant used by the default branches, which means any index other than 0 to 16.
     */
    public void ensureContextWrapperDefault() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isValid(super.getContext());
        }
    }
    
    /**
     * Older attach path. It marks the fragment attached, checks that any existing wrapper belongs
     * to this activity, then creates the wrapper and injects. It does not call super.onAttach(Context), so the base
     * context is whatever an earlier attach set.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (fragmentIndex) {
            case 0: {
                super.onAttach(activity);
                // Captures any wrapper left by an earlier attach. It is null on a first attach,
                // which the check below accepts.
                ComponentContextWrapper wrapper0 = contextWrapper;
                // checkState receives false, together with the message about retained fragments,
                // only when a wrapper already exists and ComponentManager.getActivityFrom resolves
                // it to a different activity. A first attach, or a re-attach to the same activity,
                // passes true. Since the wrapper is never rebuilt, reusing the instance with
                // another activity would keep the old context.
                TranscriptionUtils.checkState(wrapper0 == null || ComponentManager.getActivityFrom(wrapper0) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                // Does nothing when the check above saw an existing wrapper; otherwise it builds
                // one from the current base context.
                ensureContextWrapper0();
                // Index 0 injects through the shared injectFragment switch, whose case 0 fills
                // AccountFragment's dataStoreManager.
                injectFragment();
                return;
            }
            case 1: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper1 = contextWrapper;
                TranscriptionUtils.checkState(wrapper1 == null || ComponentManager.getActivityFrom(wrapper1) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper1();
                // Uses the same once-only guard as injectFragment, written inline because
                // injectFragment has no case 1; its default branch would cast this to
                // VideoFragment instead.
                if (!injected) {
                    injected = true;
                    // The component returned by provide() must implement AppfinityEntryPoint, or
                    // this cast throws ClassCastException. It is then cast again to ComponentImpl
                    // to reach its field a.
                    AppfinityEntryPoint entryPoint = (AppfinityEntryPoint) provide();
                    AppfinityFragment fragment = (AppfinityFragment) this;
                    PreferencesStore preferencesStore = (PreferencesStore) ((ComponentImpl) entryPoint).a.e.get();
                }
                return;
            }
            case 2: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper2 = contextWrapper;
                TranscriptionUtils.checkState(wrapper2 == null || ComponentManager.getActivityFrom(wrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper2();
                // Index 2 also keeps its guard inline, because injectFragment has no case 2.
                if (!injected) {
                    injected = true;
                    ChatEntryPoint chatEntryPoint = (ChatEntryPoint) provide();
                    ChatFragment fragment = (ChatFragment) this;
                    // getClass() dereferences the entry point, so a null returned by provide()
                    // fails here with a NullPointerException instead of later.
                    chatEntryPoint.getClass();
                }
                return;
            }
            case 3: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper3 = contextWrapper;
                TranscriptionUtils.checkState(wrapper3 == null || ComponentManager.getActivityFrom(wrapper3) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper3();
                injectFragment();
                return;
            }
            case 4: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper4 = contextWrapper;
                TranscriptionUtils.checkState(wrapper4 == null || ComponentManager.getActivityFrom(wrapper4) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper4();
                injectFragment();
                return;
            }
            case 5: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper5 = contextWrapper;
                TranscriptionUtils.checkState(wrapper5 == null || ComponentManager.getActivityFrom(wrapper5) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper5();
                injectFragment();
                return;
            }
            case 6: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper6 = contextWrapper;
                TranscriptionUtils.checkState(wrapper6 == null || ComponentManager.getActivityFrom(wrapper6) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper6();
                if (!injected) {
                    // Index 6, like index 1, reads a PreferencesStore through the component's a
                    // object inside the guard.
                    injected = true;
                    MoreEntryPoint moreEntryPoint = (MoreEntryPoint) provide();
                    MoreFragment fragment = (MoreFragment) this;
                    PreferencesStore preferencesStore = (PreferencesStore) ((ComponentImpl) moreEntryPoint).a.e.get();
                }
                return;
            }
            case 7: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper7 = contextWrapper;
                TranscriptionUtils.checkState(wrapper7 == null || ComponentManager.getActivityFrom(wrapper7) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper7();
                injectFragment();
                return;
            }
            case 8: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper8 = contextWrapper;
                TranscriptionUtils.checkState(wrapper8 == null || ComponentManager.getActivityFrom(wrapper8) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper8();
                if (!injected) {
                    injected = true;
                    PermissionsEntryPoint permissionsEntryPoint = (PermissionsEntryPoint) provide();
                    PermissionsFragment fragment = (PermissionsFragment) this;
                    permissionsEntryPoint.getClass();
                }
                return;
            }
            case 9: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper9 = contextWrapper;
                TranscriptionUtils.checkState(wrapper9 == null || ComponentManager.getActivityFrom(wrapper9) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper9();
                injectFragment();
                return;
            }
            case 10: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper10 = contextWrapper;
                TranscriptionUtils.checkState(wrapper10 == null || ComponentManager.getActivityFrom(wrapper10) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper10();
                injectFragment();
                return;
            }
            case 11: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper11 = contextWrapper;
                TranscriptionUtils.checkState(wrapper11 == null || ComponentManager.getActivityFrom(wrapper11) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper11();
                injectFragment();
                return;
            }
            case 12: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper12 = contextWrapper;
                TranscriptionUtils.checkState(wrapper12 == null || ComponentManager.getActivityFrom(wrapper12) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper12();
                if (!injected) {
                    injected = true;
                    SummaryEntryPoint summaryEntryPoint = (SummaryEntryPoint) provide();
                    SummaryFragment fragment = (SummaryFragment) this;
                    summaryEntryPoint.getClass();
                }
                return;
            }
            case 13: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper13 = contextWrapper;
                TranscriptionUtils.checkState(wrapper13 == null || ComponentManager.getActivityFrom(wrapper13) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper13();
                injectFragment();
                return;
            }
            case 14: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper14 = contextWrapper;
                TranscriptionUtils.checkState(wrapper14 == null || ComponentManager.getActivityFrom(wrapper14) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper14();
                if (!injected) {
                    injected = true;
                    // Index 14 casts to SearchEntryPoint and SearchFragment. As in the other
                    // inline cases, a mismatched subclass throws ClassCastException after injected
                    // has already been set.
                    SearchEntryPoint searchEntryPoint = (SearchEntryPoint) provide();
                    SearchFragment fragment = (SearchFragment) this;
                    searchEntryPoint.getClass();
                }
                return;
            }
            case 15: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper15 = contextWrapper;
                TranscriptionUtils.checkState(wrapper15 == null || ComponentManager.getActivityFrom(wrapper15) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper15();
                if (!injected) {
                    injected = true;
                    // Index 15 pairs ShareEntryPoint with TranscriptionTextFragment, and both
                    // casts must hold for the subclass or the attach throws.
                    ShareEntryPoint shareEntryPoint = (ShareEntryPoint) provide();
                    TranscriptionTextFragment fragment = (TranscriptionTextFragment) this;
                    shareEntryPoint.getClass();
                }
                return;
            }
            case 16: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper16 = contextWrapper;
                TranscriptionUtils.checkState(wrapper16 == null || ComponentManager.getActivityFrom(wrapper16) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapper16();
                if (!injected) {
                    injected = true;
                    VersionInfoEntryPoint versionInfoEntryPoint = (VersionInfoEntryPoint) provide();
                    VersionInfoFragment fragment = (VersionInfoFragment) this;
                    versionInfoEntryPoint.getClass();
                }
                return;
            }
            // Any index other than 0 to 16 ends up here and injects through injectFragment's
            // default branch, which casts this to VideoFragment.
            default: {
                super.onAttach(activity);
                ComponentContextWrapper wrapper17 = contextWrapper;
                TranscriptionUtils.checkState(wrapper17 == null || ComponentManager.getActivityFrom(wrapper17) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
                ensureContextWrapperDefault();
                injectFragment();
                return;
            }
        }
    }
    
    /**
     * Newer attach path with the same per-index steps as onAttach(Activity), but without the check
     * that an existing wrapper belongs to the attaching activity. Both overloads share the
     * injected flag and the wrapper: whichever runs first performs the injection, and any later
     * call finds injected true and skips it.
     */
    @Override
    public final void onAttach(Context context) {
        switch (fragmentIndex) {
            case 0: {
                // The inherited attach runs before this branch builds the wrapper or injects, so
                // on a first attach none of the injected fields are set yet while it runs.
                super.onAttach(context);
                // Builds the wrapper once. On a re-attach it keeps the wrapper from the first
                // attach, whatever the new context is.
                ensureContextWrapper0();
                // Once injected is true this does nothing, so attaching the same instance again
                // leaves the fields injected earlier as they were.
                injectFragment();
                return;
            }
            case 1: {
                super.onAttach(context);
                ensureContextWrapper1();
                if (!injected) {
                    injected = true;
                    AppfinityEntryPoint entryPoint = (AppfinityEntryPoint) provide();
                    AppfinityFragment fragment = (AppfinityFragment) this;
                    PreferencesStore preferencesStore = (PreferencesStore) ((ComponentImpl) entryPoint).a.e.get();
                }
                return;
            }
            case 2: {
                super.onAttach(context);
                ensureContextWrapper2();
                if (!injected) {
                    injected = true;
                    ChatEntryPoint chatEntryPoint = (ChatEntryPoint) provide();
                    ChatFragment fragment = (ChatFragment) this;
                    chatEntryPoint.getClass();
                }
                return;
            }
            case 3: {
                super.onAttach(context);
                ensureContextWrapper3();
                injectFragment();
                return;
            }
            case 4: {
                super.onAttach(context);
                ensureContextWrapper4();
                injectFragment();
                return;
            }
            case 5: {
                super.onAttach(context);
                ensureContextWrapper5();
                injectFragment();
                return;
            }
            case 6: {
                super.onAttach(context);
                ensureContextWrapper6();
                if (!injected) {
                    injected = true;
                    MoreEntryPoint moreEntryPoint = (MoreEntryPoint) provide();
                    MoreFragment fragment = (MoreFragment) this;
                    PreferencesStore preferencesStore = (PreferencesStore) ((ComponentImpl) moreEntryPoint).a.e.get();
                }
                return;
            }
            case 7: {
                super.onAttach(context);
                ensureContextWrapper7();
                injectFragment();
                return;
            }
            case 8: {
                super.onAttach(context);
                ensureContextWrapper8();
                if (!injected) {
                    injected = true;
                    PermissionsEntryPoint permissionsEntryPoint = (PermissionsEntryPoint) provide();
                    PermissionsFragment fragment = (PermissionsFragment) this;
                    permissionsEntryPoint.getClass();
                }
                return;
            }
            case 9: {
                super.onAttach(context);
                ensureContextWrapper9();
                injectFragment();
                return;
            }
            case 10: {
                super.onAttach(context);
                ensureContextWrapper10();
                injectFragment();
                return;
            }
            case 11: {
                super.onAttach(context);
                ensureContextWrapper11();
                injectFragment();
                return;
            }
            case 12: {
                super.onAttach(context);
                ensureContextWrapper12();
                if (!injected) {
                    injected = true;
                    SummaryEntryPoint summaryEntryPoint = (SummaryEntryPoint) provide();
                    SummaryFragment fragment = (SummaryFragment) this;
                    summaryEntryPoint.getClass();
                }
                return;
            }
            case 13: {
                super.onAttach(context);
                ensureContextWrapper13();
                injectFragment();
                return;
            }
            case 14: {
                super.onAttach(context);
                ensureContextWrapper14();
                if (!injected) {
                    injected = true;
                    SearchEntryPoint searchEntryPoint = (SearchEntryPoint) provide();
                    SearchFragment fragment = (SearchFragment) this;
                    searchEntryPoint.getClass();
                }
                return;
            }
            case 15: {
                super.onAttach(context);
                ensureContextWrapper15();
                if (!injected) {
                    injected = true;
                    ShareEntryPoint shareEntryPoint = (ShareEntryPoint) provide();
                    TranscriptionTextFragment fragment = (TranscriptionTextFragment) this;
                    shareEntryPoint.getClass();
                }
                return;
            }
            case 16: {
                super.onAttach(context);
                ensureContextWrapper16();
                if (!injected) {
                    injected = true;
                    VersionInfoEntryPoint versionInfoEntryPoint = (VersionInfoEntryPoint) provide();
                    VersionInfoFragment fragment = (VersionInfoFragment) this;
                    versionInfoEntryPoint.getClass();
                }
                return;
            }
            // Falls through to injectFragment's default branch, the VideoFragment case.
            default: {
                super.onAttach(context);
                ensureContextWrapperDefault();
                injectFragment();
                return;
            }
        }
    }
    
    /**
     * Performs once-only field injection for indices 0, 3, 4, 5, 7, 9, 10, 11 and 13, and for any
     * index outside 0 to 16; those are exactly the indices for which the onAttach overloads call
     * it. Each branch sets injected, calls provide(), casts the result to the screen's entry point
     * and then to ComponentImpl, and copies values obtained by get() on fields of its a object
     * into the fragment. Calling it for index 1, 2, 6, 8, 12, 14, 15 or 16 would reach the default
     * branch and cast this to VideoFragment.
     */
    public void injectFragment() {
        switch (fragmentIndex) {
            case 0: {
                // The flag is set before provide() runs, so an exception thrown during injection
                // still leaves injected true and a later attach will not retry.
                if (!injected) {
                    injected = true;
                    // Index 0 assigns AccountFragment's dataStoreManager the PreferencesStore
                    // obtained through e on the component's a object.
                    SignInEntryPoint signInEntryPoint = (SignInEntryPoint) provide();
                    ((AccountFragment) this).dataStoreManager = (PreferencesStore) ((ComponentImpl) signInEntryPoint).a.e.get();
                }
                return;
            }
            case 3: {
                if (!injected) {
                    injected = true;
                    ChattingEntryPoint chattingEntryPoint = (ChattingEntryPoint) provide();
                    ChattingFragment fragment = (ChattingFragment) this;
                    // Reads the a object once so the three lookups below share it.
                    // ChattingFragment's speechRecognizer, textToSpeechRepository and
                    // permissionHelper fields receive a RecapDao, a ResourceStore and a
                    // PreferencesStore respectively.
                    ApplicationComponentImpl appComponent = ((ComponentImpl) chattingEntryPoint).a;
                    fragment.speechRecognizer = (RecapDao) appComponent.d.get();
                    fragment.textToSpeechRepository = (ResourceStore) appComponent.i.get();
                    fragment.permissionHelper = (PreferencesStore) appComponent.e.get();
                }
                return;
            }
            case 4: {
                if (!injected) {
                    injected = true;
                    CollectionEntryPoint collectionEntryPoint = (CollectionEntryPoint) provide();
                    CollectionFragment fragment = (CollectionFragment) this;
                    ApplicationComponentImpl appComponent = ((ComponentImpl) collectionEntryPoint).a;
                    // CollectionFragment receives both a PreferencesStore and a RecapDao; case 10
                    // assigns the same pair to SettingsFragment.
                    fragment.preferences = (PreferencesStore) appComponent.e.get();
                    fragment.recapDao = (RecapDao) appComponent.d.get();
                }
                return;
            }
            case 5: {
                if (!injected) {
                    injected = true;
                    CreditsEntryPoint creditsEntryPoint = (CreditsEntryPoint) provide();
                    CreditsFragment fragment = (CreditsFragment) this;
                    ApplicationComponentImpl appComponent = ((ComponentImpl) creditsEntryPoint).a;
                    fragment.preferences = (PreferencesStore) appComponent.e.get();
                    // CreditsFragment is the only screen in this switch that also receives a
                    // BillingConnector, read through g.
                    fragment.billingConnector = (BillingConnector) appComponent.g.get();
                }
                return;
            }
            case 7: {
                if (!injected) {
                    injected = true;
                    NewVersionEntryPoint newVersionEntryPoint = (NewVersionEntryPoint) provide();
                    ((NewVersionFragment) this).dataStoreManager = (PreferencesStore) ((ComponentImpl) newVersionEntryPoint).a.e.get();
                }
                return;
            }
            case 9: {
                if (!injected) {
                    injected = true;
                    // RecordFragment stores its PreferencesStore under the field name
                    // settingsStore.
                    RecordEntryPoint recordEntryPoint = (RecordEntryPoint) provide();
                    ((RecordFragment) this).settingsStore = (PreferencesStore) ((ComponentImpl) recordEntryPoint).a.e.get();
                }
                return;
            }
            case 10: {
                if (!injected) {
                    injected = true;
                    SettingsEntryPoint settingsEntryPoint = (SettingsEntryPoint) provide();
                    SettingsFragment fragment = (SettingsFragment) this;
                    ApplicationComponentImpl appComponent = ((ComponentImpl) settingsEntryPoint).a;
                    fragment.preferences = (PreferencesStore) appComponent.e.get();
                    fragment.recapDao = (RecapDao) appComponent.d.get();
                }
                return;
            }
            case 11: {
                if (!injected) {
                    injected = true;
                    TranscribeEntryPoint transcribeEntryPoint = (TranscribeEntryPoint) provide();
                    TranscribeFragment fragment = (TranscribeFragment) this;
                    ApplicationComponentImpl appComponent = ((ComponentImpl) transcribeEntryPoint).a;
                    RecapDao localDao = (RecapDao) appComponent.d.get();
                    fragment.preferences = (PreferencesStore) appComponent.e.get();
                }
                return;
            }
            case 13: {
                if (!injected) {
                    injected = true;
                    TranscriptionEntryPoint transcriptionEntryPoint = (TranscriptionEntryPoint) provide();
                    TranscriptionFragment fragment = (TranscriptionFragment) this;
                    ApplicationComponentImpl appComponent = ((ComponentImpl) transcriptionEntryPoint).a;
                    // TranscriptionFragment stores the RecapDao as recordDao and the
                    // PreferencesStore as adapter, both taken from the same a object.
                    fragment.recordDao = (RecapDao) appComponent.d.get();
                    fragment.adapter = (PreferencesStore) appComponent.e.get();
                }
                return;
            }
            // Reached by any index other than the nine listed cases. It succeeds only when the
            // instance is a VideoFragment. Otherwise the cast throws ClassCastException, after
            // injected is already true and provide() has already run.
            default: {
                if (!injected) {
                    injected = true;
                    VideoEntryPoint videoEntryPoint = (VideoEntryPoint) provide();
                    ((VideoFragment) this).preferences = (PreferencesStore) ((ComponentImpl) videoEntryPoint).a.e.get();
                }
                return;
            }
        }
    }
    
    /**
     * Supplies the screen name carried by the view and resume analytics events and written to the
     * log. It is called three times per onViewCreated and once per onResume, and each event
     * carries whatever the method returns at that moment.
     */
    public abstract String getFragmentName();
    
    /**
     * Returns a clone of the inherited inflater whose context is a ComponentContextWrapper around
     * that inflater and this fragment, so views inflated through it see the wrapped context. All
     * branches are identical, and each call builds a new wrapper rather than reusing
     * contextWrapper.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (fragmentIndex) {
            case 0: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                // cloneInContext leaves the original inflater untouched, so the host keeps its own
                // inflater and context; only this fragment's inflations go through the wrapper.
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 1: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 2: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 3: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 4: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 5: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 6: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 7: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 8: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 9: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 10: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 11: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 12: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 13: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 14: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 15: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 16: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            default: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
        }
    }
    
    /**
     * Wraps the inherited default factory with ViewModelFactories.getFactory, passing this
     * fragment along with it. Every index takes the same path.
     */
    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        switch (fragmentIndex) {
            // The inherited factory is fetched again on every call and handed, together with this
            // fragment, to getFactory.
            case 0: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 1: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 2: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 3: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 4: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 5: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 6: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 7: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 8: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 9: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 10: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 11: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 12: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 13: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 14: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 15: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            case 16: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
            default: return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }
    
    /**
     * Calls super.onResume and logs a resume event on every resume. A single view creation can
     * therefore be followed by many resume events.
     */
    @Override
    public void onResume() {
        // The inherited resume runs first, so the event is logged only if that call returns
        // normally.
        super.onResume();
        FirebaseAnalytics analytics = AnalyticsEventLogger.analytics;
        // Builds a new ScreenResumeEvent from the current value of getFragmentName() on every
        // resume.
        AnalyticsEventLogger.log(new ScreenResumeEvent(getFragmentName()));
    }
    
    /**
     * Logs a ScreenViewEvent and two log lines each time a view is created for this fragment. That
     * can happen more than once per instance when the view is destroyed and recreated, for example
     * while the fragment sits on the back stack.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FirebaseAnalytics analytics = AnalyticsEventLogger.analytics;
        // The event is built from the current getFragmentName() value, the first of three calls to
        // it in this method.
        AnalyticsEventLogger.log(new ScreenViewEvent(getFragmentName()));
        
        AppLogger.logger.warn("~!");
        // Logs the same name passed to the ScreenViewEvent above, by calling getFragmentName()
        // again.
        AppLogger.logger.info("fragmentName: " + getFragmentName());
    }
    
    /**
     * Inflates the layout chosen at construction, using the inflater the fragment framework passes
     * in, which is the wrapped one returned by onGetLayoutInflater.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container supplies layout parameters for the root view, while false for
        // attachToRoot leaves it to the fragment framework to add the view. Passing true would
        // attach the view twice and fail because the child already has a parent.
        return inflater.inflate(layoutId, container, false);
    }
}
