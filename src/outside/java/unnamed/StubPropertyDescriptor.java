/*
 * A function descriptor whose copy operations all return this same instance after checking their
 * non-null parameters, so copying never yields a new descriptor. It is never a suspend function,
 * drops any overridden descriptors and answers null for every original lookup. Only newCopyBuilder
 * creates a new object: a builder that wraps this descriptor.
 */
package unnamed;

import java.util.Collection;

public final class StubPropertyDescriptor extends FunctionDescriptorBase {
   
   @Override
   public final PropertyDescriptorImpl copyWithAnnotations(Annotations annotations, CallableKind kind, DeclarationScope newOwner, SimpleFunctionDescriptor original, SourceElement source, ScopeHelper helper) {
      Intrinsics.checkNotNullParameter(newOwner, "newOwner");
      Intrinsics.checkNotNullParameter(kind, "kind");
      Intrinsics.checkNotNullParameter(annotations, "annotations");
      return this;
   }
   
   @Override
   public final boolean isSuspend() {
      return false;
   }
   
   @Override
   public final void setOverriddenDescriptors(Collection overriddenDescriptors) {
      // The collection is checked for null and then discarded; no overrides are stored.
      Intrinsics.checkNotNullParameter(overriddenDescriptors, "overriddenDescriptors");
   }
   
   @Override
   public final CopyBuilder newCopyBuilder() {
      return new CopyBuilderImpl(this);
   }
   
   @Override
   public final FunctionDescriptor withOwner(DeclarationContainer newOwner, Modality modality, Visibility visibility, CallableKind kind) {
      // copyWithOwner returns this anyway, so the call matters only for its null checks.
      this.copyWithOwner(newOwner, modality, visibility, kind);
      return this;
   }
   
   @Override
   public final FunctionDescriptorBase copyWithOwner(DeclarationContainer newOwner, Modality modality, Visibility visibility, CallableKind kind) {
      Intrinsics.checkNotNullParameter(newOwner, "newOwner");
      Intrinsics.checkNotNullParameter(visibility, "visibility");
      Intrinsics.checkNotNullParameter(kind, "kind");
      return this;
   }
   
   @Override
   public final Object getOriginal(DescriptorKey key) {
      return null;
   }
   
   /**
    * All state lives in the base class.
    */
   public StubPropertyDescriptor(DeclarationScope owner, FunctionDescriptorBase original, Annotations annotations, SourceElement source, CallableKind kind, ScopeHelper helper) {
      super(owner, original, annotations, source, kind, helper);
   }
}
