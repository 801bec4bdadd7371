/*
 * Supplies on demand the current count of one kind of child element in a WordprocessingML table
 * cell, with the kind chosen by an index fixed at construction. get reads the count from the
 * CTTcImpl at each call and boxes it as an Integer, so the result reflects changes made after the
 * supplier was built. Indexes 0 to 28 each select one sizeOf...Array method. Every other value,
 * negative or above 28, falls to the moveFrom count.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

/**
 * Raw Supplier, so callers receive Object and must cast it to Integer.
 */
public final class TableCellSizeSupplier implements Supplier {
    public final int index;
    public final CTTcImpl impl;

    public TableCellSizeSupplier(CTTcImpl cTTcImpl, int i) {
        this.index = i;
        this.impl = cTTcImpl;
    }

    @Override
    public final Object get() {
        // Example: index 26 returns sizeOfPArray(), so a cell holding two paragraphs and one table
        // gives 2 here and 1 for index 4.
        switch (this.index) {
            case 0:
                return Integer.valueOf(this.impl.sizeOfCustomXmlMoveToRangeStartArray());
            case 1:
                return Integer.valueOf(this.impl.sizeOfMoveToRangeStartArray());
            case 2:
                return Integer.valueOf(this.impl.sizeOfCustomXmlArray());
            case 3:
                return Integer.valueOf(this.impl.sizeOfMoveToArray());
            case 4:
                return Integer.valueOf(this.impl.sizeOfTblArray());
            case 5:
                return Integer.valueOf(this.impl.sizeOfOMathArray());
            case 6:
                return Integer.valueOf(this.impl.sizeOfCommentRangeStartArray());
            case 7:
                return Integer.valueOf(this.impl.sizeOfCustomXmlDelRangeStartArray());
            case 8:
                return Integer.valueOf(this.impl.sizeOfCustomXmlDelRangeEndArray());
            case 9:
                return Integer.valueOf(this.impl.sizeOfProofErrArray());
            case 10:
                return Integer.valueOf(this.impl.sizeOfAltChunkArray());
            case 11:
                return Integer.valueOf(this.impl.sizeOfMoveToRangeEndArray());
            case 12:
                return Integer.valueOf(this.impl.sizeOfCustomXmlMoveFromRangeEndArray());
            case 13:
                return Integer.valueOf(this.impl.sizeOfCustomXmlMoveFromRangeStartArray());
            case 14:
                return Integer.valueOf(this.impl.sizeOfPermStartArray());
            case 15:
                return Integer.valueOf(this.impl.sizeOfDelArray());
            case 16:
                return Integer.valueOf(this.impl.sizeOfPermEndArray());
            case 17:
                return Integer.valueOf(this.impl.sizeOfCommentRangeEndArray());
            case 18:
                return Integer.valueOf(this.impl.sizeOfMoveFromRangeEndArray());
            case 19:
                return Integer.valueOf(this.impl.sizeOfBookmarkEndArray());
            case 20:
                return Integer.valueOf(this.impl.sizeOfOMathParaArray());
            case 21:
                return Integer.valueOf(this.impl.sizeOfCustomXmlInsRangeEndArray());
            case 22:
                return Integer.valueOf(this.impl.sizeOfBookmarkStartArray());
            case 23:
                return Integer.valueOf(this.impl.sizeOfInsArray());
            case 24:
                return Integer.valueOf(this.impl.sizeOfMoveFromRangeStartArray());
            case 25:
                return Integer.valueOf(this.impl.sizeOfCustomXmlInsRangeStartArray());
            case 26:
                return Integer.valueOf(this.impl.sizeOfPArray());
            case 27:
                return Integer.valueOf(this.impl.sizeOfCustomXmlMoveToRangeEndArray());
            case 28:
                return Integer.valueOf(this.impl.sizeOfSdtArray());
            // The default branch serves index 29 and any value outside 0 to 28, so an unlisted
            // index still returns a count instead of throwing.
            default:
                return Integer.valueOf(this.impl.sizeOfMoveFromArray());
        }
    }
}
