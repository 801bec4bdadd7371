/*
 * BiConsumer that writes one value into a CTClientDataImpl at a given position, with the operation
 * chosen by index at construction. The first argument is the position and must be an Integer. The
 * second is the value, cast to the type the chosen operation takes: STTrueFalseBlank.Enum, String,
 * BigInteger or XmlString. Following the XmlBeans array accessors, set cases replace the element
 * at that position, while insert cases add a new element there and shift later ones back.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

public final class ClientDataSetter implements BiConsumer {
    /**
     * Chooses the operation in accept. Values 0 to 28 each have a case; any other value, including
     * a negative one, uses the default branch, which sets a MoveWithCells element.
     */
    public final int index;
    public final CTClientDataImpl clientData;

    public ClientDataSetter(final CTClientDataImpl clientData, final int index) {
        this.index = index;
        this.clientData = clientData;
    }

    /**
     * A value of the wrong type throws ClassCastException at the cast, before the client data
     * changes. For example, index 18 with (0, BigInteger.TEN) sets the first Max element to 10.
     */
    public final void accept(final Object o, final Object o2) {
        switch (this.index) {
            default: {
                this.clientData.setMoveWithCellsArray((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            // Cases are listed from high to low, but the switch matches by value, so their order
            // has no effect.
            case 28: {
                this.clientData.insertLCT((int)o, (String)o2);
                return;
            }
            case 27: {
                this.clientData.setLCTArray((int)o, (String)o2);
                return;
            }
            case 26: {
                this.clientData.insertMultiSel((int)o, (String)o2);
                return;
            }
            case 25: {
                this.clientData.setMultiSelArray((int)o, (String)o2);
                return;
            }
            case 24: {
                this.clientData.insertInc((int)o, (BigInteger)o2);
                return;
            }
            case 23: {
                this.clientData.setIncArray((int)o, (BigInteger)o2);
                return;
            }
            case 22: {
                // Cases 22 and 7 take an XmlString and use the xset form, which stores the XML
                // value object rather than a plain string.
                this.clientData.xsetFmlaGroupArray((int)o, (XmlString)o2);
                return;
            }
            case 21: {
                this.clientData.insertColored((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 20: {
                this.clientData.setColoredArray((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 19: {
                this.clientData.insertMax((int)o, (BigInteger)o2);
                return;
            }
            case 18: {
                this.clientData.setMaxArray((int)o, (BigInteger)o2);
                return;
            }
            case 17: {
                this.clientData.insertCF((int)o, (String)o2);
                return;
            }
            case 16: {
                this.clientData.setCFArray((int)o, (String)o2);
                return;
            }
            case 15: {
                this.clientData.insertMin((int)o, (BigInteger)o2);
                return;
            }
            case 14: {
                this.clientData.setMinArray((int)o, (BigInteger)o2);
                return;
            }
            case 13: {
                this.clientData.insertScriptExtended((int)o, (String)o2);
                return;
            }
            case 12: {
                this.clientData.setScriptExtendedArray((int)o, (String)o2);
                return;
            }
            case 11: {
                this.clientData.insertVisible((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 10: {
                this.clientData.setVisibleArray((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 9: {
                this.clientData.insertNoThreeD2((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 8: {
                this.clientData.setNoThreeD2Array((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 7: {
                this.clientData.xsetScriptExtendedArray((int)o, (XmlString)o2);
                return;
            }
            case 6: {
                this.clientData.insertLocked((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 5: {
                this.clientData.setLockedArray((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 4: {
                this.clientData.insertWidthMin((int)o, (BigInteger)o2);
                return;
            }
            case 3: {
                this.clientData.setWidthMinArray((int)o, (BigInteger)o2);
                return;
            }
            case 2: {
                this.clientData.insertAutoFill((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 1: {
                this.clientData.insertPrintObject((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 0: {
                this.clientData.setPrintObjectArray((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
        }
    }
}
