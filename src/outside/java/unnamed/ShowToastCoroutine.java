package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ShowToastCoroutine extends yx1 implements Nj0 {
    public final Integer messageResId;
    public final String message;
    public final Context context;
    public final int duration;

    public ShowToastCoroutine(Integer messageResId, String message, Context context, int duration, WQ completion) {
        // Arity 2 matches invoke(scope, completion).
        super(2, completion);
        this.messageResId = messageResId;
        this.message = message;
        this.context = context;
        this.duration = duration;
    }

    @Override
    public final WQ create(Object value, WQ completion) {
        return new ShowToastCoroutine(this.messageResId, this.message, this.context, this.duration, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Every invoke creates a fresh copy and runs its body directly, so the instance can be
        // launched repeatedly.
        ShowToastCoroutine coroutine = (ShowToastCoroutine) this.create((HR) scope, (WQ) completion);
        nH1 unit = nH1.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IR suspended = IR.COROUTINE_SUSPENDED;
        dO0.I(result);
        nH1 unit = nH1.a;
        Toast toast;
        // messageResId takes priority over message. If both are null, nothing is shown and Unit is
        // still returned.
        if (this.messageResId == null) {
            if (this.message != null) {
                toast = Toast.makeText(this.context.getApplicationContext(), (CharSequence)this.message, this.duration);
                // 80 is Gravity.BOTTOM, so the toast sits at the bottom edge with zero x and y
                // offset.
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
