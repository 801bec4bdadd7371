/*
 * Packs many small deferred actions into one no-argument Function0: the int kind chosen at
 * construction selects a switch branch in invoke, and target is cast to whatever that branch
 * needs. Branches build adapters, view bindings, database helpers and serializer descriptors, list
 * classpath roots, write JSON files, or run side effects that return Unit or null. Nothing is
 * cached, so each invoke repeats the work and builds new objects. A target of the wrong type for
 * its kind fails with ClassCastException only when invoke runs, not at construction. Any
 * Throwable, including checked IOException or URISyntaxException, leaves invoke unchanged through
 * sneakyThrow.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.SerializationStrategy;
import kotlin.text.Charsets;
import kotlin.io.FilesKt;
import kotlinx.serialization.json.Json;
import kotlin.reflect.KProperty;
import kotlin.Pair;

import kotlinx.serialization.descriptors.PolymorphicKind;

import ai.transcription.recorder.voice.summarize.chat.ChatFragment;
import ai.transcription.recorder.voice.summarize.collection.CollectionFragment;
import ai.transcription.recorder.voice.summarize.crash.CrashActivity;
import ai.transcription.recorder.voice.summarize.global.LaunchActivity;
import ai.transcription.recorder.voice.summarize.new_version.NewVersionFragment;
import ai.transcription.recorder.voice.summarize.permissions.PermissionsFragment;
import ai.transcription.recorder.voice.summarize.storage.room.AppDatabase_Impl;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.SessionState;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SwitchInvoker implements Function0<Object> {
    /**
     * Branch selector read on every invoke; values 0 to 28 have their own cases, and every other
     * value falls to the default RecapViewModel teardown.
     */
    public final int kind;

    /**
     * Receiver or input for the chosen branch; its expected runtime type depends entirely on kind.
     */
    public final Object target;

    /**
     * The argument order is target first, then kind, which is the reverse of the field order.
     */
    public SwitchInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Wraps the whole switch so that checked exceptions from class-loader and URI calls can
        // leave a method whose signature declares none.
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            switch (kind) {
                case 0:
                    AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) target;
                    return new RecapDaoImpl_Impl(appDatabase_Impl);
                case 1:
                    // Arrays.asList returns a fixed-size list view backed by the array, so writes
                    // go through to the array and add or remove throws.
                    return java.util.Arrays.asList((Object[]) target);
                case 2:
                    Dialog dialog = ((BaseBottomSheetFragment) target).getDialog();
                    // A missing dialog also yields null, because instanceof is false for null.
                    return (dialog instanceof BottomSheetDialog) ? (BottomSheetDialog) dialog : null;
                case 3:
                    DeferredLoader deferredLoader = (DeferredLoader) target;
                    // Calling getClass on a null target throws NullPointerException before the
                    // loader's source is read.
                    deferredLoader.getClass();
                    ValueSource valueSource = deferredLoader.source;
                    return CompletableFactory.launch(AppDispatchers2.INSTANCE, DispatcherHolder2.io, new DeferredLoadTask(valueSource, deferredLoader, null), 2);
                case 4:
                    KProperty[] bindingArr = ChatFragment.delegatedProperties;
                    Object chatDiffCallback = ChatAdapter.DIFF_CALLBACK;
                    final ChatFragment chatFragment = (ChatFragment) target;
                    return new ChatAdapter(new UiCallbackAdapter(chatFragment, 6));
                case 5:
                    KProperty[] bindingArr2 = CollectionFragment.bindingPropertyRefs;
                    ((ai.transcription.recorder.voice.summarize.databinding.FragmentCollectionBinding) target).searchInput.clearFocus();
                    return unit;
                case 6:
                    KProperty[] bindingArr3 = CollectionFragment.bindingPropertyRefs;
                    Object obj = RecordingAdapter.DIFF_CALLBACK;
                    final CollectionFragment collectionFragment = (CollectionFragment) target;
                    // Argument order matters: nine fragment callbacks numbered 1 to 9 fill every
                    // slot except the ninth, which takes EmptyCallback(15).
                    return new RecordingAdapter(new CollectionCallback(collectionFragment, 1), new CollectionCallback(collectionFragment, 2), new CollectionCallback(collectionFragment, 3), new CollectionCallback(collectionFragment, 4), new CollectionCallback(collectionFragment, 5), new CollectionCallback(collectionFragment, 6), new CollectionCallback(collectionFragment, 7), new CollectionCallback(collectionFragment, 8), new EmptyCallback(15), new CollectionCallback(collectionFragment, 9));
                case 7:
                    ((ComponentActivity) target).reportFullyDrawn();
                    return null;
                case 8:
                    // ":memory:" is SQLite's name for a private in-memory database, so each call
                    // opens a fresh, empty store.
                    return ((androidx.sqlite.SQLiteDriver) target).open(":memory:");
                case 9:
                    int i = CrashActivity.NO_ERROR_CODE;
                    View inflate = ((CrashActivity) target).getLayoutInflater().inflate(2131558428, null, false);
                    // i2 always holds the ID being checked, so the exception below names the first
                    // view that is absent; if crashImageView is missing, the message names
                    // crashImageView. The binding gets the root plus three views, and the rest
                    // need only exist.
                    int i2 = R.id.crashCopyButton;
                    MaterialButton materialButton = (MaterialButton) ViewFinder.findById(inflate, R.id.crashCopyButton);
                    if (materialButton != null) {
                        i2 = R.id.crashEndGuide;
                        Guideline guideline = (Guideline) ViewFinder.findById(inflate, R.id.crashEndGuide);
                        if (guideline != null) {
                            i2 = R.id.crashImageView;
                            ImageView imageView = (ImageView) ViewFinder.findById(inflate, R.id.crashImageView);
                            if (imageView != null) {
                                i2 = R.id.crashMessageButton;
                                MaterialButton materialButton2 = (MaterialButton) ViewFinder.findById(inflate, R.id.crashMessageButton);
                                if (materialButton2 != null) {
                                    i2 = R.id.crashStartGuide;
                                    Guideline guideline2 = (Guideline) ViewFinder.findById(inflate, R.id.crashStartGuide);
                                    if (guideline2 != null) {
                                        i2 = R.id.crashTextView;
                                        TextView textView = (TextView) ViewFinder.findById(inflate, R.id.crashTextView);
                                        if (textView != null) {
                                            i2 = R.id.crashTitle;
                                            TextView textView2 = (TextView) ViewFinder.findById(inflate, R.id.crashTitle);
                                            if (textView2 != null) {
                                                return new ActivityCrashBinding((ConstraintLayout) inflate, materialButton, imageView, materialButton2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
                case 10:
                    Long l = (Long) target;
                    if (l != null) {
                        long longValue = l.longValue();
                        // Integer division happens before BigDecimal, so 150 seconds gives 2 and
                        // 59 gives 0; the scale-1 value then converts back to an int, and a null
                        // input returns null.
                        BigDecimal valueOf = BigDecimal.valueOf(longValue / 60);
                        Checks.checkExpressionNotNull(valueOf, "valueOf(...)");
                        BigDecimal scale = valueOf.setScale(1, RoundingMode.UP);
                        if (scale != null) {
                            return Integer.valueOf(scale.intValue());
                        }
                    }
                    return null;
                case 11:
                    KProperty[] bindingArr4 = DialogInjectorB.delegatedProperties;
                    final DialogInjectorB dialogInjectorB = (DialogInjectorB) target;
                    return new OptionAdapter(new OptionCallback(dialogInjectorB, 0));
                case 12:
                    ((kotlinx.coroutines.Job) target).cancel(null);
                    return unit;
                case 13:
                    // Returns the target unchanged, the same as kind 25.
                    return target;
                case 14:
                    // Delegates to the wrapped function and returns its result as-is.
                    return ((Function0) target).invoke();
                case 15:
                    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration openHelperConfig = (androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration) target;
                    return new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(openHelperConfig);
                case 16:
                    int i3 = LaunchActivity.defaultFlags;
                    View inflate2 = ((LaunchActivity) target).getLayoutInflater().inflate(2131558429, null, false);
                    // Same first-missing-view reporting as kind 9; the logo view must exist but is
                    // not passed to the binding.
                    int i4 = R.id.launchLogoImageView;
                    if (((ImageView) ViewFinder.findById(inflate2, R.id.launchLogoImageView)) != null) {
                        i4 = R.id.launchTextImageView;
                        ImageView imageView2 = (ImageView) ViewFinder.findById(inflate2, R.id.launchTextImageView);
                        if (imageView2 != null) {
                            i4 = R.id.launchVideo;
                            View launchVideo = ViewFinder.findById(inflate2, R.id.launchVideo);
                            if (launchVideo != null) {
                                return new ActivityLaunchBinding((ConstraintLayout) inflate2, imageView2, launchVideo);
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i4)));
                case 17:
                    KProperty[] bindingArr5 = NewVersionFragment.propertyDelegates;
                    Iterable stringIds = ArrayUtils.asList(new Integer[]{Integer.valueOf(2132017621), Integer.valueOf(2132017622), Integer.valueOf(2132017623)});
                    // Presized through collectionSizeOrDefault, which falls back to 10 when the
                    // size is unknown; strings are resolved through the fragment in list order.
                    ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(stringIds, 10));
                    Iterator it = stringIds.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((NewVersionFragment) target).getString(((Number) it.next()).intValue()));
                    }
                    return arrayList;
                case 18:
                    return kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.Unit.INSTANCE).getDescriptor();
                case 19:
                    return ((ValueProvider) target).invoke();
                case 20:
                    Object permissionDiffCallback = PermissionAdapter.DIFF_CALLBACK;
                    final PermissionsFragment permissionsFragment = (PermissionsFragment) target;
                    return new PermissionAdapter(new PermissionCallback(permissionsFragment, 2), new PermissionCallback(permissionsFragment, 3));
                case 21:
                    final PlayerFragment playerFragment = (PlayerFragment) target;
                    BaseBundle baseBundle = playerFragment.getArguments();
                    // BaseBundle.getLong returns 0 for a missing key, so null here only means the
                    // fragment has no arguments bundle, which checkNotNull then guards.
                    Long recordingId = baseBundle != null ? Long.valueOf(baseBundle.getLong(playerFragment.getArgKey())) : null;
                    Checks.checkNotNull(recordingId);
                    return recordingId;
                case 22:
                    // Builds a new player on every call.
                    androidx.media3.exoplayer.ExoPlayer.Builder playerBuilder = new androidx.media3.exoplayer.ExoPlayer.Builder(((PlayerViewModel) target).getContext());
                    return playerBuilder.build();
                case 23:
                    kotlinx.serialization.PolymorphicSerializer polymorphicSerializer = (kotlinx.serialization.PolymorphicSerializer) target;
                    return polymorphicSerializer.getDescriptor();
                case 24:
                    ClassLoader classLoader = (ClassLoader) target;
                    // Directory roots: each "file" URL for the empty resource name becomes a
                    // system-filesystem path, and other protocols are skipped; URL.toURI can throw
                    // a checked URISyntaxException.
                    Enumeration<URL> resources = classLoader.getResources("");
                    Checks.checkExpressionNotNull(resources, "getResources(...)");
                    Iterable iterableList = Collections.list(resources);
                    Checks.checkExpressionNotNull(iterableList, "list(...)");
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = iterableList.iterator();
                    while (it2.hasNext()) {
                        URL url = (URL) it2.next();
                        Checks.checkNotNull(url);
                        Pair keyValuePair;
                        if (!Checks.areEqual(url.getProtocol(), "file")) {
                            keyValuePair = null;
                        } else {
                            keyValuePair = new Pair(okio.FileSystem.SYSTEM, okio.Path.get(new File(url.toURI())));
                        }
                        if (keyValuePair != null) {
                            arrayList2.add(keyValuePair);
                        }
                    }
                    // Jar roots: each manifest URL starting with "jar:file:" is cut from index 4
                    // to the "!" position, so "jar:file:/x/app.jar!/META-INF/MANIFEST.MF" yields
                    // "file:/x/app.jar", which is opened as a zip filesystem rooted at "/".
                    Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
                    Checks.checkExpressionNotNull(resources2, "getResources(...)");
                    Iterable iterableList2 = Collections.list(resources2);
                    Checks.checkExpressionNotNull(iterableList2, "list(...)");
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it3 = iterableList2.iterator();
                    while (it3.hasNext()) {
                        URL url2 = (URL) it3.next();
                        Checks.checkNotNull(url2);
                        String string = url2.toString();
                        Checks.checkExpressionNotNull(string, "toString(...)");
                        Pair jarRoot = null;
                        if (StringPrefixes.startsWith(string, "jar:file:", false)) {
                            int bangIndex = StringChecks.lastIndexOf(string, 0, 6, "!");
                            // A URL with no "!" is skipped instead of failing.
                            if (bangIndex != -1) {
                                String jarPath = string.substring(4, bangIndex);
                                Checks.checkExpressionNotNull(jarPath, "substring(...)");
                                okio.Path jarFile = okio.Path.get(new File(URI.create(jarPath)));
                                jarRoot = new Pair(okio.Okio.openZip(okio.FileSystem.SYSTEM, jarFile), okio.Path.get("/"));
                            }
                        }
                        if (jarRoot != null) {
                            arrayList3.add(jarRoot);
                        }
                    }
                    // The result lists jar roots first, then directory roots.
                    return CollectionUtils.plus(arrayList3, arrayList2);
                case 25:
                    return target;
                case 26:
                    kotlinx.serialization.descriptors.SerialDescriptor descriptorImpl = (kotlinx.serialization.descriptors.SerialDescriptor) target;
                    // Folds the serial name hash with each element name hash as h = 31*h + e,
                    // wrapping on int overflow; with elements a and b the result is 31*(31*name +
                    // a) + b, and with no elements it is the name hash alone.
                    int descriptorHash = descriptorImpl.getSerialName().hashCode();
                    for (int e = 0; e < descriptorImpl.getElementsCount(); e++) {
                        descriptorHash = 31 * descriptorHash + descriptorImpl.getElementName(e).hashCode();
                    }
                    return Integer.valueOf(descriptorHash);
                case 27:
                    // The first access runs the Lazy initializer; later calls return the stored
                    // value.
                    return ((kotlin.Lazy) target).getValue();
                case 28:
                    Context context2 = AppContextHolder.context;
                    // Requires AppContextHolder.context to be set before this branch runs;
                    // otherwise it fails with an uninitialized-property error.
                    if (context2 == null) {
                        Checks.throwUninitialized("context");
                        throw null;
                    }
                    File file = new File(context2.getExternalFilesDir(null), "transcriptions");
                    if (!file.exists()) {
                        // The mkdir result is ignored; if the directory still does not exist, the
                        // write below throws.
                        file.mkdir();
                    }
                    StorageAction storageAction = (StorageAction) target;
                    // The file name comes from the action id, so id 42 writes
                    // recap_transcription_42.json, and a repeated id overwrites the earlier file.
                    File file2 = new File(file, new StringBuilder("recap_transcription_").append(storageAction.id).append(".json").toString());
                    Json jsonFormat = LanguageCountryMap.countryCache;
                    jsonFormat.getClass();
                    // Encodes with the shared Json instance and the action's generated serializer,
                    // writing UTF-8 text.
                    FilesKt.writeText(file2, jsonFormat.encodeToString((SerializationStrategy) StorageAction.Companion.serializer(), storageAction), Charsets.UTF_8);
                    return file2.getAbsolutePath();
                default:
                    RecapViewModel recapViewModel = (RecapViewModel) target;
                    // Teardown order: reset state, stop a running encoding session by its ID,
                    // cancel the export job, then delete the partial file, so the file is removed
                    // only after the work that writes it is stopped.
                    recapViewModel.reset();
                    com.arthenica.ffmpegkit.FFmpegSession encodingSession = recapViewModel.session;
                    if (encodingSession != null && encodingSession.state == SessionState.RUNNING) {
                        FFmpegKitConfig.nativeFFmpegCancel(encodingSession.sessionId);
                    }
                    recapViewModel.exportJob.cancel(null);
                    File file3 = recapViewModel.exportFile;
                    // Comparing against Boolean.TRUE treats a null exportFile as not existing.
                    if (Checks.areEqual(file3 != null ? Boolean.valueOf(file3.exists()) : null, Boolean.TRUE)) {
                        File file4 = recapViewModel.exportFile;
                        if (file4 != null) {
                            file4.delete();
                        }
                    }
                    // Status returns to IDLE whether or not a session or file existed.
                    recapViewModel.exportStatus.setValue(ImportStatus.IDLE);
                    return unit;
            }
        } catch (Throwable undeclared) {
            // Rethrows every failure, checked or not, as the same object without wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
