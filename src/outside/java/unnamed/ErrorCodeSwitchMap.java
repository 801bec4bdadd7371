/*
 * Gives each of seven Wg0 constants a case number from 1 to 7, stored at the constant's ordinal so
 * a switch can find its case by ordinal. Slots of any other constant stay 0.
 */
package unnamed;

/**
 * Maps the constants of {@link Wg0} to switch case indices.
 */
public abstract class ErrorCodeSwitchMap {
    public static final int[] $SwitchMap$unnamed$Wg0 = new int[Wg0.values().length];

    static {
        // Each assignment has its own guard: if Wg0 lacks that constant, NoSuchFieldError is
        // swallowed and only that slot stays 0, rather than class initialization failing.
        try {
            $SwitchMap$unnamed$Wg0[Wg0.NULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Wg0[Wg0.DIV0.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Wg0[Wg0.VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Wg0[Wg0.REF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Wg0[Wg0.NAME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Wg0[Wg0.NUM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Wg0[Wg0.NA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
