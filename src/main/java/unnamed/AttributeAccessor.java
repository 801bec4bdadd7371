/*
 * Turns an ExtensionTypeImpl into a Function from an Integer index to one attribute operation on
 * it. The operation is fixed once by the kind given to the constructor.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class AttributeAccessor implements Function {
    public final ExtensionTypeImpl target;

    public AttributeAccessor(ExtensionTypeImpl extensionTypeImpl, int i) {
        this.kind = i;
        this.target = extensionTypeImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object t) {
        int i = this.kind;
        int index = ((Integer) t).intValue();
        ExtensionTypeImpl extensionTypeImpl = this.target;
        switch (i) {
            case 0:
                return extensionTypeImpl.getAttributeGroupArray(index);
            case 1:
                return extensionTypeImpl.insertNewAttributeGroup(index);
            case 2:
                return extensionTypeImpl.getAttributeArray(index);
            default:
                return extensionTypeImpl.insertNewAttribute(index);
        }
    }

    public final int kind;
}
