/*
 * An immutable analytics event that carries one boolean. equals, hashCode and toString all derive
 * from that flag alone, so two instances with the same flag compare equal and hash alike.
 */
package unnamed;

public final class ChattingResult extends AnalyticsEventBase {
   public final boolean gotAnswer;
   
   public ChattingResult(boolean gotAnswer) {
      super();
      this.gotAnswer = gotAnswer;
   }
   
   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once. Otherwise only another ChattingResult with the same
      // flag is equal, and null fails the instanceof test.
      if (this != other) {
         if (other instanceof ChattingResult) {
            ChattingResult other2 = (ChattingResult) other;
            if (this.gotAnswer == other2.gotAnswer) {
               return true;
            }
         }
         return false;
      } else {
         return true;
      }
   }
   
   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.gotAnswer);
   }
   
   @Override
   public final String toString() {
      return "ChattingResult(gotAnswer=" + this.gotAnswer + ")";
   }
}
