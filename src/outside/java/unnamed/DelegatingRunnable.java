/*
 * Runs one deferred action on an AnimatedDrawable. Kind 0 calls playAnimation, and every other
 * kind calls resumeAnimation.
 */
package unnamed;

public final class DelegatingRunnable implements PendingTask {
    public final int kind;
    public final AnimatedDrawable target;

    public DelegatingRunnable(AnimatedDrawable animatedDrawable, int i) {
        this.kind = i;
        this.target = animatedDrawable;
    }

    @Override // unnamed.PendingTask
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.playAnimation();
                return;
            default:
                this.target.resumeAnimation();
                return;
        }
    }
}
