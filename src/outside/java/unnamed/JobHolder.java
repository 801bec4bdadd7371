/*
 * Creates its coroutine from block in the constructor, passing itself twice, but starts it only
 * when onStart runs, through a cancellable start.
 */
package unnamed;

public final class JobHolder extends CoroutineImpl {
   public final Continuation job;

   public JobHolder(ContextBase context, SuspendFunction2 block) {
      super(context, true, false);
      this.job = ViewModelFactories.createCoroutine(block, this, this);
   }

   @Override
   public final void onStart() {
      RuntimeUtils.startCancellable(this.job, this);
   }
}
