/*
 * Holds the four corner specifications of a shape, plus a shared zero-size corner constant.
 */
package unnamed;

public final class ShapeCorners {
   public static final FixedCornerSize ZERO = new FixedCornerSize(0.0F);
   public final CornerSpec topLeft;
   public final CornerSpec topRight;
   public final CornerSpec bottomRight;
   public final CornerSpec bottomLeft;

   /**
    * Parameters run top-left, bottom-left, top-right, bottom-right, which differs from the field
    * order, so positional callers must follow this order.
    */
   public ShapeCorners(CornerSpec topLeft, CornerSpec bottomLeft, CornerSpec topRight, CornerSpec bottomRight) {
      this.topLeft = topLeft;
      this.topRight = topRight;
      this.bottomRight = bottomRight;
      this.bottomLeft = bottomLeft;
   }
}
