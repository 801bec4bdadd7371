/*
 * Maps an Integer index to a child element of a CTSimpleFieldImpl, as a Function whose behaviour
 * is fixed by kind at construction. get cases return the existing child of that type at the index.
 * insertNew cases create an empty child at that index and return it, so applying an insert kind
 * changes the field. Any kind outside 0 to 28 ends in the default, which inserts a new ins
 * element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class SimpleFieldChildFunction implements Function {
    public final int kind;
    public final CTSimpleFieldImpl field;

    public SimpleFieldChildFunction(CTSimpleFieldImpl field, int kind) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        // The argument must be a boxed Integer; it counts only the children of the type chosen by
        // kind.
        int index = ((Integer)obj).intValue();
        switch (kind) {
            case 0:
                // Example: kind 14 with argument 0 returns the first r child, while kind 15 with
                // argument 0 adds a new r in front of it and returns the new one.
                return field.getCommentRangeEndArray(index);

            case 1:
                return field.insertNewCommentRangeEnd(index);

            case 2:
                return field.insertNewMoveFromRangeEnd(index);

            case 3:
                return field.getMoveToRangeEndArray(index);

            case 4:
                return field.insertNewMoveToRangeEnd(index);

            case 5:
                return field.getCustomXmlMoveToRangeStartArray(index);

            case 6:
                return field.insertNewCustomXmlMoveToRangeStart(index);

            case 7:
                return field.insertNewCustomXmlMoveFromRangeEnd(index);

            case 8:
                return field.getHyperlinkArray(index);

            case 9:
                return field.insertNewHyperlink(index);

            case 10:
                return field.getCustomXmlDelRangeEndArray(index);

            case 11:
                return field.insertNewCustomXmlDelRangeEnd(index);

            case 12:
                return field.getSdtArray(index);

            case 13:
                return field.insertNewSdt(index);

            case 14:
                return field.getRArray(index);

            case 15:
                return field.insertNewR(index);

            case 16:
                return field.getSmartTagArray(index);

            case 17:
                return field.insertNewSmartTag(index);

            case 18:
                return field.getOMathArray(index);

            case 19:
                return field.insertNewOMath(index);

            case 20:
                return field.getInsArray(index);

            case 21:
                return field.getCustomXmlMoveFromRangeStartArray(index);

            case 22:
                return field.insertNewCustomXmlMoveFromRangeStart(index);

            case 23:
                return field.getMoveFromRangeStartArray(index);

            case 24:
                return field.insertNewMoveFromRangeStart(index);

            case 25:
                return field.getCustomXmlDelRangeStartArray(index);

            case 26:
                return field.insertNewCustomXmlDelRangeStart(index);

            case 27:
                return field.getOMathParaArray(index);

            case 28:
                return field.insertNewOMathPara(index);

            default:
                return field.insertNewIns(index);
        }
    }
}
