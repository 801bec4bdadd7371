/*
 * Presents the types in a WrappedTypes delegate as TypeDescriptors, either just the first one or
 * all of them.
 */
package unnamed;

public final class WrappedTypeHolder extends TypeWrapper {
   
   /**
    * Must be assigned before any getter runs; a null delegate throws NullPointerException.
    */
   public WrappedTypes delegate;
   
   public final TypeDescriptor getFirstWrapped() {
      // An empty array gives null; otherwise only the first entry is converted.
      return this.delegate.types.length == 0 ? null : TypeDescriptor.of(this.delegate.types[0]);
   }
   
   @Override
   public final Asn1Object getTypeDescriptor() {
      return this.delegate;
   }
   
   public final TypeDescriptor[] getAllWrapped() {
      WrappedTypes delegate = this.delegate;
      int count = delegate.types.length;
      TypeDescriptor[] types = new TypeDescriptor[count];
     
      // Converts one descriptor per entry, keeping order, and an empty array gives an empty
      // result.
      for(int index = 0; index != count; index++) {
         types[index] = TypeDescriptor.of(delegate.types[index]);
      }
      
      return types;
   }
}
