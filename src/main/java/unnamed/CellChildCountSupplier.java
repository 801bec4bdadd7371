/*
 * Counts one kind of child element inside a structured-document-tag cell content object, the kind
 * being fixed by the selector given at construction. Each get call asks the cell again, so the
 * boxed Integer it returns reflects the cell's contents at call time, not at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

public final class CellChildCountSupplier implements Supplier {

    /**
     * Chooses which array is counted: 0 to 26 map to the explicit cases, and every other value,
     * negatives included, falls through to the move-from range-start count.
     */
    public final int selector;
    public final CTSdtContentCellImpl cell;
    public CellChildCountSupplier(CTSdtContentCellImpl cell, int selector) {
        this.selector = selector;
        this.cell = cell;
    }
    @Override
    public final Object get() {
        // Twenty-seven explicit cases plus the default cover twenty-eight child arrays. The int
        // size is autoboxed because Supplier is used raw and get returns Object.
        switch (selector) {
            case 0:
                return cell.sizeOfMoveToRangeEndArray();
            case 1:
                return cell.sizeOfCustomXmlArray();
            case 2:
                return cell.sizeOfBookmarkEndArray();
            case 3:
                return cell.sizeOfCustomXmlDelRangeEndArray();
            case 4:
                return cell.sizeOfCustomXmlMoveToRangeEndArray();
            case 5:
                return cell.sizeOfProofErrArray();
            case 6:
                return cell.sizeOfCommentRangeStartArray();
            case 7:
                return cell.sizeOfCustomXmlMoveFromRangeEndArray();
            case 8:
                return cell.sizeOfMoveFromArray();
            case 9:
                return cell.sizeOfCustomXmlMoveToRangeStartArray();
            case 10:
                return cell.sizeOfDelArray();
            case 11:
                return cell.sizeOfMoveToArray();
            case 12:
                return cell.sizeOfOMathArray();
            case 13:
                return cell.sizeOfCommentRangeEndArray();
            case 14:
                return cell.sizeOfCustomXmlInsRangeEndArray();
            case 15:
                return cell.sizeOfCustomXmlDelRangeStartArray();
            case 16:
                return cell.sizeOfSdtArray();
            case 17:
                return cell.sizeOfMoveToRangeStartArray();
            case 18:
                return cell.sizeOfPermEndArray();
            case 19:
                return cell.sizeOfTcArray();
            case 20:
                return cell.sizeOfBookmarkStartArray();
            case 21:
                return cell.sizeOfCustomXmlInsRangeStartArray();
            case 22:
                return cell.sizeOfMoveFromRangeEndArray();
            case 23:
                return cell.sizeOfCustomXmlMoveFromRangeStartArray();
            case 24:
                return cell.sizeOfInsArray();
            case 25:
                return cell.sizeOfOMathParaArray();
            case 26:
                return cell.sizeOfPermStartArray();
            // Reached for selector 27 and for any out-of-range value, so a wrong selector quietly
            // returns this count instead of failing.
            default:
                return cell.sizeOfMoveFromRangeStartArray();
        }
    }

}
