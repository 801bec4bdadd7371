/*
 * Deletes one child element, at the Integer index passed to accept, from the wrapped
 * CTTxbxContentImpl. The opcode fixed at construction chooses which kind of child the index refers
 * to, so a given instance always removes the same kind. Opcodes 0 through 28 each map to a
 * distinct remove method, and any other value removes a permEnd.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

public final class TxbxContentRemover implements Consumer {
    public final int opcode;
    public final CTTxbxContentImpl target;

    public TxbxContentRemover(CTTxbxContentImpl impl, int i) {
        opcode = i;
        target = impl;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts the argument to Integer and unboxes it, so a null argument throws
        // NullPointerException and a non-Integer throws ClassCastException before anything is
        // removed.
        switch (opcode) {
            case 0:
                target.removeTbl((Integer) obj);
                return;
            case 1:
                target.removeCustomXmlInsRangeEnd((Integer) obj);
                return;
            case 2:
                target.removePermStart((Integer) obj);
                return;
            case 3:
                target.removeOMathPara((Integer) obj);
                return;
            case 4:
                target.removeMoveTo((Integer) obj);
                return;
            case 5:
                // The index counts only elements of the chosen kind, not all children: index 0
                // with opcode 5 removes the first sdt child, whatever comes before it.
                target.removeSdt((Integer) obj);
                return;
            case 6:
                target.removeMoveToRangeStart((Integer) obj);
                return;
            case 7:
                target.removeIns((Integer) obj);
                return;
            case 8:
                target.removeCustomXmlMoveFromRangeEnd((Integer) obj);
                return;
            case 9:
                target.removeMoveFrom((Integer) obj);
                return;
            case 10:
                // Range markers have separate start and end opcodes, such as 10 and 27 for
                // customXmlDelRange. Each call makes one remove call, so removing both markers
                // takes two instances, one per opcode.
                target.removeCustomXmlDelRangeStart((Integer) obj);
                return;
            case 11:
                target.removeBookmarkEnd((Integer) obj);
                return;
            case 12:
                target.removeDel((Integer) obj);
                return;
            case 13:
                target.removeProofErr((Integer) obj);
                return;
            case 14:
                target.removeBookmarkStart((Integer) obj);
                return;
            case 15:
                target.removeP((Integer) obj);
                return;
            case 16:
                target.removeOMath((Integer) obj);
                return;
            case 17:
                target.removeMoveFromRangeEnd((Integer) obj);
                return;
            case 18:
                target.removeCustomXmlMoveToRangeStart((Integer) obj);
                return;
            case 19:
                target.removeCustomXmlMoveToRangeEnd((Integer) obj);
                return;
            case 20:
                target.removeMoveFromRangeStart((Integer) obj);
                return;
            case 21:
                target.removeCommentRangeEnd((Integer) obj);
                return;
            case 22:
                target.removeCustomXmlInsRangeStart((Integer) obj);
                return;
            case 23:
                target.removeMoveToRangeEnd((Integer) obj);
                return;
            case 24:
                target.removeAltChunk((Integer) obj);
                return;
            case 25:
                target.removeCustomXml((Integer) obj);
                return;
            case 26:
                target.removeCustomXmlMoveFromRangeStart((Integer) obj);
                return;
            case 27:
                target.removeCustomXmlDelRangeEnd((Integer) obj);
                return;
            case 28:
                target.removeCommentRangeStart((Integer) obj);
                return;
            // Any opcode outside 0 to 28, negative values included, reaches this branch.
            default:
                target.removePermEnd((Integer) obj);
                return;
        }
    }
}
