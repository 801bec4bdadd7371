/*
 * A getter for a delegated property that forwards each call to the getter held by the property's
 * delegate.
 */
package unnamed;

public final class DelegatedPropertyGetter extends PropertyGetterBase implements GetterCallable {
   
   public final PropertyRef property;
   
   public DelegatedPropertyGetter(PropertyRef property) {
      Intrinsics.checkNotNullParameter(property, "property");
      this.property = property;
   }
   
   @Override
   public final Binding getProperty() {
      return this.property;
   }
   
   @Override
   public final Object invoke(Object dispatchReceiver, Object extensionReceiver) {
      // The delegate field is cast to KSerializer, and its getValue result is cast to this class,
      // so the call goes on to another DelegatedPropertyGetter. A delegate of any other shape
      // throws ClassCastException.
      return ((DelegatedPropertyGetter)((KSerializer)this.property.delegate).getValue()).call(dispatchReceiver, extensionReceiver);
   }
   
   /**
    * Returns the same PropertyRef as getProperty.
    */
   @Override
   public final DelegatedProperty getDelegateProperty() {
      return this.property;
   }
}
