/*
 * Runs one of several zero-argument actions chosen by kind, with target and source holding that
 * action's inputs. Most kinds find view model creation extras for one fragment class. Kind 5
 * builds an object for an encrypted data store file from a keystore-backed keyset, after
 * validating that keyset. Kinds 7 and 8 pass entries to an RS0 state object, kind 9 builds a
 * message string, and kind 12 resolves a file under the application context. Every kind runs
 * inside one try block, so checked exceptions leave invoke() unwrapped through rethrow.
 */
package unnamed;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import ai.transcription.recorder.voice.summarize.appfinity.AppfinityFragment;
import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment;
import ai.transcription.recorder.voice.summarize.credits.CreditsFragment;
import ai.transcription.recorder.voice.summarize.permissions.PermissionsFragment;
import ai.transcription.recorder.voice.summarize.settings.SettingsFragment;
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment;
import ai.transcription.recorder.voice.summarize.video.VideoFragment;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class LambdaDispatcher extends Lambda implements Function0 {

    /**
     * Selects the branch in invoke(). Values 0 to 20 have their own cases, and any other value
     * takes the default branch, which falls back to VoiceInputFragment.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: the fragment whose extras are the fallback, the Context for
     * kinds 5 and 12, the RS0 state for kinds 7 and 8, or the Qe1 for kind 9.
     */
    public final Object target;
    /**
     * For the extras kinds this is a Lazy that yields the ViewModelStoreOwner. For kind 5 it is
     * the x80 config, for 7 the th0 fragment used only in logging, for 8 the PS0 entry, for 9 the
     * gW0, and for 12 the G41 whose b gives the file name.
     */
    public final Object source;

    /**
     * The caller must pair kind with a target and source of the types that branch casts to, or
     * invoke() throws ClassCastException.
     */
    public LambdaDispatcher(int kind, Object target, Object source) {
        // super(0) records an arity of zero, which matches the no-argument invoke() of Function0.
        super(0);
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    /**
     * Builds a kind 7 action and keeps only the state and the fragment.
     */
    public LambdaDispatcher(th0 fragment, PS0 entry, RS0 state) {
        super(0);
        this.kind = 7;
        this.target = state;
        this.source = fragment;
    }

    /**
     * Builds a kind 8 action that hands the entry to state.e; the flag is not stored.
     */
    public LambdaDispatcher(RS0 state, PS0 entry, boolean flag) {
        super(0);
        this.kind = 8;
        this.target = state;
        this.source = entry;
    }

    @Override
    public final Object invoke() {
        try {
            // View model creation extras come from the owner when it provides them, else from the fragment.
            switch (this.kind) {
                case 0: {
                    // Lazy.getValue() creates the owner on first access, so the owner is resolved
                    // only when extras are first requested, not when this object is built.
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    // Two cases fall through to the fragment's own extras: an owner that does not
                    // implement HasDefaultViewModelProviderFactory, and a factory owner that
                    // returns null extras.
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((AppfinityFragment) this.target).getDefaultViewModelCreationExtras();
                }
                // Kinds 1 to 4, 6, 10, 11, 13 to 20 and the default branch repeat kind 0's lookup.
                // They differ only in the fragment class that target is cast to for the fallback.
                case 1: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((ChattingFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 2: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((CreditsFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 3: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((DialogInjectorB) this.target).getDefaultViewModelCreationExtras();
                }
                case 4: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((RecordingEditFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 5: {
                    // Kind 5 needs the Context in target and the x80 in source; h of the x80 gives
                    // the master key alias and i gives the key template.
                    Context context = (Context) this.target;
                    ((x80) this.source).getClass();
                    // The data store file is resolved before any key work. At the end it is
                    // passed, together with the built primitive, to r80.
                    File file = nR0.y(context, "user_cache_datastore");
                    Context context2 = (Context) this.target;
                    x80 config = (x80) this.source;
                    String masterKeyAlias = config.h;
                    q80 keyTemplate = config.i;
                    uu1.a();
                    // The builder's fields are first cleared, then filled: c is the context, h the
                    // keyset name, i the preference file name, w the key template and n the key
                    // URI.
                    w60 builder = new w60(1);
                    builder.c = null;
                    builder.h = null;
                    builder.i = null;
                    builder.n = null;
                    builder.v = null;
                    builder.w = null;
                    builder.w = keyTemplate.getKeyTemplate();
                    builder.c = context2;
                    builder.h = "__androidx_security_crypto_encrypted_file_keyset__";
                    builder.i = "__androidx_security_crypto_encrypted_file_pref__";
                    String str = "android-keystore://".concat(masterKeyAlias);
                    if (!str.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    builder.n = str;
                    gU0 keysetManager;
                    // The builder lock and the shared gU0.h monitor make concurrent callers run
                    // the stored-keyset lookup and the branch after it one at a time.
                    synchronized (builder) {
                        if (((String) builder.h) == null) {
                            throw new IllegalArgumentException("keysetName cannot be null");
                        }
                        synchronized (gU0.h) {
                            // Looks up stored keyset bytes by context, keyset name and preference
                            // file name; a null result takes the first branch.
                            byte[] storedKeyset = w60.m((Context) builder.c, (String) builder.h, (String) builder.i);
                            // When nothing is stored, builder.v is set from s() if a key URI
                            // exists, and then x comes from g(). When bytes are stored, x is read
                            // from them through o() if a key URI exists and through n() otherwise.
                            if (storedKeyset == null) {
                                if (((String) builder.n) != null) {
                                    builder.v = builder.s();
                                }
                                builder.x = builder.g();
                            } else {
                                if (((String) builder.n) != null) {
                                    builder.x = builder.o(storedKeyset);
                                } else {
                                    builder.x = w60.n(storedKeyset);
                                }
                            }
                            // The gU0 is built from the builder only after x is set, while both
                            // locks are still held.
                            keysetManager = new gU0(builder);
                        }
                    }
                    jQ1 keysetHandle;
                    synchronized (keysetManager) {
                        // B() on the manager's c field yields the keyset handle. The handle's c
                        // holds the keyset and its h holds the parsed keys by index.
                        keysetHandle = ((yE1) keysetManager.c).B();
                    }
                    int i = Yf1.a;
                    Class cls = null;
                    // A GeneralSecurityException from VR0.b.a() is swallowed and leaves cls null,
                    // which is then reported below as a missing wrapper for tu1.
                    try {
                        VR0.b.a();
                        cls = tu1.class;
                    } catch (GeneralSecurityException unused) {
                    }
                    if (cls == null) {
                        throw new GeneralSecurityException("No wrapper found for ".concat(tu1.class.getName()));
                    }
                    int i2 = OJ1.a;
                    QB0 keyset = (QB0) keysetHandle.c;
                    // Validation pass: only ENABLED keys are checked, and each of them must have
                    // key data and a known prefix.
                    int primaryKeyId = keyset.B();
                    boolean allPublic = true;
                    int enabledCount = 0;
                    boolean hasPrimary = false;
                    for (PB0 key : (List<PB0>) keyset.A()) {
                        if (key.D() == rB0.ENABLED) {
                            if (!key.E()) {
                                throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(key.B())));
                            }
                            if (key.C() == GY0.UNKNOWN_PREFIX) {
                                throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(key.B())));
                            }
                            if (key.D() == rB0.UNKNOWN_STATUS) {
                                throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(key.B())));
                            }
                            // At most one enabled key may carry the primary id; a second one
                            // fails. Example: enabled ids 7 and 9 with primary id 9 give
                            // hasPrimary true and enabledCount 2, so the keyset passes.
                            if (key.B() == primaryKeyId) {
                                if (hasPrimary) {
                                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                                }
                                hasPrimary = true;
                            }
                            // allPublic stays true only if the data of every enabled key is
                            // ASYMMETRIC_PUBLIC.
                            if (key.A().A() != dB0.ASYMMETRIC_PUBLIC) {
                                allPublic = false;
                            }
                            enabledCount++;
                        }
                    }
                    if (enabledCount == 0) {
                        throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
                    }
                    // A keyset passes if its enabled keys include the primary. Without a primary
                    // it passes only if every enabled key is public. Example: enabled ids 7 and 9,
                    // primary id 5 and symmetric key data fail with the no-valid-primary message.
                    if (hasPrimary || allPublic) {
                        // W71 collects primitives of class cls; a null h map means build has
                        // already run.
                        W71 setBuilder = new W71(cls);
                        if ((HashMap) setBuilder.h == null) {
                            throw new IllegalStateException("setAnnotations cannot be called after build");
                        }
                        int index = 0;
                        while (true) {
                            // keysetHandle.h holds parsed keys at the same indices as
                            // keyset.y(index), so the two are walked together. Keys that are not
                            // enabled are skipped but still advance index.
                            List list = (List) keysetHandle.h;
                            if (index < list.size()) {
                                PB0 key = keyset.y(index);
                                if (key.D().equals(rB0.ENABLED)) {
                                    SB0 parsedKey = (SB0) list.get(index);
                                    // An enabled key with no parsed entry fails, and the message
                                    // gives its index and type URL.
                                    if (parsedKey == null) {
                                        throw new GeneralSecurityException(rR.r(index, "Key parsing of key with index ", " and type_url ")
                                                .append(key.A().B())
                                                .append(" failed, unable to get primitive").toString());
                                    }
                                    zN0 keyData = parsedKey.a;
                                    Object primitive;
                                    try {
                                        // Looks up the primitive for this key's data in the
                                        // registry. A failure is thrown again with the key's type
                                        // URL in the message and the original as its cause.
                                        primitive = VR0.b.b(keyData, cls);
                                    } catch (GeneralSecurityException e2) {
                                        throw new GeneralSecurityException("Unable to get primitive " + cls + " for key of type " + key.A().B() + ", see https://developers.google.com/tink/faq/registration_errors", e2);
                                    }
                                    // Only the key whose id equals the keyset's primary id is
                                    // added as the primary.
                                    if (key.B() == keyset.B()) {
                                        setBuilder.a(primitive, key, true);
                                    } else {
                                        setBuilder.a(primitive, key, false);
                                    }
                                }
                                index++;
                            } else {
                                // h is read and then set to null at once, so a second build on the
                                // same W71 throws.
                                HashMap entries = (HashMap) setBuilder.h;
                                if (entries == null) {
                                    throw new IllegalStateException("build cannot be called twice");
                                }
                                s51 primaryEntry = (s51) setBuilder.n;
                                setBuilder.h = null;
                                int i3 = Yf1.a;
                                HashMap wrappers = ((q51) VR0.b.a.get()).b;
                                // The wrapper for tu1 must be registered, and the primitive class
                                // of the set must equal tu1.
                                if (!wrappers.containsKey(tu1.class)) {
                                    throw new GeneralSecurityException(bi0.l(tu1.class, "No wrapper found for "));
                                }
                                ((Cu1) wrappers.get(tu1.class)).getClass();
                                Class primitiveClass = (Class) setBuilder.c;
                                if (!primitiveClass.equals(tu1.class) || !tu1.class.equals(primitiveClass)) {
                                    throw new GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet");
                                }
                                // Flattens every entry list in the map into one list of tu1
                                // primitives. An entry that has no primitive fails, and the
                                // message gives its key id.
                                ArrayList primitives = new ArrayList<>();
                                Iterator iterator = entries.values().iterator();
                                while (iterator.hasNext()) {
                                    for (s51 entry : (List<s51>) iterator.next()) {
                                        Object entryPrimitive = entry.a;
                                        if (entryPrimitive == null) {
                                            throw new GeneralSecurityException("No full primitive set for key id " + entry.b);
                                        }
                                        primitives.add((tu1) entryPrimitive);
                                    }
                                }
                                // The result needs a primary entry that has a primitive. zu1
                                // receives the full list plus the primary, and r80 pairs that with
                                // the data store file.
                                if (primaryEntry != null) {
                                    Object primaryPrimitive = primaryEntry.a;
                                    if (primaryPrimitive != null) {
                                        return new r80(file, new zu1(primitives, (tu1) primaryPrimitive));
                                    }
                                }
                                throw new GeneralSecurityException("No primary set");
                            }
                        }
                    } else {
                        throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
                    }
                }
                case 6: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    // Kind 6 falls back to ExportTextFragment when the owner has no extras.
                    return ((ExportTextFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 7: {
                    // Kind 7 passes every entry in the iterable held by state.f.b to state.b. When
                    // di0.H(2) holds, it first logs each entry at verbose level; the fragment in
                    // source appears only in that log line.
                    RS0 state = (RS0) this.target;
                    // The iterable is read once, each time invoke() runs.
                    Iterator entries = ((Iterable) ((vt1) state.f.b).getValue()).iterator();
                    while (entries.hasNext()) {
                        PS0 entry = (PS0) entries.next();
                        if (di0.H(2)) {
                            th0 fragment = (th0) this.source;
                            Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + fragment + " viewmodel being cleared");
                        }
                        state.b(entry);
                    }
                    return Unit.INSTANCE;
                }
                // Kind 8 hands its stored entry to state.e and returns Unit.
                case 8:
                    ((RS0) this.target).e((PS0) this.source);
                    return Unit.INSTANCE;
                case 9:
                    // The message text is built only when invoked, from the b count of the Qe1 and
                    // the b() value of the gW0.
                    return "Only found " + ((Qe1) this.target).b + " digits in a row, but need to parse " + ((gW0) this.source).b();
                case 10: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((PermissionsFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 11: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((PlayerFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 12: {
                    // Kind 12 needs a non-null application context; checkNotNullExpressionValue
                    // throws NullPointerException otherwise.
                    Context applicationContext = (Context) this.target;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // The file name comes from the b field of the G41 and is resolved through the
                    // same nR0.y call that kind 5 uses.
                    return nR0.y(applicationContext, ((G41) this.source).b);
                }
                case 13: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((RecordingDetailsFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 14: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((SettingsFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 15: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((SummaryFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 16: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((TranscriptionFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 17: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((SearchFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 18: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((TranscriptionTextFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 19: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((UserFeedbackFragment) this.target).getDefaultViewModelCreationExtras();
                }
                case 20: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((VideoFragment) this.target).getDefaultViewModelCreationExtras();
                }
                // Any kind outside 0 to 20 lands here and expects target to be a
                // VoiceInputFragment.
                default: {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null) {
                        CreationExtras extras = factoryOwner.getDefaultViewModelCreationExtras();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    return ((VoiceInputFragment) this.target).getDefaultViewModelCreationExtras();
                }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions, such as the GeneralSecurityException from kind 5, reach the
            // caller unwrapped, and so do unchecked ones.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions that invoke() cannot declare.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
