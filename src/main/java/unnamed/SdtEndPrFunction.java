/*
 * Adapts CTSdtEndPrImpl to a Function keyed by an Integer index. Opcode 0 returns the rPr element
 * at that index via getRPrArray, and any other opcode inserts a new rPr there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;

public final class SdtEndPrFunction implements Function {
    public final int opcode;
    public final CTSdtEndPrImpl target;

    public SdtEndPrFunction(CTSdtEndPrImpl impl, int i) {
        opcode = i;
        target = impl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (opcode) {
            case 0:
                return target.getRPrArray((Integer) obj);
            default:
                return target.insertNewRPr((Integer) obj);
        }
    }
}
