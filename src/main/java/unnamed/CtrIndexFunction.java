/*
 * Adapts one CTRImpl run element to java.util.function.Function, so a stream or lookup can address
 * its children by integer index. The kind fixed at construction selects a single accessor:
 * get…Array(i) returns the existing child at position i, while insertNew…(i) creates a child at
 * position i and returns it. A Function built with an insert kind therefore changes the document
 * each time it is applied.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class CtrIndexFunction implements Function {
    /**
     * Kinds 0 to 28 map to the cases below, and every other value, negatives included, falls to
     * the year-short insert.
     */
    public final int kind;
    public final CTRImpl impl;

    public CtrIndexFunction(CTRImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(final Object o) {
        // Each branch unboxes the argument, so a non-Integer input throws ClassCastException and
        // null throws NullPointerException before the element is touched.
        switch (kind) {
            case 0: {
                return this.impl.getTabArray(((Integer) o).intValue());
            }
            case 1: {
                return this.impl.getFootnoteReferenceArray(((Integer) o).intValue());
            }
            case 2: {
                return this.impl.getSoftHyphenArray(((Integer) o).intValue());
            }
            case 3: {
                // Applying kind 3 to 0 inserts a new footnote reference as the first one in the
                // run and shifts the existing ones up by one index.
                return this.impl.insertNewFootnoteReference(((Integer) o).intValue());
            }
            case 4: {
                return this.impl.getMonthLongArray(((Integer) o).intValue());
            }
            case 5: {
                return this.impl.insertNewMonthLong(((Integer) o).intValue());
            }
            case 6: {
                return this.impl.getInstrTextArray(((Integer) o).intValue());
            }
            case 7: {
                return this.impl.insertNewInstrText(((Integer) o).intValue());
            }
            case 8: {
                return this.impl.getFldCharArray(((Integer) o).intValue());
            }
            case 9: {
                return this.impl.insertNewFldChar(((Integer) o).intValue());
            }
            case 10: {
                return this.impl.getContentPartArray(((Integer) o).intValue());
            }
            case 11: {
                return this.impl.insertNewSoftHyphen(((Integer) o).intValue());
            }
            case 12: {
                return this.impl.insertNewContentPart(((Integer) o).intValue());
            }
            case 13: {
                return this.impl.getRubyArray(((Integer) o).intValue());
            }
            case 14: {
                return this.impl.insertNewRuby(((Integer) o).intValue());
            }
            case 15: {
                return this.impl.getSeparatorArray(((Integer) o).intValue());
            }
            case 16: {
                return this.impl.insertNewSeparator(((Integer) o).intValue());
            }
            case 17: {
                return this.impl.getDayShortArray(((Integer) o).intValue());
            }
            case 18: {
                return this.impl.insertNewDayShort(((Integer) o).intValue());
            }
            case 19: {
                return this.impl.getDayLongArray(((Integer) o).intValue());
            }
            case 20: {
                return this.impl.insertNewDayLong(((Integer) o).intValue());
            }
            case 21: {
                return this.impl.getCrArray(((Integer) o).intValue());
            }
            case 22: {
                return this.impl.insertNewCr(((Integer) o).intValue());
            }
            case 23: {
                return this.impl.getDrawingArray(((Integer) o).intValue());
            }
            case 24: {
                return this.impl.getSymArray(((Integer) o).intValue());
            }
            case 25: {
                return this.impl.insertNewDrawing(((Integer) o).intValue());
            }
            case 26: {
                return this.impl.getContinuationSeparatorArray(((Integer) o).intValue());
            }
            case 27: {
                return this.impl.insertNewContinuationSeparator(((Integer) o).intValue());
            }
            case 28: {
                return this.impl.getYearShortArray(((Integer) o).intValue());
            }
            default: {
                // The default branch inserts, so a mistyped read kind such as 29 adds a year-short
                // element instead of reading one.
                return this.impl.insertNewYearShort(((Integer) o).intValue());
            }
        }
    }
}
