/*
 * A two-argument suspend lambda that reports whether a value is present or, if not, whether the
 * owning ChatSession is enabled. invoke builds a fresh copy holding the first argument and runs it
 * at once; the body never suspends.
 */
package unnamed;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ValueOrEnabledCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   
   /**
    * Set by create from the first argument; null means the session's enabled flag decides.
    */
   public Object value;
   public final ChatSession owner;
   
   public ValueOrEnabledCheck(ChatSession owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }
   
   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ValueOrEnabledCheck check = new ValueOrEnabledCheck(this.owner, continuation);
      check.value = value;
      return check;
   }
   
   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((ValueOrEnabledCheck)this.create(value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // A non-null value yields true without reading the session. For example, value "x" gives
      // true, while value null with a disabled session gives false.
      return this.value != null ? true : this.owner.isEnabled();
   }
}
