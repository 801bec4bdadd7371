/*
 * Three-argument callback that takes a RecyclerView and two Integer values and does nothing with
 * them.
 */
package unnamed;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewNoOpCallback implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts and intValue calls still throw for wrong types or null integers, and a null
        // view fails the check, before Unit is returned.
        RecyclerView recyclerView = (RecyclerView) obj;
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        return Unit.INSTANCE;
    }
}
