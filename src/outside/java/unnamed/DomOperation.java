/*
 * A Consumer that stores an opcode, a target and an argument, and when given a value passes all
 * three to one static helper chosen by the opcode. Opcodes 0 to 6 cast the value to DomImpl.Dom
 * and call DomImpl methods. Every other opcode casts it to ElementChange and applies it to an
 * ElementStore under an ElementKey. The fields are final, so one instance always performs the same
 * call.
 */
package unnamed;

import java.util.function.Consumer;

import javax.xml.transform.Source;

import org.apache.xmlbeans.impl.soap.Node;
import org.apache.xmlbeans.impl.soap.SOAPElement;
import org.apache.xmlbeans.impl.soap.SOAPHeaderElement;
import org.apache.xmlbeans.impl.soap.SOAPPart;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomOperation implements Consumer {
    public final int opcode;
    public final Object target;
    public final Object argument;

    /**
     * The runtime types of target and argument must match what accept casts them to for this
     * opcode, otherwise accept throws ClassCastException.
     */
    public DomOperation(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixed to opcode 3. The parameters come as (argument, target), and accept hands argument then
     * target as the two strings to element_setAttribute.
     */
    public DomOperation(String argument, String target) {
        opcode = 3;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (opcode) {
            case 0: {
                DomImpl.Dom dom = (DomImpl.Dom) value;
                DomImpl.p((Node) target, (String) argument, dom);
                break;
            }
            case 1: {
                DomImpl.Dom dom = (DomImpl.Dom) value;
                DomImpl.q((Node) target, (SOAPElement) argument, dom);
                break;
            }
            case 2: {
                DomImpl.Dom dom = (DomImpl.Dom) value;
                DomImpl.N((SOAPPart) target, (String) argument, dom);
                break;
            }
            case 3:
                DomImpl.element_setAttribute((DomImpl.Dom) value, (String) argument, (String) target);
                break;
            case 4: {
                DomImpl.Dom dom = (DomImpl.Dom) value;
                DomImpl.u0((SOAPElement) target, (String) argument, dom);
                break;
            }
            case 5: {
                DomImpl.Dom dom = (DomImpl.Dom) value;
                DomImpl.r0((SOAPHeaderElement) target, (String) argument, dom);
                break;
            }
            case 6: {
                DomImpl.Dom dom = (DomImpl.Dom) value;
                DomImpl.X((SOAPPart) target, (Source) argument, dom);
                break;
            }
            // Reached by any opcode outside 0 to 6, negative ones included.
            default: {
                ElementChange change = (ElementChange) value;
                ElementStore.applyChange((ElementStore) target, (ElementKey) argument, change);
                break;
            }
        }
    }
}
