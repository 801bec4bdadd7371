/*
 * Runs as a coroutine body that attaches an info listener and an error listener to the
 * MediaRecorder held by a RecordService. invoke builds a fresh instance with create and runs
 * invokeSuspend at once with Unit as its input. The recorder field is read from the service before
 * each listener is set, so a null recorder is skipped rather than dereferenced.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

import ai.transcription.recorder.voice.summarize.record.RecordService;

import android.media.MediaRecorder;
import kotlin.coroutines.Continuation;

public final class RecordServiceListenerSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordService service;

    public RecordServiceListenerSetup(RecordService recordService, Continuation continuation) {
        super(2, continuation);
        this.service = recordService;
    }

    @Override // unnamed.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; only the service and the new continuation carry over.
        return new RecordServiceListenerSetup(this.service, continuation);
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it resumed with is a failure result.
        ResultKt.throwOnFailure(obj);
        RecordService recordService = this.service;
        MediaRecorder mediaRecorder = recordService.mediaRecorder;
        if (mediaRecorder != null) {
            mediaRecorder.setOnInfoListener(new RecorderInfoListener());
        }
        // Read again instead of reusing the first value, so the error listener goes onto whatever
        // recorder the service holds at this point.
        MediaRecorder mediaRecorder2 = recordService.mediaRecorder;
        if (mediaRecorder2 != null) {
            mediaRecorder2.setOnErrorListener(new RecorderErrorListener());
            return Unit.INSTANCE;
        }
        // Without a recorder the body yields null rather than Unit.
        return null;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Passing Unit as the input means throwOnFailure never throws on this path.
        return ((RecordServiceListenerSetup) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
