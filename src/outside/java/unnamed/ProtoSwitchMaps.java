/*
 * Lookup tables from the ordinals of aw0 and td0.a to case numbers 1 to 3 for switch statements.
 * Each array is sized by its enum's value count, and any entry not assigned stays 0.
 */
package unnamed;

public abstract class ProtoSwitchMaps {
    public static final int[] $SwitchMap$unnamed$aw0 = new int[aw0.values().length];
    public static final int[] $SwitchMap$unnamed$td0$a;

    static {
        // Each assignment catches NoSuchFieldError, so a constant missing at run time leaves its
        // slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$unnamed$aw0[aw0.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$aw0[aw0.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$aw0[aw0.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$td0$a = new int[td0.a.values().length];
        try {
            $SwitchMap$unnamed$td0$a[td0.a.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$unnamed$td0$a[td0.a.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$unnamed$td0$a[td0.a.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
    }
}
