/*
 * Writes one item into an indexed slot of an XMLBeans attribute group: kind 0 stores an
 * attribute-group reference through setAttributeGroupArray, and any other kind stores an attribute
 * through setAttributeArray.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Attribute;
import org.apache.xmlbeans.impl.xb.xsdschema.AttributeGroupRef;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeSetter implements BiConsumer {

    public final int kind;
    public final AttributeGroupImpl target;

    public AttributeSetter(AttributeGroupImpl attributeGroupImpl, int i) {
        this.kind = i;
        this.target = attributeGroupImpl;
    }

    @Override
    public final void accept(Object index, Object item) {
        int i = this.kind;
        // The index must be an Integer and the item must match the type for its kind, or the casts
        // throw ClassCastException.
        int intValue = ((Integer) index).intValue();
        switch (i) {
            case 0:
                AttributeGroupRef attributeGroupRef = (AttributeGroupRef) item;
                this.target.setAttributeGroupArray(intValue, attributeGroupRef);
                return;
            default:
                Attribute attribute = (Attribute) item;
                this.target.setAttributeArray(intValue, attribute);
                return;
        }
    }

}
