/*
 * Creates a Word document through DocxFactory.fromText from the chat title and language, writes it
 * into a recap_ai_chat folder under the app's external files directory, and passes the file to
 * shareFile with the Word MIME type. As a one-argument suspend lambda, create copies the captured
 * context, title, language and question flag into a new instance bound to the given continuation.
 * invoke runs invokeSuspend on that copy and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class ChatDocxExporter extends SuspendLambda implements Function1<Object, Object> {
    public final Context $appContext;
    public final String $chatTitle;
    public final boolean $isQuestion;
    public final String $language;

    public ChatDocxExporter(Context context, String chatTitle, String language, boolean isQuestion, Continuation continuation) {
        super(1, continuation);
        this.$appContext = context;
        this.$chatTitle = chatTitle;
        this.$language = language;
        this.$isQuestion = isQuestion;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ChatDocxExporter(this.$appContext, this.$chatTitle, this.$language, this.$isQuestion, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        ChatDocxExporter exporter = (ChatDocxExporter) create((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        exporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Context context = this.$appContext;
            File file = new File(context.getApplicationContext().getExternalFilesDir(null), "recap_ai_chat");
            // mkdirs returns false when the folder already exists; the result is ignored, so an
            // existing folder is reused.
            file.mkdirs();
            DocxDocument wordWriter = DocxFactory.INSTANCE.fromText(this.$chatTitle, this.$language);
            String safeTitle = ExceptionUtils.toSafeFileName(this.$chatTitle);
            String timestamp = ZonedDateTime.ofInstant(Instant.ofEpochMilli(Instant.now().toEpochMilli()), ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("", Locale.ENGLISH));
            // The prefix depends on isQuestion: with isQuestion true, safe title x and timestamp
            // t, the name is question_recap_ai_chat_x_t.
            String fileName = (this.$isQuestion ? "question_" : "answer_") + "recap_ai_chat_" + safeTitle + "_" + timestamp + "";
            File file2 = new File(file, fileName);
            FileOutputStream word = new FileOutputStream(file2);
            try {
                wordWriter.write(word);
            } catch (Throwable exception) {
                try {
                    throw exception;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(word, exception);
                }
            }
            word.close();
            wordWriter.close();
            String absolutePath = file2.getAbsolutePath();
            ExportTextSupportKt.shareFile(context, new File(absolutePath), "application/vnd.openxmlformats-officedocument.wordprocessingml.document", this.$chatTitle);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Any Throwable, checked or not, leaves through sneakyThrow, so callers see the
            // original exception type rather than a wrapper.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
