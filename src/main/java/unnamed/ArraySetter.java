/*
 * Writes one element into an indexed child array of an XmlBeans complex-content object, and is
 * exposed as a BiConsumer of (index, element) so it can be handed to code that supplies such
 * pairs. The constructor fixes both the target object and an integer kind. accept casts the target
 * to the generated implementation class that kind selects, then calls that class's set...Array
 * method with the unboxed index and the cast element. The kind and the runtime class of target
 * must agree, and so must the element's class. If either does not, the first call to accept throws
 * ClassCastException.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.ConnectType;
import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.Extensionconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.DownloadedSchemaEntry;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.FieldDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTStrVal;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableCell;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableCol;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableRow;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextTabStop;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTTLTimeCondition;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFileRecoveryPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSelection;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSingleXmlCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSortCondition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTablePart;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyleElement;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAttr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyle;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabStop;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblGridCol;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

/**
 * Raw BiConsumer: key and value arrive as Object and are only cast inside accept, so wrong types
 * show up when accept runs, never at compile time.
 */
public final class ArraySetter implements BiConsumer {
   /**
    * Chooses the switch branch in accept. Values 0 to 28 each name one target class and array.
    * Every other value, negative ones included, falls to the default branch, which writes a field
    * of a KeybaseImpl.
    */
   public final int kind;
   /**
    * Held as the common XmlComplexContentImpl supertype and cast to the concrete class on every
    * call. Because the field is final, one instance always writes into the same object.
    */
   public final XmlComplexContentImpl target;

