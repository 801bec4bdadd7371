/*
 * Adapts two static DomImpl helpers to java.util.function.Function: apply calls o0 when kind is 0
 * and k0 for any other kind, passing the stored SOAP part and namespace array.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.SOAPPart;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomFunction implements Function {
   public final int kind;
   public final SOAPPart soapPart;
   public final String[] nameSpaces;

   @Override
   public final Object apply(Object node) {
      // An argument that is not a DomImpl.Dom throws ClassCastException.
      DomImpl.Dom dom = (DomImpl.Dom)node;
      switch (this.kind) {
         case 0:
            return DomImpl.o0(this.soapPart, this.nameSpaces, dom);
         default:
            return DomImpl.k0(this.soapPart, this.nameSpaces, dom);
      }
   }

   public DomFunction(SOAPPart soapPart, String[] nameSpaces, int kind) {
      this.kind = kind;
      this.soapPart = soapPart;
      this.nameSpaces = nameSpaces;
   }
}
