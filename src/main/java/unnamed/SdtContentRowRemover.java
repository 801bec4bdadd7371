/*
 * Removes one child element, chosen by position, from an XMLBeans row-content element of a Word
 * structured document tag. The opcode fixed at construction picks which kind of child list is
 * edited. Callers create one instance per child kind and pass it wherever a Consumer of Integer
 * indexes is expected. Each accept call unboxes the index and dispatches through the switch.
 * Opcodes 0 to 26 each map to one remove method, and every other value, including negatives,
 * reaches removePermEnd.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRowImpl;

public final class SdtContentRowRemover implements Consumer {
   
   /**
    * The element whose child lists are edited in place through each accept call.
    */
   public final CTSdtContentRowImpl row;
   /**
    * Chooses the child kind and never changes, so one remover always edits the same list.
    */
   public final int opcode;
   
   public SdtContentRowRemover(CTSdtContentRowImpl row, int opcode) {
      this.opcode = opcode;
      this.row = row;
   }
   
   @Override
   public final void accept(Object elem) {
      // The argument must be a non-null Integer; any other type throws ClassCastException, and
      // null throws NullPointerException on unboxing.
      int index = (Integer) elem;
      switch (this.opcode) {
         case 0:
            this.row.removeIns(index);
            break;
         case 1:
            this.row.removeMoveToRangeStart(index);
            break;
         case 2:
            this.row.removeOMath(index);
            break;
         case 3:
            this.row.removeSdt(index);
            break;
         case 4:
            this.row.removeCustomXmlMoveToRangeStart(index);
            break;
         case 5:
            this.row.removeCommentRangeEnd(index);
            break;
         case 6:
            this.row.removeProofErr(index);
            break;
         case 7:
            this.row.removeCustomXmlInsRangeStart(index);
            break;
         case 8:
            this.row.removeDel(index);
            break;
         case 9:
            this.row.removeTr(index);
            break;
         case 10:
            this.row.removeMoveToRangeEnd(index);
            break;
         case 11:
            this.row.removeCustomXml(index);
            break;
         case 12:
            this.row.removeCustomXmlInsRangeEnd(index);
            break;
         case 13:
            this.row.removeCustomXmlDelRangeEnd(index);
            break;
         case 14:
            this.row.removeMoveFromRangeStart(index);
            break;
         case 15:
            this.row.removeOMathPara(index);
            break;
         case 16:
            this.row.removeMoveFromRangeEnd(index);
            break;
         case 17:
            this.row.removeCommentRangeStart(index);
            break;
         case 18:
            this.row.removeMoveTo(index);
            break;
         case 19:
            this.row.removeCustomXmlMoveToRangeEnd(index);
            break;
         case 20:
            this.row.removeCustomXmlMoveFromRangeEnd(index);
            break;
         case 21:
            this.row.removePermStart(index);
            break;
         case 22:
            this.row.removeCustomXmlMoveFromRangeStart(index);
            break;
         case 23:
            this.row.removeBookmarkEnd(index);
            break;
         case 24:
            this.row.removeMoveFrom(index);
            break;
         case 25:
            this.row.removeBookmarkStart(index);
            break;
         case 26:
            this.row.removeCustomXmlDelRangeStart(index);
            break;
         // Any opcode outside 0 to 26 lands here and removes a permEnd child at the index.
         default:
            this.row.removePermEnd(index);
      }
   }
}
