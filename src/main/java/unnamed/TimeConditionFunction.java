/*
 * Exposes the cond list of a CTTLTimeConditionListImpl as an index-taking Function. Opcode 0 reads
 * the cond at the given Integer index, and every other opcode inserts a fresh cond at that index
 * and returns the new element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;

public final class TimeConditionFunction implements Function {
    public final int opcode;
    public final CTTLTimeConditionListImpl target;

    public TimeConditionFunction(CTTLTimeConditionListImpl impl, int i) {
        opcode = i;
        target = impl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (opcode) {
            case 0:
                return target.getCondArray((Integer) obj);
            default:
                return target.insertNewCond((Integer) obj);
        }
    }
}
