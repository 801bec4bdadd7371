/*
 * Maps each ConflictType ordinal to a fixed case number from 1 to 3 for switches. Unlisted
 * constants stay 0, and a constant missing at runtime is skipped through the caught
 * NoSuchFieldError.
 */
package unnamed;

public abstract class ConflictTypeSwitchMap {

    public static final int[] $SwitchMap$unnamed$ConflictType = new int[ConflictType.values().length];

    static {
        try {
            $SwitchMap$unnamed$ConflictType[ConflictType.OUT_IN_IN_POSITION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ConflictType[ConflictType.IN_IN_OUT_POSITION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ConflictType[ConflictType.NO_CONFLICT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
