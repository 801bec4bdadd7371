/*
 * Holds three one-element int arrays of fixed ids; enabledState and checkedState carry the same
 * value.
 */
package unnamed;

public abstract class ResourceStateIds {
    public static final int[] enabledState = new int[]{
            16842755
    };

    public static final int[] checkedState = new int[]{
            16842755
    };

    public static final int[] selectedState = new int[]{
            2130969009
    };
}
