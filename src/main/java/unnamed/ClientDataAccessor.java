/*
 * Adapts a CTClientDataImpl to a Function from an Integer index to one element of its repeated
 * children, with the child list and operation fixed by kind at construction. Kinds split into
 * three access styles: xget calls return the XML-typed element, get calls return the plain value,
 * and insertNew calls create a fresh element at that position and return it.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

public final class ClientDataAccessor implements Function {
    public final int kind;
    public final CTClientDataImpl clientData;

    public ClientDataAccessor(CTClientDataImpl clientData, int kind) {
        this.kind = kind;
        this.clientData = clientData;
    }
    @Override
    public final Object apply(Object index) {
        // The argument must be a non-null Integer; each case passes it unchanged as the position.
        int intValue = (Integer) index;
        switch (kind){
            case 0:
                return this.clientData.xgetCancelArray(intValue);
            case 1:
                return this.clientData.insertNewCancel(intValue);
            case 2:
                return this.clientData.xgetScriptLocationArray(intValue);
            case 3:
                return this.clientData.insertNewScriptLocation(intValue);
            case 4:
                return this.clientData.getRowArray(intValue);
            case 5:
                return this.clientData.xgetVisibleArray(intValue);
            case 6:
                return this.clientData.insertNewVisible(intValue);
            case 7:
                return this.clientData.getSelTypeArray(intValue);
            case 8:
                return this.clientData.getAutoPictArray(intValue);
            case 9:
                return this.clientData.xgetFmlaTxbxArray(intValue);
            case 10:
                return this.clientData.insertNewFmlaTxbx(intValue);
            case 11:
                return this.clientData.xgetLockedArray(intValue);
            case 12:
                return this.clientData.insertNewLocked(intValue);
            case 13:
                return this.clientData.xgetVScrollArray(intValue);
            case 14:
                return this.clientData.insertNewVScroll(intValue);
            case 15:
                return this.clientData.getRecalcAlwaysArray(intValue);
            // Kind 16 inserts a Default element, the only child here with no matching read case.
            case 16:
                return this.clientData.insertNewDefault(intValue);
            case 17:
                return this.clientData.getScriptLocationArray(intValue);
            case 18:
                return this.clientData.getCancelArray(intValue);
            case 19:
                return this.clientData.xgetDDEArray(intValue);
            // Every kind above 19, and any negative kind, inserts a DDE element, so an unexpected
            // kind still returns something rather than failing.
            default:
                return this.clientData.insertNewDDE(intValue);
        }
    }
}
