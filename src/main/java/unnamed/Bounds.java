package unnamed;

public final class Bounds {
    public int right;
    public int top;
    public int left;
    public int bottom;


    /**
     * No ordering is enforced, so bottom below top gives a negative height.
     */
    public final int getHeight() {
        return this.bottom - this.top;
    }

    public final int getWidth() {
        return this.right - this.left;
    }
}
