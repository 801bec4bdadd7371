/*
 * Runs one of two actions on a z8, chosen by kind. Kind 0 calls v depending on flag bits in z0 and
 * then resets z0 and y0. Any other kind calls U.showAtLocation on Q and brings Q to full opacity,
 * fading it in only when Z is set and a0 is laid out.
 */
package unnamed;

import android.view.View;

public final class PopupRunnable implements Runnable {
    public final int kind;
    public final z8 owner;

    public PopupRunnable(z8 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        z8 target;
        switch(this.kind) {
            case(0):
                target = this.owner;
                if ((target.z0 & 1) != 0)
                    target.v(0);
                if ((target.z0 & 4096) != 0)
                    this.owner.v(108);
                // Both bit checks read z0 before it is cleared here, so each posted run acts once
                // on the flags present at that moment.
                this.owner.y0 = false;
                this.owner.z0 = 0;
                return;
            default:
                target = this.owner;
                target.U.showAtLocation(target.Q, 55, 0, 0);
                OM1 runningAnimation = this.owner.W;
                // Calls b() on any earlier W before a new fade can replace it.
                if (runningAnimation != null)
                    runningAnimation.b();
                boolean animate = false;
                if (this.owner.Z) {
                    target = this.owner;
                    if (target.a0 != null) {
                        View laidOutView = target.a0;
                        if (laidOutView.isLaidOut()) {
                            animate = true;
                        }
                    }
                }
                // With animate, Q fades from alpha 0 to 1, and the fade is kept in W with an o8
                // listener. Otherwise Q is shown at once at alpha 1 with visibility 0,
                // View.VISIBLE.
                if (animate) {
                    this.owner.Q.setAlpha(0.0F);
                    OM1 fadeIn = SL1.a(this.owner.Q);
                    fadeIn.a(1.0F);
                    this.owner.W = fadeIn;
                    fadeIn.d(new o8(this, 0));
                } else {
                    this.owner.Q.setAlpha(1.0F);
                    this.owner.Q.setVisibility(0);
                }
        }

    }
}
