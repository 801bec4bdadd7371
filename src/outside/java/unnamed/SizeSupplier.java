/*
 * A Supplier that reports how many children of one kind an XMLBeans Office Open XML object holds,
 * with the object and a kind code fixed at construction. Each get call casts the target to the
 * class that kind expects and calls its sizeOf...Array method, boxing the int as Integer. The
 * count is therefore read fresh on every call rather than cached. Kinds 0 to 28 have their own
 * cases, and any other value falls to the customer-data list case.
 */
package unnamed;

import com.microsoft.schemas.compatibility.impl.AlternateContentDocumentImpl;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentAuthorListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCustomerDataListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAuthorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAutoFilterImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBordersImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTConditionalFormattingImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTControlsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomPropertiesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTAbstractNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTColumnsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;

/**
 * The raw Supplier type means callers receive Object and must cast the result, which is an Integer
 * for every case except possibly kind 1.
 */
public final class SizeSupplier implements Supplier {
    public final int kind;
    public final Object target;

    /**
     * Parameter order is (target, kind), the reverse of the field order. Pairing a target with the
     * wrong kind only fails later, in get, as a ClassCastException.
     */
    public SizeSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // sizeOfChoiceArray returns an int that is autoboxed here, giving the same Integer
                // result that the explicit Integer.valueOf gives in the other cases.
                return ((AlternateContentDocumentImpl.AlternateContentImpl) target).sizeOfChoiceArray();
            case 1:
                // The only case that reads a stored field instead of calling a size method, so its
                // value is whatever the holder last recorded.
                return ((CountHolder) target).count;
            case 2:
                return Integer.valueOf(((CTAbstractNumImpl) target).sizeOfLvlArray());
            case 3:
                return Integer.valueOf(((CTAuthorsImpl) target).sizeOfAuthorArray());
            case 4:
                return Integer.valueOf(((CTAutoFilterImpl) target).sizeOfFilterColumnArray());
            case 5:
                return Integer.valueOf(((CTBookViewsImpl) target).sizeOfWorkbookViewArray());
            case 6:
                return Integer.valueOf(((CTBordersImpl) target).sizeOfBorderArray());
            case 7:
                return Integer.valueOf(((CTCacheFieldImpl) target).sizeOfMpMapArray());
            case 8:
                return Integer.valueOf(((CTCacheFieldsImpl) target).sizeOfCacheFieldArray());
            case 9:
                return Integer.valueOf(((CTCalcChainImpl) target).sizeOfCArray());
            case 10:
                return Integer.valueOf(((CTCellStyleXfsImpl) target).sizeOfXfArray());
            case 11:
                return Integer.valueOf(((CTCellWatchesImpl) target).sizeOfCellWatchArray());
            case 12:
                // Same method name as kind 10, but on the cell-format list rather than the
                // cell-style-format list, so the two kinds are not interchangeable.
                return Integer.valueOf(((CTCellXfsImpl) target).sizeOfXfArray());
            case 13:
                return Integer.valueOf(((CTCfRuleImpl) target).sizeOfFormulaArray());
            case 14:
                return Integer.valueOf(((CTColFieldsImpl) target).sizeOfFieldArray());
            case 15:
                return Integer.valueOf(((CTColsImpl) target).sizeOfColArray());
            case 16:
                // CTColumnsImpl is the word-processing columns type, distinct from the spreadsheet
                // CTColsImpl used by kind 15.
                return Integer.valueOf(((CTColumnsImpl) target).sizeOfColArray());
            case 17:
                return Integer.valueOf(((CTCommentAuthorListImpl) target).sizeOfCmAuthorArray());
            case 18:
                return Integer.valueOf(((CTCommentListImpl) target).sizeOfCommentArray());
            case 19:
                // Written fully qualified because the simple name CTCommentListImpl is already
                // imported from the spreadsheet package for kind 18. This is the presentation
                // comment list, counted by sizeOfCmArray.
                return Integer.valueOf(((org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl) target).sizeOfCmArray());
            case 20:
                return Integer.valueOf(((CTCommentsImpl) target).sizeOfCommentArray());
            case 21:
                return Integer.valueOf(((CTConditionalFormattingImpl) target).sizeOfCfRuleArray());
            case 22:
                return Integer.valueOf(((CTConnectionSiteListImpl) target).sizeOfCxnArray());
            case 23:
                return Integer.valueOf(((CTControlsImpl) target).sizeOfControlArray());
            case 24:
                return Integer.valueOf(((CTCustSplitImpl) target).sizeOfSecondPiePtArray());
            case 25:
                return Integer.valueOf(((CTCustomPropertiesImpl) target).sizeOfCustomPrArray());
            case 26:
                return Integer.valueOf(((CTCustomSheetViewsImpl) target).sizeOfCustomSheetViewArray());
            case 27:
                return Integer.valueOf(((CTCustomWorkbookViewsImpl) target).sizeOfCustomWorkbookViewArray());
            case 28:
                return Integer.valueOf(((CTCustomXmlPrImpl) target).sizeOfAttrArray());
            // Catches kind 29 and every unlisted value, negative ones included. A mistyped kind
            // therefore shows up here as a ClassCastException unless the target really is a
            // customer-data list.
            default:
                return Integer.valueOf(((CTCustomerDataListImpl) target).sizeOfCustDataArray());
        }
    }
}
