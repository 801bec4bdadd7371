/*
 * Connects an Activity to lifecycle reporting: dispatchEvent forwards an event to the activity's
 * lifecycle object, and installLifecycleFragment adds a reporting fragment to the activity once.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

public abstract class LifecycleUtils {
    public static void dispatchEvent(Activity activity, RE0 event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Does nothing unless the activity is an aF0 and its lifecycle is an fF0.
        if (activity instanceof aF0) {
            M lifecycle = ((aF0) activity).i();
            if (lifecycle instanceof fF0) {
                ((fF0) lifecycle).t1(event);
            }
        }
    }

    public static void installLifecycleFragment(Activity activity) {
        // The callbacks are registered only on API 29 and above, while the fragment check below
        // runs on every level.
        if (Build.VERSION.SDK_INT >= 29) {
            rh1.a.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new rh1.a());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup stops repeated calls from adding a second fragment, and
        // executePendingTransactions applies the add right away rather than later.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new rh1(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }
}
