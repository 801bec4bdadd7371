/*
 * Replaces the element at a given position in one of the six fill lists of a CTFillStyleListImpl,
 * with the list chosen by an index fixed at construction. Each instance acts as an indexed setter
 * for that one list, and it takes the position and the new fill as untyped arguments.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTNoFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;

public final class FillStyleListSetter implements BiConsumer {
    public final int index;
    public final CTFillStyleListImpl fillList;

    public FillStyleListSetter(CTFillStyleListImpl fillList, int index) {
        this.index = index;
        this.fillList = fillList;
    }

    @Override
    public final void accept(Object position, Object value) {
        int i = this.index;
        int intValue = (Integer) position;
        switch (i) {
            case 0:
                CTSolidColorFillProperties cTSolidColorFillProperties = (CTSolidColorFillProperties) value;
                this.fillList.setSolidFillArray(intValue, cTSolidColorFillProperties);
                return;
            case 1:
                CTBlipFillProperties cTBlipFillProperties = (CTBlipFillProperties) value;
                this.fillList.setBlipFillArray(intValue, cTBlipFillProperties);
                return;
            case 2:
                CTGroupFillProperties cTGroupFillProperties = (CTGroupFillProperties) value;
                this.fillList.setGrpFillArray(intValue, cTGroupFillProperties);
                return;
            case 3:
                CTGradientFillProperties cTGradientFillProperties = (CTGradientFillProperties) value;
                this.fillList.setGradFillArray(intValue, cTGradientFillProperties);
                return;
            case 4:
                CTNoFillProperties cTNoFillProperties = (CTNoFillProperties) value;
                this.fillList.setNoFillArray(intValue, cTNoFillProperties);
                return;
            // Index 5, and any value other than 0 to 4, writes to the pattern fill list.
            default:
                CTPatternFillProperties cTPatternFillProperties = (CTPatternFillProperties) value;
                this.fillList.setPattFillArray(intValue, cTPatternFillProperties);
                return;
        }
    }
}
