/*
 * Forwards each animation frame's float value to an AnimationTarget, together with the fixed
 * offset given at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedFloatListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationTarget target;

    public final float offset;

    public AnimatedFloatListener(AnimationTarget animationTarget, float offset) {
        this.target = animationTarget;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Assumes a float-valued animator; any other value type throws on the cast.
        float value = (Float) valueAnimator.getAnimatedValue();
        this.target.apply(value, this.offset);
    }
}
