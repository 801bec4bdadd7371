package unnamed;

import ai.transcription.recorder.voice.summarize.record.RecordService;

import java.io.File;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class RecordingFileCreator extends yx1 implements SuspendFunction2 {
    public final RecordService service;

    public RecordingFileCreator(RecordService recordService, WQ continuation) {
        super(2, continuation);
        this.service = recordService;
    }

    @Override
    public final WQ create(Object obj, WQ continuation) {
        return new RecordingFileCreator(this.service, continuation);
    }

    @Override
    public final Object invoke(Object object, Object obj) {
        return ((RecordingFileCreator) create((HR) object, (WQ) obj)).invokeSuspend(nH1.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IR intrinsics = IR.COROUTINE_SUSPENDED;
        dO0.I(result);
        RecordService recordService = this.service;
        // Under the app-specific external directory, in a recordings subfolder.
        // getExternalFilesDir returns null when that storage is unavailable.
        File recordingsDir = new File(this.service.getExternalFilesDir(null), "recordings");
        // The result is ignored, so an existing directory is fine.
        recordingsDir.mkdirs();
        // hh is a 12-hour clock with no AM/PM marker, so 3 a.m. and 3 p.m. give the same name.
        // Locale.ENGLISH keeps month names English on any device.
        recordService.fileName = StringUtils.concat("recap_audio_recording_", ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("hh-mm-ss-d_MMMM_yyyy", Locale.ENGLISH)), ".m4a");
        File file = new File(recordingsDir, recordService.fileName);
        RecordService recordService2 = this.service;
        String absolutePath = file.getAbsolutePath();
        Uu0.i(absolutePath, "getAbsolutePath(...)");
        // Set before logging, so the log shows the path just built.
        recordService2.savePath = absolutePath;
        Logger2 logger = AppLogger.logger;
        logger.setTag("~!");
        String str = this.service.savePath;
        String str2 = this.service.fileName;
        logger.log("savePath: " + str + " file: " + file + " fileName: " + str2);
        // Only the directory exists at this point; the file itself is not created.
        return file;
    }
}
