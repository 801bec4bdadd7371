/*
 * Corner size that scales with the shorter side of a rectangle by a fixed fraction.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentCornerSize implements qR {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public final float a(RectF rectF) {
        // For a 200 by 80 rect and percent 0.25, the shorter side 80 gives 20.
        return Math.min(rectF.width(), rectF.height()) * this.percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        return this.percent == ((PercentCornerSize) obj).percent;
    }

    @Override
    public final int hashCode() {
        // Hash is built from the boxed percent alone, the one field equals reads.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }
}
