/*
 * Wraps a CTSheetViewImpl as an Integer-indexed Function. Opcode 0 reads the selection at that
 * index, 1 inserts a new selection there, and 2 reads a pivot selection. Any other opcode inserts
 * a new pivot selection, and each branch returns the element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;

public final class SheetViewFunction implements Function {
    public final int opcode;
    public final CTSheetViewImpl target;

    public SheetViewFunction(CTSheetViewImpl impl, int i) {
        opcode = i;
        target = impl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (opcode) {
            case 0:
                return target.getSelectionArray((Integer) obj);
            case 1:
                return target.insertNewSelection((Integer) obj);
            case 2:
                return target.getPivotSelectionArray((Integer) obj);
            default:
                return target.insertNewPivotSelection((Integer) obj);
        }
    }
}
