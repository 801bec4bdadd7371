/*
 * On each animation frame, reads the ViewHolder stored in the holder at that moment and
 * invalidates the parent of that holder's view so it redraws. The parent must be a View.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ParentInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Logger3 holder;
    public final View view;

    public ParentInvalidateListener(Logger3 logger3, View view) {
        this.holder = logger3;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewHolder viewHolder = (ViewHolder) this.holder.value;
        ((View) viewHolder.view.getParent()).invalidate();
    }
}
