/*
 * Wraps one removal on a schema redefine element as a Consumer of Integer positions. Code that
 * yields indexes can then delete that child from the RedefineImpl, and the operation code chooses
 * which child list is affected.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;

public final class RedefineRemover implements Consumer {
    // selects which kind of child element accept() removes
    public final int operation;
    public final RedefineDocumentImpl.RedefineImpl impl;

    public RedefineRemover(RedefineDocumentImpl.RedefineImpl impl, int i) {
        this.operation = i;
        this.impl = impl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // 0 removes attribute groups, 1 complex types, 2 groups, 3 annotations, and any other code
        // removes simple types. obj must be an Integer, or the cast throws.
        switch (this.operation) {
            case 0:
                this.impl.removeAttributeGroup(((Integer) obj).intValue());
                break;
            case 1:
                this.impl.removeComplexType(((Integer) obj).intValue());
                break;
            case 2:
                this.impl.removeGroup(((Integer) obj).intValue());
                break;
            case 3:
                this.impl.removeAnnotation(((Integer) obj).intValue());
                break;
            default:
                this.impl.removeSimpleType(((Integer) obj).intValue());
                break;
        }
    }
}