   /**
    * No check is made here that kind fits the class of target; a mismatch only surfaces when
    * accept is first called.
    */
   public ArraySetter(XmlComplexContentImpl target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   // Sets the element at the given index of the array selected by kind.
   @Override
   public final void accept(Object key, Object value) {
      int mode = this.kind;
      // The key must be an Integer. A null key fails with NullPointerException on unboxing, and
      // any other type fails with ClassCastException, before any setter is reached.
      int index = ((Integer)key).intValue();
      // Example: with kind 3 and key 0, the target is cast to CTSheetsImpl and element 0 of its
      // sheet array is replaced by the given CTSheet.
      switch(mode) {
      case 0:
         CTRow row = (CTRow)value;
         ((CTSheetDataImpl)this.target).setRowArray(index, row);
         return;
      case 1:
         CTSelection selection = (CTSelection)value;
         ((CTSheetViewImpl)this.target).setSelectionArray(index, selection);
         return;
      case 2:
         CTSheetView sheetView = (CTSheetView)value;
         ((CTSheetViewsImpl)this.target).setSheetViewArray(index, sheetView);
         return;
      case 3:
         CTSheet sheet = (CTSheet)value;
         ((CTSheetsImpl)this.target).setSheetArray(index, sheet);
         return;
      case 4:
         CTSingleXmlCell singleXmlCell = (CTSingleXmlCell)value;
         ((CTSingleXmlCellsImpl)this.target).setSingleXmlCellArray(index, singleXmlCell);
         return;
      case 5:
         CTSlideIdListEntry slideId = (CTSlideIdListEntry)value;
         ((CTSlideIdListImpl)this.target).setSldIdArray(index, slideId);
         return;
      case 6:
         CTSlideMasterIdListEntry slideMasterId = (CTSlideMasterIdListEntry)value;
         ((CTSlideMasterIdListImpl)this.target).setSldMasterIdArray(index, slideMasterId);
         return;
      case 7:
         CTAttr attr = (CTAttr)value;
         ((CTSmartTagPrImpl)this.target).setAttrArray(index, attr);
         return;
      case 8:
         CTSortCondition sortCondition = (CTSortCondition)value;
         ((CTSortStateImpl)this.target).setSortConditionArray(index, sortCondition);
         return;
      case 9:
         // The element type CTRst goes into the si array, so the element's type name and the
         // array's name do not match here.
         CTRst rst = (CTRst)value;
         ((CTSstImpl)this.target).setSiArray(index, rst);
         return;
      case 10:
         CTStrVal strVal = (CTStrVal)value;
         ((CTStrDataImpl)this.target).setPtArray(index, strVal);
         return;
      case 11:
         CTStyle style = (CTStyle)value;
         ((CTStylesImpl)this.target).setStyleArray(index, style);
         return;
      case 12:
         CTTLTimeCondition timeCondition = (CTTLTimeCondition)value;
         ((CTTLTimeConditionListImpl)this.target).setCondArray(index, timeCondition);
         return;
      case 13:
         CTTableColumn tableColumn = (CTTableColumn)value;
         ((CTTableColumnsImpl)this.target).setTableColumnArray(index, tableColumn);
         return;
      case 14:
         // Cases 14 and 22 both call setGridColArray, but on different classes (a drawing table
         // grid and a word processing table grid base), so they take different element types.
         CTTableCol tableCol = (CTTableCol)value;
         ((CTTableGridImpl)this.target).setGridColArray(index, tableCol);
         return;
      case 15:
         CTTableRow tableRow = (CTTableRow)value;
         ((CTTableImpl)this.target).setTrArray(index, tableRow);
         return;
      case 16:
         CTTablePart tablePart = (CTTablePart)value;
         ((CTTablePartsImpl)this.target).setTablePartArray(index, tablePart);
         return;
      case 17:
         CTTableCell tableCell = (CTTableCell)value;
         ((CTTableRowImpl)this.target).setTcArray(index, tableCell);
         return;
      case 18:
         CTTableStyleElement styleElement = (CTTableStyleElement)value;
         ((CTTableStyleImpl)this.target).setTableStyleElementArray(index, styleElement);
         return;
      case 19:
         CTTableStyle tableStyle = (CTTableStyle)value;
         ((CTTableStyleListImpl)this.target).setTblStyleArray(index, tableStyle);
         return;
      case 20:
         // Two unrelated CTTableStyle types are in use: case 19 takes the drawing-markup one and
         // this case the spreadsheet one. The fully qualified name is what tells them apart here.
         org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyle sheetTableStyle = (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyle)value;
         ((CTTableStylesImpl)this.target).setTableStyleArray(index, sheetTableStyle);
         return;
      case 21:
         // Cases 21 and 24 share the method name setTabArray, but they take CTTabStop and
         // CTTextTabStop on different target classes.
         CTTabStop tabStop = (CTTabStop)value;
         ((CTTabsImpl)this.target).setTabArray(index, tabStop);
         return;
      case 22:
         CTTblGridCol tblGridCol = (CTTblGridCol)value;
         ((CTTblGridBaseImpl)this.target).setGridColArray(index, tblGridCol);
         return;
      case 23:
         CTTextParagraph paragraph = (CTTextParagraph)value;
         ((CTTextBodyImpl)this.target).setPArray(index, paragraph);
         return;
      case 24:
         CTTextTabStop textTabStop = (CTTextTabStop)value;
         ((CTTextTabStopListImpl)this.target).setTabArray(index, textTabStop);
         return;
      case 25:
         CTFileRecoveryPr recoveryPr = (CTFileRecoveryPr)value;
         ((CTWorkbookImpl)this.target).setFileRecoveryPrArray(index, recoveryPr);
         return;
      case 26:
         ConnectType connect = (ConnectType)value;
         ((ConnectsTypeImpl)this.target).setConnectArray(index, connect);
         return;
      case 27:
         DownloadedSchemaEntry entry = (DownloadedSchemaEntry)value;
         ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl)this.target).setEntryArray(index, entry);
         return;
      case 28:
         Extensionconfig.Interface configInterface = (Extensionconfig.Interface)value;
         ((ExtensionconfigImpl)this.target).setInterfaceArray(index, configInterface);
         // break has the same effect here as the return used in the other cases, because nothing
         // follows the switch.
         break;
      default:
         // Reached for kind 29 and above and for any negative kind, not only for one extra value.
         // For example, kind -1 also lands here and casts the target to KeybaseImpl.
         FieldDocument.Field field = (FieldDocument.Field)value;
         ((KeybaseImpl)this.target).setFieldArray(index, field);
      }

   }
}
