/*
 * Time-cycle attribute that pushes a computed progress value into a view. A MotionLayout gets it
 * through setProgress directly. Any other view gets it through a reflective public
 * setProgress(float) call. The method returns the inherited flag d in every case except when
 * reflection has already failed.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewTimeCycleProgress extends fN1 {
    public boolean methodUnavailable = false;

    @Override
    public final boolean b(float f, long j, yg1 cycleState, View view) {
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(a(f, j, cycleState, view));
        } else {
            // Set once the view turned out to have no setProgress(float)
            if (this.methodUnavailable) {
                return false;
            }
            Method method = null;
            try {
                // getMethod finds only public methods, including inherited ones. The lookup is
                // repeated on every call until it fails once.
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException ignored) {
                // The flag belongs to the instance, not to a view class. After one failure, even a
                // later view that has setProgress makes this method return false.
                this.methodUnavailable = true;
            }
            if (method != null) {
                try {
                    method.invoke(view, Float.valueOf(a(f, j, cycleState, view)));
                } catch (IllegalAccessException e) {
                    // Failures during the reflective call are logged rather than rethrown, and the
                    // method still returns d.
                    Log.e("ViewTimeCycle", "unable to setProgress", e);
                } catch (InvocationTargetException e2) {
                    Log.e("ViewTimeCycle", "unable to setProgress", e2);
                }
            }
        }
        return this.d;
    }
}
