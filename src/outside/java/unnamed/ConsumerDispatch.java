/*
 * Packs many single-argument actions into one Consumer, chosen by kind at construction and applied
 * to the stored target. Most cases read the argument as a boxed Integer index and remove the child
 * at that index from an XMLBeans element. The rest add the argument to a set, a collection or an
 * ItemSink, or pass target and argument to a static helper. The target is cast inside each case,
 * so pairing a kind with a target of another type fails with ClassCastException only when accept
 * runs, not at construction.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.CellTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ShapesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.xmlbeans.impl.soap.SOAPElement;
import org.apache.xmlbeans.impl.soap.SOAPPart;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.apache.xmlbeans.impl.tool.CodeGenUtil;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

public final class ConsumerDispatch implements Consumer {
    /**
     * Nothing here ties kind to target; the caller must pass the target type that kind's case
     * casts to.
     */
    public ConsumerDispatch(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            // In the removal cases the index counts only the element's children of the named type,
            // as they stand at the time of the call.
            case 0:
                int tabIndex = ((Integer)obj).intValue();
                ((CTTabsImpl)target).removeTab(tabIndex);
                break;

            case 1:
                int gridColIndex = ((Integer)obj).intValue();
                ((CTTblGridBaseImpl)target).removeGridCol(gridColIndex);
                break;

            case 2:
                int paragraphIndex = ((Integer)obj).intValue();
                ((CTTextBodyImpl)target).removeP(paragraphIndex);
                break;

            case 3:
                int tabStopIndex = ((Integer)obj).intValue();
                ((CTTextTabStopListImpl)target).removeTab(tabStopIndex);
                break;

            case 4:
                int recoveryIndex = ((Integer)obj).intValue();
                ((CTWorkbookImpl)target).removeFileRecoveryPr(recoveryIndex);
                break;

            case 5:
                int refByIndex = ((Integer)obj).intValue();
                ((CellTypeImpl)target).removeRefBy(refByIndex);
                break;

            case 6:
                // Here the target is a StringBuilder and the argument a String, and both are
                // handed to CodeGenUtil.a.
                String s = (String)obj;
                CodeGenUtil.a((StringBuilder)target, s);
                break;

            case 7:
                int connectIndex = ((Integer)obj).intValue();
                ((ConnectsTypeImpl)target).removeConnect(connectIndex);
                break;

            case 8:
                // Cases 8 to 10 take a DomImpl.Dom argument; case 9 alone passes the target on
                // without a cast.
                DomImpl.Dom partDom = (DomImpl.Dom)obj;
                DomImpl.T((SOAPPart)target, partDom);
                break;

            case 9:
                DomImpl.Dom dataDom = (DomImpl.Dom)obj;
                DomImpl.impl_saajCallback_setSaajData(dataDom, target);
                break;

            case 10:
                DomImpl.Dom dom = (DomImpl.Dom)obj;
                DomImpl.l0((SOAPElement)target, dom);
                break;

            case 11:
                int locationIndex = ((Integer)obj).intValue();
                ((DownloadedSchemaEntryImpl)target).removeSchemaLocation(locationIndex);
                break;

            case 12:
                int entryIndex = ((Integer)obj).intValue();
                ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl)target).removeEntry(entryIndex);
                break;

            case 13:
                int interfaceIndex = ((Integer)obj).intValue();
                ((ExtensionconfigImpl)target).removeInterface(interfaceIndex);
                break;

            case 14:
                // put receives the argument as key with a null value. size is raised here after
                // every put, so it counts each accept call in this case whether or not the key was
                // new.
                ItemSink sink = (ItemSink)target;
                sink.put(obj, null);
                sink.size++;
                break;

            case 15:
                int fieldIndex = ((Integer)obj).intValue();
                ((KeybaseImpl)target).removeField(fieldIndex);
                break;

            case 16:
                int pageIndex = ((Integer)obj).intValue();
                ((PagesTypeImpl)target).removePage(pageIndex);
                break;

            case 17:
                // Adding to a Set ignores an entry already present, so a duplicate leaves the
                // target unchanged.
                SetEntry entry = (SetEntry)obj;
                ((Set)target).add(entry);
                break;

            case 18:
                // Adds every element of the argument collection; a null collection throws
                // NullPointerException.
                Collection addedItems = (Collection)obj;
                ((HashSet)target).addAll(addedItems);
                break;

            case 19:
            	// Unlike the set cases, a plain Collection target may keep duplicates, depending
            	// on its type.
            	Item item = (Item)obj;
                Collection collection = (Collection)target;
                collection.add(item);
                break;

            case 20:
                int shapeIndex = ((Integer)obj).intValue();
                ((ShapesTypeImpl)target).removeShape(shapeIndex);
                break;

            case 21:
                int styleSheetIndex = ((Integer)obj).intValue();
                ((StyleSheetsTypeImpl)target).removeStyleSheet(styleSheetIndex);
                break;

            case 22:
                int fileIndex = ((Integer)obj).intValue();
                ((TestCaseImpl.FilesImpl)target).removeFile(fileIndex);
                break;

            case 23:
                int testIndex = ((Integer)obj).intValue();
                ((TestsDocumentImpl.TestsImpl)target).removeTest(testIndex);
                break;

            case 24:
                int simpleTypeIndex = ((Integer)obj).intValue();
                ((UnionDocumentImpl.UnionImpl)target).removeSimpleType(simpleTypeIndex);
                break;

            default:
                // Kind 25 and every other unlisted kind end here, which needs a ZipFile target and
                // a ZipArchiveEntry argument for ZipFile.a.
                ZipArchiveEntry zipEntry = (ZipArchiveEntry)obj;
                ZipFile.a((ZipFile)target, zipEntry);
                break;
        }
    }

    /**
     * Selects the case in accept and stays fixed for the life of the object.
     */
    public final int kind;
    /**
     * Shared by all cases, but each case casts it to a different type.
     */
    public final Object target;
}
