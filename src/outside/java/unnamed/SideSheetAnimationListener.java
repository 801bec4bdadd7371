/*
 * Drives a side sheet's margin towards zero while an animator runs. On each animation frame it
 * interpolates from the start margin by the animator's fraction, passes the result to the sheet's
 * SheetEdgeDelegate to apply to the shared layout params, and then asks the content view to lay
 * itself out again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View contentView;
    public final ViewGroup.MarginLayoutParams marginParams;
    public final SideSheetBehavior sideSheet;
    public final int startMargin;

    public SideSheetAnimationListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.sideSheet = sideSheetBehavior;
        this.marginParams = marginLayoutParams;
        this.startMargin = i;
        this.contentView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SheetEdgeDelegate sheetDelegate = this.sideSheet.a;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        int i = this.startMargin;
        ViewGroup.MarginLayoutParams marginLayoutParams = this.marginParams;
        // Moves the margin from its start value towards zero as the animation runs
        int i2 = InterpolationUtils.lerp(i, animatedFraction, 0);
        sheetDelegate.applyMargins(marginLayoutParams, i2);
        // The margin is changed on the existing params object, so without a layout request the new
        // value would not show until some other layout happened.
        this.contentView.requestLayout();
    }
}
