/*
 * Coroutine body that writes a transcription file locally and turns any exception into a Kotlin
 * Result failure instead of letting it escape. On failure it logs the error, hands it to onError,
 * reports it, and returns null. On success it returns whatever the write action produced.
 */
package unnamed;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class TranscriptFileWriter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SwitchLambda onError;
   public final StorageAction writer;

   public TranscriptFileWriter(SwitchLambda onError, StorageAction writer, Continuation completion) {
      super(2, completion);
      this.onError = onError;
      this.writer = writer;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each start gets a fresh instance that keeps the same callback and writer but is bound to
      // the new completion.
      return new TranscriptFileWriter(this.onError, this.writer, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // scope must be a CoroutineScope, otherwise the cast throws. The body then runs at once with Unit
      // as its resume value.
      return ((TranscriptFileWriter)this.create((kotlinx.coroutines.CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   // Runs the write action; a failure is logged, passed to onError and yields null.
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failed result, so no write is attempted in
      // that case.
      ResultKt.throwOnFailure(result);
      SwitchInvoker writeAction = new SwitchInvoker(this.writer, 28);
      Object outcome;
      try {
         outcome = writeAction.invoke();
      } catch (Throwable e) {
         // Catching Throwable wraps errors as well as exceptions, so the write itself never makes
         // this coroutine fail.
         outcome = ResultKt.createFailure(e);
      }

      Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
      if (error != null) {
         ViewFinder.logError("Failed to write transcription file to local storage on Android", error);
         this.onError.invoke(error);
         ViewFinder.reportError(2, (Object)null, error);
      }

      return outcome instanceof Result.Failure ? null : outcome;
   }
}
