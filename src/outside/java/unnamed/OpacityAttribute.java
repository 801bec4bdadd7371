/*
 * An attribute of kind 12 whose resolved value is computed from another attribute that holds a
 * percentage.
 */
package unnamed;

public final class OpacityAttribute extends BaseAttribute {
   public final BaseAttribute percentAttribute;

   public OpacityAttribute(BaseAttribute percentAttribute) {
      super(12);
      this.percentAttribute = percentAttribute;
   }

   @Override
   public final Object resolve(RenderContext context) {
      // Scales a 0-100 percentage to the 0-255 alpha range.
      Float percent = (Float)(Object)this.percentAttribute.value;
      // For example 40 gives 102.0; a null percentage gives null, and the result is not clamped to
      // 255.
      return percent != null ? percent * 2.55F : null;
   }
}
