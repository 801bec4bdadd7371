/*
 * BiConsumer that passes the held byte array, an XmlObjectBase and an Integer to one of two
 * XmlComplexContentImpl helpers chosen by kind.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class XmlValueSetter implements BiConsumer {
   public final int kind;
   public final byte[] bytes;

   public XmlValueSetter(byte[] bArr, int i) {
      this.kind = i;
      this.bytes = bArr;
   }

   @Override
   public final void accept(Object obj, Object obj2) {
      int mode = this.kind;
      // The arguments must be an XmlObjectBase and an Integer, or the casts throw
      // ClassCastException.
      XmlObjectBase xmlObjectBase = (XmlObjectBase)obj;
      Integer integer = (Integer)obj2;
      // Kind 0 calls f; every other kind calls t.
      switch(mode) {
         case 0:
            XmlComplexContentImpl.f(this.bytes, xmlObjectBase, integer);
            break;
         default:
            XmlComplexContentImpl.t(this.bytes, xmlObjectBase, integer);
      }

   }
}
