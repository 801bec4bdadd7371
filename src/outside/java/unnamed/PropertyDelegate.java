/*
 * Wraps a property accessor to read a required value or to set a value once. requireValue throws
 * when the value is null. setIfUnset writes only into an empty slot and reports an existing value
 * that conflicts.
 */
package unnamed;

public final class PropertyDelegate implements DelegateAccessor {
   
   public final PropertyAccessor property;
   
   public PropertyDelegate(PropertyAccessor property) {
      Intrinsics.checkNotNullParameter(property, "property");
      this.property = property;
   }
   
   public final Object requireValue(Object owner) {
      PropertyAccessor property = this.property;
      Object value = property.get(owner);
      if (value == null) {
         throw new IllegalStateException("Field " + property.getName() + " is not set");
      } else {
         return value;
      }
   }
   
   @Override
   public final Object setIfUnset(Object owner, Object value) {
      PropertyAccessor property = this.property;
      Object current = property.get(owner);
      if (current == null) {
         property.set(owner, value);
         return null;
      } else {
         // Returns null when the slot was empty or already held an equal value, and otherwise
         // returns the existing value, which stays unchanged. For example, current 5 with value 5
         // gives null, while current 5 with value 6 gives 5.
         return current.equals(value) ? null : current;
      }
   }
}
