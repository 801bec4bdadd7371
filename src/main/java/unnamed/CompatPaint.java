/*
 * A Paint whose variant, fixed at construction, chooses the behaviour of setAlpha and
 * setTextLocales. Variant 0 clamps alpha and ignores text locales, while any other variant defers
 * to Paint.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class CompatPaint extends Paint {

    public final int variant;

    public CompatPaint() {
        this.variant = 0;
    }

    public CompatPaint(int i, int i2) {
        super(i);
        this.variant = i2;
    }

    /**
     * Passes 1 to Paint(int) and installs the given Porter-Duff mode as the transfer mode; the
     * variant is 0.
     */
    public CompatPaint(PorterDuff.Mode mode) {
        super(1);
        this.variant = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private final void applyLocales(LocaleList locales) {
    }

    @Override
    public void setAlpha(int i) {
        switch (this.variant) {
            case 0:
                // Before API 30, alpha is written into the top byte of the colour. For example,
                // 300 clamps to 255, and color 0x00FF0000 becomes 0xFFFF0000, with RGB kept by the
                // 0xFFFFFF mask.
                if (Build.VERSION.SDK_INT < 30) {
                    int color = getColor();
                    PointF point = new PointF();
                    setColor(Math.max(0, Math.min(255, i)) << 24 | (color & 16777215));
                } else {
                    PointF point = new PointF();
                    super.setAlpha(Math.max(0, Math.min(255, i)));
                }
                return;
            default:
                super.setAlpha(i);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (this.variant) {
            case 0:
                // variant 0 ignores text locales
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }
}
