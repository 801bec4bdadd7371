/*
 * Shows an Android toast from a coroutine, preferring a string resource id over literal text and
 * doing nothing when both are absent. create copies the four captured values into a fresh instance
 * for each run. invoke builds one through create and runs its body at once. invokeSuspend does the
 * work without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.widget.Toast;

public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer messageResId;
    public final String message;
    public final Context context;
    public final int duration;

    public ShowToastCoroutine(Integer messageResId, String message, Context context, int duration, Continuation completion) {
        super(2, completion);
        this.messageResId = messageResId;
        this.message = message;
        this.context = context;
        this.duration = duration;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowToastCoroutine(this.messageResId, this.message, this.context, this.duration, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowToastCoroutine coroutine = (ShowToastCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure, before any toast is built.
        ResultKt.throwOnFailure(result);
        Unit unit = Unit.INSTANCE;
        Toast toast;
        // A non-null messageResId wins even when message is also set; message is used only when
        // the id is null.
        if (this.messageResId == null) {
            if (this.message != null) {
                // Uses the application context, so the toast is tied to the app rather than to the
                // passed context.
                toast = Toast.makeText(this.context.getApplicationContext(), (CharSequence)this.message, this.duration);
                toast.setGravity(80, 0, 0);
                toast.show();
            }
            return unit;
        }
        toast = Toast.makeText(this.context.getApplicationContext(), this.messageResId.intValue(), this.duration);
        toast.setGravity(80, 0, 0);
        toast.show();
        return unit;
    }
}
