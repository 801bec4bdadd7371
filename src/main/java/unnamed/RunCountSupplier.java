/*
 * Supplier returning, as a boxed int, how many elements one array of a CTCustomXmlRunImpl holds.
 * Index 0 counts SubDoc, 1 OMathPara, 2 MoveToRangeStart, and any other value MoveFromRangeEnd.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

public final class RunCountSupplier implements Supplier {
    public final int index;
    public final CTCustomXmlRunImpl run;

    public RunCountSupplier(final CTCustomXmlRunImpl run, final int index) {
        this.index = index;
        this.run = run;
    }

    public final Object get() {
        switch (this.index) {
            default: {
                return this.run.sizeOfMoveFromRangeEndArray();
            }
            case 2: {
                return this.run.sizeOfMoveToRangeStartArray();
            }
            case 1: {
                return this.run.sizeOfOMathParaArray();
            }
            case 0: {
                return this.run.sizeOfSubDocArray();
            }
        }
    }
}
