/*
 * Mutable path description made of a list of curves, a closed flag and an optional current point.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public boolean closed = false;
    /**
     * Null until setCurrentPoint or the three-argument constructor supplies one.
     */
    public PointF currentPoint;

    /**
     * Reuses an existing PointF, so anyone holding that object sees the new coordinates.
     */
    public final void setCurrentPoint(final float x, final float y) {
        if (this.currentPoint == null) {
            this.currentPoint = new PointF();
        }
        this.currentPoint.set(x, y);
    }

    @Override
    public final String toString() {
        final int size = this.curves.size();
        final StringBuilder sb = new StringBuilder("ShapeData{numCurves=");
        sb.append(size);
        sb.append("closed=");
        sb.append(this.closed);
        sb.append("}");
        return sb.toString();
    }

    public ShapeData(final PointF currentPoint, final boolean closed, final List sequence) {
        this.currentPoint = currentPoint;
        this.closed = closed;
        // Copies the given list, so later changes to the caller's list do not affect curves.
        this.curves = new ArrayList(sequence);
    }

    public ShapeData() {
        this.curves = new ArrayList();
    }
}
