/*
 * Returns, on each call, the current size of one child shape list of a CTGroupShapeImpl, picked by
 * an index fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeSizeSupplier implements Supplier {
    public final int index;
    public final CTGroupShapeImpl shape;

    public GroupShapeSizeSupplier(CTGroupShapeImpl shape, int index) {
        this.index = index;
        this.shape = shape;
    }

    @Override
    public final Object get() {
        // Indexes 0 to 4 name one list each; every other value reports the content part list.
        switch (this.index) {
            case 0: return this.shape.sizeOfCxnSpArray();
            case 1: return this.shape.sizeOfGraphicFrameArray();
            case 2: return this.shape.sizeOfGrpSpArray();
            case 3: return this.shape.sizeOfPicArray();
            case 4: return this.shape.sizeOfSpArray();
            default: return this.shape.sizeOfContentPartArray();
        }
    }
}
