/*
 * Wraps a qA0 property as a one-argument function: invoke passes the receiver to the property's
 * get, and both e() and x() return that same property.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyGetterReference extends AA0 implements mA0 {
    public final qA0 property;

    public PropertyGetterReference(qA0 property) {
            // A null property fails here at construction instead of later, when invoke is called.
            Intrinsics.checkNotNullParameter(property, "property");
            this.property = property;
        }

    @Override
    public final wA0 e() {
            return property;
        }

    @Override
    public final Object invoke(Object receiver) {
            return property.get(receiver);
        }

    @Override
    public final DA0 x() {
            return property;
        }
}
