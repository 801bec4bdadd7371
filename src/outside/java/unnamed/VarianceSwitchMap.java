/*
 * At class load, builds an array sized to xK1's constant count that maps the INVARIANT,
 * IN_VARIANCE and OUT_VARIANCE ordinals to 1, 2 and 3. Every other slot stays 0, and each caught
 * NoSuchFieldError leaves that constant's slot at 0.
 */
package unnamed;

// Ordinal-to-case table used by switches over xK1.
public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$unnamed$xK1;

    static {
        int[] is = new int[xK1.values().length];
        try {
            is[xK1.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[xK1.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[xK1.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$xK1 = is;
    }
}
