/*
 * Runnable that delivers one load event to a listener when it runs: mode 0 reports load start, 1 a
 * cancel, and any other value completion. The window index and period id are read from the
 * dispatcher when run executes, not when the object is built. The request info and load data are
 * passed through unchanged.
 */
package unnamed;

public final class DeferredDispatch implements Runnable {
   public final int mode;
   public final LoadEventDispatcher info;
   /**
    * Stored as Object even though the constructor takes a LoadEventListener; run casts it back
    * before each call.
    */
   public final Object target;
   public final LoadInfo request;
   public final LoadData callback;

   public DeferredDispatch(LoadEventDispatcher info, LoadEventListener target, LoadInfo request, LoadData callback, int mode) {
      this.mode = mode;
      this.info = info;
      this.target = target;
      this.request = request;
      this.callback = callback;
   }

   @Override
   public final void run() {
      LoadEventDispatcher dispatcher;
      int windowIndex;
      LoadEventListener listener;
      LoadInfo request;
      LoadData callback;
      // Any mode other than 0 or 1 goes to the completion callback.
      switch(this.mode) {
      case 0:
         dispatcher = this.info;
         windowIndex = dispatcher.windowIndex;
         listener = (LoadEventListener)this.target;
         request = this.request;
         callback = this.callback;
         listener.onLoadStarted(windowIndex, dispatcher.periodId, request, callback);
         break;
      case 1:
         dispatcher = this.info;
         windowIndex = dispatcher.windowIndex;
         listener = (LoadEventListener)this.target;
         request = this.request;
         callback = this.callback;
         listener.onLoadCanceled(windowIndex, dispatcher.periodId, request, callback);
         break;
      default:
         dispatcher = this.info;
         windowIndex = dispatcher.windowIndex;
         listener = (LoadEventListener)this.target;
         request = this.request;
         callback = this.callback;
         listener.onLoadCompleted(windowIndex, dispatcher.periodId, request, callback);
      }

   }
}
