/*
 * Writes one value into an XMLBeans CTVectorImpl at a given position, acting as a BiConsumer whose
 * first argument is the Integer position and second the value. The kind fixed at construction
 * picks both the element type and the operation. set and xset calls replace the element already at
 * that position, while insert calls add a new one there. Each case unboxes or casts the value to
 * the exact type its call takes, so a mismatched value fails with ClassCastException before the
 * vector is touched.
 */
package unnamed;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlFloat;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.XmlUnsignedLong;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.CTVariant;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

public final class ArrayValueSetter implements BiConsumer {
    /**
     * Selects the branch in accept; values 0 to 24 have their own cases, and every other value,
     * negatives included, falls to the bstr default.
     */
    public final int kind;
    public final CTVectorImpl vector;

    public ArrayValueSetter(CTVectorImpl vector, int kind) {
        this.kind = kind;
        this.vector = vector;
    }

    @Override
    public final void accept(Object position, Object value) {
        int kind = this.kind;
        // The position must be a boxed Integer; a null position throws NullPointerException on
        // unboxing.
        int index = ((Integer)position).intValue();
        switch (kind) {
        // Example: kind 0 with position 2 and value 7L replaces the third ui4 element with 7,
        // whereas kind 1 with the same arguments inserts 7 in front of the current third element.
        case 0:
            // ui4 values travel as Long, since the unsigned 32-bit range does not fit in int.
            long ui4Value = ((Long)value).longValue();
            vector.setUi4Array(index, ui4Value);
            break;

        case 1:
            long insertedUi4 = ((Long)value).longValue();
            vector.insertUi4(index, insertedUi4);
            break;

        case 2:
            XmlString lpwstr = (XmlString)value;
            vector.xsetLpwstrArray(index, lpwstr);
            break;

        case 3:
            XmlDateTime filetime = (XmlDateTime)value;
            vector.xsetFiletimeArray(index, filetime);
            break;

        case 4:
            XmlString lpstr = (XmlString)value;
            vector.xsetLpstrArray(index, lpstr);
            break;

        case 5:
            double r8Value = ((Double)value).doubleValue();
            vector.setR8Array(index, r8Value);
            break;

        case 6:
            double insertedR8 = ((Double)value).doubleValue();
            vector.insertR8(index, insertedR8);
            break;

        case 7:
            XmlInt xmlI4 = (XmlInt)value;
            vector.xsetI4Array(index, xmlI4);
            break;

        case 8:
            // ui8 uses BigInteger because unsigned 64-bit values can exceed long.
            BigInteger ui8Value = (BigInteger)value;
            vector.setUi8Array(index, ui8Value);
            break;

        case 9:
            BigInteger insertedUi8 = (BigInteger)value;
            vector.insertUi8(index, insertedUi8);
            break;

        case 10:
            XmlUnsignedLong xmlUi8 = (XmlUnsignedLong)value;
            vector.xsetUi8Array(index, xmlUi8);
            break;

        case 11:
            XmlDouble xmlR8 = (XmlDouble)value;
            vector.xsetR8Array(index, xmlR8);
            break;

        case 12:
            CTVariant variant = (CTVariant)value;
            vector.setVariantArray(index, variant);
            break;

        case 13:
            long i8Value = ((Long)value).longValue();
            vector.setI8Array(index, i8Value);
            break;

        case 14:
            long insertedI8 = ((Long)value).longValue();
            vector.insertI8(index, insertedI8);
            break;

        case 15:
            // i1 takes a Byte and ui1 a Short, matching the primitive types that the vector's
            // setters accept.
            byte i1Value = ((Byte)value).byteValue();
            vector.setI1Array(index, i1Value);
            break;

        case 16:
            byte insertedI1 = ((Byte)value).byteValue();
            vector.insertI1(index, insertedI1);
            break;

        case 17:
            int i4Value = ((Integer)value).intValue();
            vector.setI4Array(index, i4Value);
            break;

        case 18:
            XmlUnsignedInt xmlUi4 = (XmlUnsignedInt)value;
            vector.xsetUi4Array(index, xmlUi4);
            break;

        case 19:
            int insertedI4 = ((Integer)value).intValue();
            vector.insertI4(index, insertedI4);
            break;

        case 20:
            XmlFloat xmlR4 = (XmlFloat)value;
            vector.xsetR4Array(index, xmlR4);
            break;

        case 21:
            // cy values are passed as String, not as a numeric type.
            String cyValue = (String)value;
            vector.setCyArray(index, cyValue);
            break;

        case 22:
            String insertedCy = (String)value;
            vector.insertCy(index, insertedCy);
            break;

        case 23:
            short ui1Value = ((Short)value).shortValue();
            vector.setUi1Array(index, ui1Value);
            break;

        case 24:
            short insertedUi1 = ((Short)value).shortValue();
            vector.insertUi1(index, insertedUi1);
            break;

        // Reached for kind 25 and for any other unlisted kind; the value must then be an
        // XmlString.
        default:
            XmlString bstr = (XmlString)value;
            vector.xsetBstrArray(index, bstr);
            break;
        }
    }
}
