/*
 * Writes one element into one of the many indexed child arrays of a WordprocessingML text box
 * content object, and is exposed as a BiConsumer of (index, element). The array is fixed by the
 * kind given at construction. accept casts the element to the type that array holds, then calls
 * the matching set...Array method on the stored content. The target's type is fixed by its field,
 * so only the key and element casts can fail when accept runs.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAltChunk;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtBlock;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

/**
 * Raw BiConsumer, so the index and the element are checked by casts only when accept runs.
 */
public final class TxbxContentSetter implements BiConsumer {
   public final CTTxbxContentImpl content;
   /**
    * Selects the array. Values 0 to 27 each name one array, and every other value, including 28
    * and negative numbers, selects the permission end array in the default branch.
    */
   public final int kind;

   public TxbxContentSetter(CTTxbxContentImpl content, int kind) {
      this.kind = kind;
      this.content = content;
   }

   // Sets the element at the given index of the text box array selected by kind.
   @Override
   public final void accept(Object key, Object value) {
      int mode = this.kind;
      // A null key fails on unboxing and a non-Integer key fails on the cast, before the content
      // is touched.
      int index = ((Integer)key).intValue();
      // Several arrays share an element type; for instance, cases 11, 17, 21, 24 and 27 all take
      // CTMarkupRange. The cast cannot tell those arrays apart, so kind alone decides which array
      // receives the element.
      switch(mode) {
      case 0:
         CTTbl tbl = (CTTbl)value;
         // target is declared in this first case and reused by the later ones, since all cases
         // share the switch block's scope; each case assigns it before use.
         CTTxbxContentImpl target = this.content;
         target.setTblArray(index, tbl);
         return;
      case 1:
         // Custom XML range ends take CTMarkup, while the matching range starts (cases 10, 18, 22
         // and 26) take CTTrackChange, so a start and an end of the same range cannot be swapped.
         CTMarkup customInsRangeEnd = (CTMarkup)value;
         target = this.content;
         target.setCustomXmlInsRangeEndArray(index, customInsRangeEnd);
         return;
      case 2:
         CTPermStart permStart = (CTPermStart)value;
         target = this.content;
         target.setPermStartArray(index, permStart);
         return;
      case 3:
         CTOMathPara mathPara = (CTOMathPara)value;
         target = this.content;
         target.setOMathParaArray(index, mathPara);
         return;
      case 4:
         CTMarkup customMoveFromRangeEnd = (CTMarkup)value;
         target = this.content;
         target.setCustomXmlMoveFromRangeEndArray(index, customMoveFromRangeEnd);
         return;
      case 5:
         // The move-to, insertion, move-from and deletion arrays (cases 5, 8, 9 and 13) all take
         // CTRunTrackChange.
         CTRunTrackChange moveTo = (CTRunTrackChange)value;
         target = this.content;
         target.setMoveToArray(index, moveTo);
         return;
      case 6:
         CTSdtBlock sdt = (CTSdtBlock)value;
         target = this.content;
         target.setSdtArray(index, sdt);
         return;
      case 7:
         // Move range starts (cases 7 and 20) take CTMoveBookmark, while their ends (cases 17 and
         // 24) take CTMarkupRange.
         CTMoveBookmark moveToRangeStart = (CTMoveBookmark)value;
         target = this.content;
         target.setMoveToRangeStartArray(index, moveToRangeStart);
         return;
      case 8:
         CTRunTrackChange ins = (CTRunTrackChange)value;
         target = this.content;
         target.setInsArray(index, ins);
         return;
      case 9:
         CTRunTrackChange moveFrom = (CTRunTrackChange)value;
         target = this.content;
         target.setMoveFromArray(index, moveFrom);
         return;
      case 10:
         CTTrackChange customDelRangeStart = (CTTrackChange)value;
         target = this.content;
         target.setCustomXmlDelRangeStartArray(index, customDelRangeStart);
         return;
      case 11:
         CTMarkupRange bookmarkEnd = (CTMarkupRange)value;
         target = this.content;
         target.setBookmarkEndArray(index, bookmarkEnd);
         return;
      case 12:
         CTOMath math = (CTOMath)value;
         target = this.content;
         target.setOMathArray(index, math);
         return;
      case 13:
         CTRunTrackChange del = (CTRunTrackChange)value;
         target = this.content;
         target.setDelArray(index, del);
         return;
      case 14:
         CTProofErr proofErr = (CTProofErr)value;
         target = this.content;
         target.setProofErrArray(index, proofErr);
         return;
      case 15:
         // Bookmark starts take CTBookmark, while bookmark ends (case 11) take CTMarkupRange.
         CTBookmark bookmarkStart = (CTBookmark)value;
         target = this.content;
         target.setBookmarkStartArray(index, bookmarkStart);
         return;
      case 16:
         CTP paragraph = (CTP)value;
         target = this.content;
         target.setPArray(index, paragraph);
         return;
      case 17:
         CTMarkupRange moveFromRangeEnd = (CTMarkupRange)value;
         target = this.content;
         target.setMoveFromRangeEndArray(index, moveFromRangeEnd);
         return;
      case 18:
         CTTrackChange customMoveToRangeStart = (CTTrackChange)value;
         target = this.content;
         target.setCustomXmlMoveToRangeStartArray(index, customMoveToRangeStart);
         return;
      case 19:
         CTMarkup customMoveToRangeEnd = (CTMarkup)value;
         target = this.content;
         target.setCustomXmlMoveToRangeEndArray(index, customMoveToRangeEnd);
         return;
      case 20:
         CTMoveBookmark moveFromRangeStart = (CTMoveBookmark)value;
         target = this.content;
         target.setMoveFromRangeStartArray(index, moveFromRangeStart);
         return;
      case 21:
         CTMarkupRange commentRangeEnd = (CTMarkupRange)value;
         target = this.content;
         target.setCommentRangeEndArray(index, commentRangeEnd);
         return;
      case 22:
         CTTrackChange customInsRangeStart = (CTTrackChange)value;
         target = this.content;
         target.setCustomXmlInsRangeStartArray(index, customInsRangeStart);
         return;
      case 23:
         CTMarkup customDelRangeEnd = (CTMarkup)value;
         target = this.content;
         target.setCustomXmlDelRangeEndArray(index, customDelRangeEnd);
         return;
      case 24:
         CTMarkupRange moveToRangeEnd = (CTMarkupRange)value;
         target = this.content;
         target.setMoveToRangeEndArray(index, moveToRangeEnd);
         return;
      case 25:
         CTAltChunk altChunk = (CTAltChunk)value;
         target = this.content;
         target.setAltChunkArray(index, altChunk);
         return;
      case 26:
         CTTrackChange customMoveFromRangeStart = (CTTrackChange)value;
         target = this.content;
         target.setCustomXmlMoveFromRangeStartArray(index, customMoveFromRangeStart);
         return;
      case 27:
         CTMarkupRange commentRangeStart = (CTMarkupRange)value;
         target = this.content;
         target.setCommentRangeStartArray(index, commentRangeStart);
         return;
      default:
         // Example: kind 28 and kind 99 both land here and replace the element at the given index
         // of the permission end array with the cast CTPerm.
         CTPerm permEnd = (CTPerm)value;
         target = this.content;
         target.setPermEndArray(index, permEnd);
      }

   }
}
