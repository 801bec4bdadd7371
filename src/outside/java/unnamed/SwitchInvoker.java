package unnamed;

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

/**
 * Runs one of several unrelated actions chosen by kind, casting target to the type that action
 * expects. A target of another type fails with ClassCastException, and any kind not listed runs
 * the default branch.
 */
public final class SwitchInvoker implements Invocable {
    public final int kind;

    public final Object target;

    public SwitchInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            UnitResult unit = UnitResult.INSTANCE;
            switch (kind) {
                case 0:
                    AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) target;
                    return new RecapDaoImpl_Impl(appDatabase_Impl);
                case 1:
                    return BodyDiscarder.of((Object[]) target);
                case 2:
                    Dialog dialog = ((BaseBottomSheetFragment) target).getDialog();
                    return (dialog instanceof BottomSheetDialog) ? (BottomSheetDialog) dialog : null;
                case 3:
                    DeferredLoader deferredLoader = (DeferredLoader) target;
                    deferredLoader.getClass();
                    ValueSource valueSource = deferredLoader.source;
                    return CompletableFactory.launch(AppDispatchers2.INSTANCE, DispatcherHolder2.io, new DeferredLoadTask(valueSource, deferredLoader, null), 2);
                case 4:
                    Binding[] bindingArr = ChatFragment.delegatedProperties;
                    Object chatDiffCallback = ChatAdapter.DIFF_CALLBACK;
                    final ChatFragment chatFragment = (ChatFragment) target;
                    return new ChatAdapter(new UiCallbackAdapter(chatFragment, 6));
                case 5:
                    Binding[] bindingArr2 = CollectionFragment.bindingPropertyRefs;
                    ((CollectionBinding) target).searchInput.clearFocus();
                    return unit;
                case 6:
                    Binding[] bindingArr3 = CollectionFragment.bindingPropertyRefs;
                    Object obj = RecordingAdapter.DIFF_CALLBACK;
                    final CollectionFragment collectionFragment = (CollectionFragment) target;
                    return new RecordingAdapter(new CollectionCallback(collectionFragment, 1), new CollectionCallback(collectionFragment, 2), new CollectionCallback(collectionFragment, 3), new CollectionCallback(collectionFragment, 4), new CollectionCallback(collectionFragment, 5), new CollectionCallback(collectionFragment, 6), new CollectionCallback(collectionFragment, 7), new CollectionCallback(collectionFragment, 8), new EmptyCallback(15), new CollectionCallback(collectionFragment, 9));
                case 7:
                    ((ComponentActivity) target).reportFullyDrawn();
                    return null;
                case 8:
                    // ":memory:" is the SQLite name for an in-memory database that is never
                    // written to disk.
                    return ((DatabaseOpener) target).open(":memory:");
                case 9:
                    int i = CrashActivity.NO_ERROR_CODE;
                    View inflate = ((CrashActivity) target).getLayoutInflater().inflate(2131558428, null, false);
                    // i2 always holds the ID being looked up, so the exception below names the
                    // first view that is missing.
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
                                                // All seven views must be present, even those not
                                                // passed to the binding.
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
                    // A null input yields null. Otherwise the value is divided by 60 as a long
                    // before scaling, so 150 gives 2.
                    Long l = (Long) target;
                    if (l != null) {
                        long longValue = l.longValue();
                        BigDecimal valueOf = BigDecimal.valueOf(longValue / 60);
                        Checks.checkExpressionNotNull(valueOf, "valueOf(...)");
                        BigDecimal scale = valueOf.setScale(1, RoundingMode.UP);
                        if (scale != null) {
                            return Integer.valueOf(scale.intValue());
                        }
                    }
                    return null;
                case 11:
                    Binding[] bindingArr4 = DialogInjectorB.delegatedProperties;
                    Object optionDiffCallback = OptionAdapter.DIFF_CALLBACK;
                    final DialogInjectorB dialogInjectorB = (DialogInjectorB) target;
                    return new OptionAdapter(new OptionCallback(dialogInjectorB, 0));
                case 12:
                    ((JobCanceller) target).cancel();
                    return unit;
                case 13:
                    return (ValueHandle) target;
                case 14:
                    return ((ValueSource) target).load();
                case 15:
                    final OpenHelperConfig openHelperConfig = (OpenHelperConfig) target;
                    // The no-backup directory is used only for named databases when enabled.
                    // Otherwise the name is passed through unchanged, including null.
                    if (openHelperConfig.name != null && openHelperConfig.useNoBackupDirectory) {
                        Context context = openHelperConfig.context;
                        Checks.checkParameterNotNull(context, "context");
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        Checks.checkExpressionNotNull(noBackupFilesDir, "getNoBackupFilesDir(...)");
                        // The no-backup directory holds files the platform excludes from automatic
                        // backup.
                        final SQLiteOpenHelper openHelper = new OpenHelper(openHelperConfig.context, new File(noBackupFilesDir, openHelperConfig.name).getAbsolutePath(), new DatabaseRef(10, false), openHelperConfig.callback, openHelperConfig.allowDataLossOnRecovery);
                        openHelper.setWriteAheadLoggingEnabled(openHelperConfig.writeAheadLoggingEnabled);
                        return openHelper;
                    }
                    final SQLiteOpenHelper openHelper2 = new OpenHelper(openHelperConfig.context, openHelperConfig.name, new DatabaseRef(10, false), openHelperConfig.callback, openHelperConfig.allowDataLossOnRecovery);
                    openHelper2.setWriteAheadLoggingEnabled(openHelperConfig.writeAheadLoggingEnabled);
                    return openHelper2;
                case 16:
                    int i3 = LaunchActivity.defaultFlags;
                    View inflate2 = ((LaunchActivity) target).getLayoutInflater().inflate(2131558429, null, false);
                    // i4 follows each lookup so the exception names the first missing view.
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
                    Binding[] bindingArr5 = NewVersionFragment.propertyDelegates;
                    // The three strings are returned in this fixed order.
                    Iterable stringIds = ArrayUtils.asList(new Integer[]{Integer.valueOf(2132017621), Integer.valueOf(2132017622), Integer.valueOf(2132017623)});
                    ArrayList arrayList = new ArrayList(CollectionsKt2.sizeOrDefault(stringIds, 10));
                    Iterator it = stringIds.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((NewVersionFragment) target).getString(((Number) it.next()).intValue()));
                    }
                    return arrayList;
                case 18:
                    return TranscriptionUtils.buildDescriptorWithBuilder("kotlin.Unit", ObjectKind.INSTANCE, new TypeDescriptor[0], new UiCallbackAdapter((SingletonSerializer) target, 23));
                case 19:
                    return ((ValueProviderImpl) ((ValueProvider) target)).get();
                case 20:
                    Binding[] bindingArr6 = PermissionsFragment.propertyDelegates;
                    Object permissionDiffCallback = PermissionAdapter.DIFF_CALLBACK;
                    final PermissionsFragment permissionsFragment = (PermissionsFragment) target;
                    return new PermissionAdapter(new PermissionCallback(permissionsFragment, 2), new PermissionCallback(permissionsFragment, 3));
                case 21:
                    ViewBindingFactory viewBindingFactory = PlayerFragment.bindingFactory;
                    final PlayerFragment playerFragment = (PlayerFragment) target;
                    BaseBundle baseBundle = playerFragment.arguments;
                    // A missing arguments bundle gives null and fails the check below. A bundle
                    // without the key gives 0, since getLong defaults to 0.
                    Long recordingId = baseBundle != null ? Long.valueOf(baseBundle.getLong(playerFragment.argKey)) : null;
                    Checks.checkNotNull(recordingId);
                    return recordingId;
                case 22:
                    PlayerBuilder playerBuilder = new PlayerBuilder(((PlayerViewModel) target).context);
                    // A builder may build only once; the flag is set before the instance is
                    // created so a second build fails the check.
                    StateChecks.checkState(!playerBuilder.built);
                    playerBuilder.built = true;
                    return new PlayerInstance(playerBuilder);
                case 23:
                    PolymorphicSerializerImpl polymorphicSerializer = (PolymorphicSerializerImpl) target;
                    DescriptorImpl polymorphicDescriptor = TranscriptionUtils.buildDescriptorWithBuilder("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, new TypeDescriptor[0], new UiCallbackAdapter(polymorphicSerializer, 26));
                    ClassRef baseClass = polymorphicSerializer.baseClass;
                    // The polymorphic base class becomes the context of the returned descriptor.
                    Checks.checkParameterNotNull(baseClass, "context");
                    return new ContextualDescriptor(polymorphicDescriptor, baseClass);
                case 24:
                    final ClassLoaderFileSystem classLoaderFileSystem = (ClassLoaderFileSystem) target;
                    ClassLoader classLoader = classLoaderFileSystem.classLoader;
                    Enumeration<URL> resources = classLoader.getResources("");
                    Checks.checkExpressionNotNull(resources, "getResources(...)");
                    Iterable iterableList = Collections.list(resources);
                    Checks.checkExpressionNotNull(iterableList, "list(...)");
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = iterableList.iterator();
                    while (it2.hasNext()) {
                        URL url = (URL) it2.next();
                        Checks.checkNotNull(url);
                        KeyValuePair keyValuePair;
                        if (!Checks.areEqual(url.getProtocol(), "file")) {
                            keyValuePair = null;
                        } else {
                            // Directory roots come only from "file:" URLs; other protocols are
                            // skipped.
                            String separator = TargetFile.SEPARATOR;
                            keyValuePair = new KeyValuePair(classLoaderFileSystem.systemFileSystem, TargetFiles.fromFile(new File(url.toURI())));
                        }
                        if (keyValuePair != null) {
                            arrayList2.add(keyValuePair);
                        }
                    }
                    // Jars on the class path are found through their manifests, one manifest URL
                    // per jar.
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
                        KeyValuePair jarRoot = null;
                        // A URL such as "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives
                        // "file:/a/b.jar" once the 4-character "jar:" prefix and everything from
                        // "!" onward are cut off.
                        if (StringPrefixes.startsWith(string, "jar:file:", false)) {
                            int bangIndex = StringChecks.lastIndexOf(string, 0, 6, "!");
                            if (bangIndex != -1) {
                                String jarSeparator = TargetFile.SEPARATOR;
                                String jarPath = string.substring(4, bangIndex);
                                Checks.checkExpressionNotNull(jarPath, "substring(...)");
                                TargetFile jarFile = TargetFiles.fromFile(new File(URI.create(jarPath)));
                                final AbstractFileSystem abstractFileSystem = classLoaderFileSystem.systemFileSystem;
                                RandomAccessWriter archiveHandle = abstractFileSystem.openReadOnly(jarFile);
                                ArchiveFileSystem archiveFileSystem;
                                try {
                                    // Scan backwards from the end for the end of central directory record.
                                    long scanOffset = archiveHandle.size() - 22;
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + archiveHandle.size());
                                    }
                                    // The record ends with a comment of at most 65535 bytes, so
                                    // the signature lies within 65536 bytes before the last
                                    // possible start. With a scan start of 78 the floor clamps to
                                    // 0.
                                    long stopOffset = Math.max(scanOffset - 65536L, 0L);
                                    EndOfCentralDirectory eocdRecord;
                                    int commentLength;
                                    while (true) {
                                        ByteReader eocdReader = ByteReaders.buffer(archiveHandle.source(scanOffset));
                                        try {
                                            // 101010256 is the end of central directory signature,
                                            // read little-endian, tried one byte further back on
                                            // each pass.
                                            if (eocdReader.readIntLe() == 101010256) {
                                                int diskNumber = eocdReader.readShortLe() & 0xffff;
                                                int diskWithCentralDirectory = eocdReader.readShortLe() & 0xffff;
                                                long entryCount = eocdReader.readShortLe() & 0xffff;
                                                long totalEntryCount = eocdReader.readShortLe() & 0xffff;
                                                // Only single-disk archives are accepted: both disk
                                                // numbers must be 0 and the per-disk entry count
                                                // must equal the total.
                                                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the 4-byte central directory size, which is
                                                // not used here.
                                                eocdReader.skip(4L);
                                                long centralDirectoryOffset = eocdReader.readIntLe() & 0xffffffffL;
                                                commentLength = eocdReader.readShortLe() & 0xffff;
                                                eocdRecord = new EndOfCentralDirectory(entryCount, commentLength, centralDirectoryOffset);
                                                // Consumes the archive comment so the reader has
                                                // moved past the whole record before it is closed.
                                                eocdReader.readText(commentLength);
                                                break;
                                            }
                                        } finally {
                                            eocdReader.close();
                                        }
                                        scanOffset--;
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    // A zip64 locator, if present, sits right before the end of central directory record.
                                    long locatorOffset = scanOffset - 20;
                                    if (locatorOffset > 0L) {
                                        ByteReader locatorReader = ByteReaders.buffer(archiveHandle.source(locatorOffset));
                                        try {
                                            if (locatorReader.readIntLe() == 117853008) {
                                                int locatorDisk = locatorReader.readIntLe();
                                                long zip64RecordOffset = locatorReader.readLongLe();
                                                // The locator's total disk count must be 1, again
                                                // rejecting spanned archives.
                                                if (locatorReader.readIntLe() != 1 || locatorDisk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                ByteReader zip64Reader = ByteReaders.buffer(archiveHandle.source(zip64RecordOffset));
                                                try {
                                                    int signature = zip64Reader.readIntLe();
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected " + CodecHelpers.toHex(101075792) + " but was " + CodecHelpers.toHex(signature));
                                                    }
                                                    // Skips the 8-byte record size and the two 2-byte
                                                    // version fields.
                                                    zip64Reader.skip(12L);
                                                    int zip64DiskNumber = zip64Reader.readIntLe();
                                                    int zip64DiskWithCentralDirectory = zip64Reader.readIntLe();
                                                    long zip64EntryCount = zip64Reader.readLongLe();
                                                    if (zip64EntryCount != zip64Reader.readLongLe() || zip64DiskNumber != 0 || zip64DiskWithCentralDirectory != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Skips the 8-byte central directory size.
                                                    zip64Reader.skip(8L);
                                                    long zip64CentralDirectoryOffset = zip64Reader.readLongLe();
                                                    // The zip64 record has no comment length, so the one
                                                    // from the classic record is carried over.
                                                    eocdRecord = new EndOfCentralDirectory(zip64EntryCount, commentLength, zip64CentralDirectoryOffset);
                                                } catch (Throwable zip64Failure) {
                                                    try {
                                                        zip64Reader.close();
                                                    } catch (Throwable closeFailure) {
                                                        ExceptionUtils.addSuppressed(zip64Failure, closeFailure);
                                                    }
                                                    throw zip64Failure;
                                                }
                                                zip64Reader.close();
                                            }
                                        } catch (Throwable locatorFailure) {
                                            try {
                                                locatorReader.close();
                                            } catch (Throwable closeFailure) {
                                                ExceptionUtils.addSuppressed(locatorFailure, closeFailure);
                                            }
                                            throw locatorFailure;
                                        }
                                        locatorReader.close();
                                    }
                                    ArrayList entries = new ArrayList();
                                    ByteReader centralDirectoryReader = ByteReaders.buffer(archiveHandle.source(eocdRecord.centralDirectoryOffset));
                                    try {
                                        long entryCount = eocdRecord.entryCount;
                                        for (long index = 0L; index < entryCount; index++) {
                                            ArchiveEntry entry = CodecHelpers.readEntry(centralDirectoryReader);
                                            // Every local header must lie before the central
                                            // directory; an offset at or past it means the archive
                                            // is malformed.
                                            if (entry.localHeaderOffset >= eocdRecord.centralDirectoryOffset) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            TargetFile root = ClassLoaderFileSystem.ROOT;
                                            // Only entries whose paths pass the filter are kept;
                                            // others are read and dropped so the reader stays
                                            // aligned on the next entry.
                                            if (PathFilter.accept(entry.path)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable entriesFailure) {
                                        try {
                                            centralDirectoryReader.close();
                                        } catch (Throwable closeFailure) {
                                            ExceptionUtils.addSuppressed(entriesFailure, closeFailure);
                                        }
                                        throw entriesFailure;
                                    }
                                    centralDirectoryReader.close();
                                    LinkedHashMap entryMap = CodecHelpers.buildEntryMap(entries);
                                    archiveFileSystem = new ArchiveFileSystem(jarFile, abstractFileSystem, entryMap);
                                } catch (Throwable archiveFailure) {
                                    if (archiveHandle != null) {
                                        try {
                                            archiveHandle.close();
                                        } catch (Throwable closeFailure) {
                                            ExceptionUtils.addSuppressed(archiveFailure, closeFailure);
                                        }
                                    }
                                    throw archiveFailure;
                                }
                                // On success, close errors are ignored because the entry map is
                                // already built.
                                try {
                                    archiveHandle.close();
                                } catch (Throwable ignored) {
                                }
                                jarRoot = new KeyValuePair(archiveFileSystem, ClassLoaderFileSystem.ROOT);
                            }
                        }
                        if (jarRoot != null) {
                            arrayList3.add(jarRoot);
                        }
                    }
                    // Jar roots come first in the result, then directory roots.
                    return CollectionUtils.plus(arrayList3, arrayList2);
                case 25:
                    return target;
                case 26:
                    DescriptorImpl descriptorImpl = (DescriptorImpl) target;
                    return CodecHelpers.hashDescriptor(descriptorImpl, descriptorImpl.typeParameters);
                case 27:
                    return ((LazyValue) target).compute();
                case 28:
                    Context context2 = AppContextHolder.context;
                    // The application context must be stored in the holder before this runs;
                    // otherwise this throws.
                    if (context2 == null) {
                        Checks.throwUninitialized("context");
                        throw null;
                    }
                    // Files go into a "transcriptions" directory under the app's external files
                    // directory, which is created if absent.
                    File file = new File(context2.getExternalFilesDir(null), "transcriptions");
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    StorageAction storageAction = (StorageAction) target;
                    // The file name is keyed by id, so id 7 writes "recap_transcription_7.json"
                    // and overwrites any earlier export for that id.
                    File file2 = new File(file, StringBuilders.build(new StringBuilder("recap_transcription_"), storageAction.id, ".json"));
                    JsonFormat jsonFormat = LanguageCountryMap.countryCache;
                    jsonFormat.getClass();
                    FileText.write(file2, jsonFormat.encode((ValueSerializer) StorageAction.Companion.serializer(), storageAction));
                    return file2.getAbsolutePath();
                default:
                    RecapViewModel recapViewModel = (RecapViewModel) target;
                    recapViewModel.reset();
                    EncodingSession encodingSession = recapViewModel.session;
                    // The native FFmpeg cancel is sent only while the session is running.
                    if (encodingSession != null && encodingSession.state == SessionState.RUNNING) {
                        FFmpegKitConfig.nativeFFmpegCancel(encodingSession.sessionId);
                    }
                    // The export file is removed only after the job is cancelled, and only if it
                    // exists.
                    recapViewModel.exportJob.cancel(null);
                    File file3 = recapViewModel.exportFile;
                    if (Checks.areEqual(file3 != null ? Boolean.valueOf(file3.exists()) : null, Boolean.TRUE)) {
                        File file4 = recapViewModel.exportFile;
                        if (file4 != null) {
                            file4.delete();
                        }
                    }
                    // Status returns to IDLE last, after every cancellation and the file removal.
                    recapViewModel.exportStatus.setValue(ImportStatus.IDLE);
                    return unit;
            }
        } catch (Throwable undeclared) {
            // Checked exceptions, such as the IOExceptions from zip reading, propagate unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is rethrown as is; the return type only
        // lets callers write "throw".
        throw (T) thrown;
    }
}
