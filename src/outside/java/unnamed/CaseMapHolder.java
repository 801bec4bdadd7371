/*
 * Maps enum ordinals to fixed case numbers, 1 to 3 for BlankCellPolicy and 1 to 4 for
 * CellValueType, so switches branch on numbers that do not depend on declaration order. Both
 * tables are filled once, in the static initialiser, and an entry left at 0 matches no case.
 */
package unnamed;

/** Ordinal lookup tables for switches over {@link BlankCellPolicy} and {@link CellValueType}. */
public abstract class CaseMapHolder {
    /**
     * Indexed by ordinal and sized from values() when the class loads; for example, if
     * RETURN_NULL_AND_BLANK had ordinal 2, index 2 would hold 1.
     */
    public static final int[] $SwitchMap$unnamed$BlankCellPolicy = new int[BlankCellPolicy.values().length];
    public static final int[] $SwitchMap$unnamed$CellValueType;

    static {
        // A constant missing from the enum at runtime is skipped.
        try {
            $SwitchMap$unnamed$BlankCellPolicy[BlankCellPolicy.RETURN_NULL_AND_BLANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlankCellPolicy[BlankCellPolicy.RETURN_BLANK_AS_NULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlankCellPolicy[BlankCellPolicy.CREATE_NULL_AS_BLANK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CellValueType = new int[CellValueType.values().length];
        try {
            $SwitchMap$unnamed$CellValueType[CellValueType.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellValueType[CellValueType.STRING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellValueType[CellValueType.BOOLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CellValueType[CellValueType.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
