/*
 * Prepares the output file for a new audio recording on a RecordService. It makes a "recordings"
 * folder under the service's external files directory and builds a timestamped .m4a name. It
 * writes that name and the file's absolute path back into the service's fileName and savePath,
 * logs them, and returns the File. The body never suspends: create makes a fresh instance for a
 * new continuation, and invoke runs it once.
 */
package unnamed;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import ai.transcription.recorder.voice.summarize.record.RecordService;

import java.io.File;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class RecordingFileCreator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordService service;

    public RecordingFileCreator(RecordService recordService, Continuation continuation) {
        super(2, continuation);
        this.service = recordService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordingFileCreator(this.service, continuation);
    }

    @Override
    public final Object invoke(Object object, Object obj) {
        // The scope argument is only cast; the body does not use it.
        return ((RecordingFileCreator) create((CoroutineScope) object, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure, this rethrows it before any file work happens.
        ResultKt.throwOnFailure(result);
        RecordService recordService = this.service;
        File recordingsDir = new File(this.service.getExternalFilesDir(null), "recordings");
        // mkdirs leaves an existing folder as it is; the result is not used, and the File is built
        // either way.
        recordingsDir.mkdirs();
        // hh is a 12-hour clock with no AM/PM field. The month is spelled in English whatever the
        // device locale, and the time uses the system default zone.
        recordService.fileName = "recap_audio_recording_" + ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("hh-mm-ss-d_MMMM_yyyy", Locale.ENGLISH)) + ".m4a";
        File file = new File(recordingsDir, recordService.fileName);
        RecordService recordService2 = this.service;
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        // savePath must be set before the log line below, which reads it back from the service.
        recordService2.savePath = absolutePath;
        AppLogger logger = AppLogger.logger;
        logger.setTag("~!");
        String str = this.service.savePath;
        String str2 = this.service.fileName;
        logger.log("savePath: " + str + " file: " + file + " fileName: " + str2);
        return file;
    }
}
