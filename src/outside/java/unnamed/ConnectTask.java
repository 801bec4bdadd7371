/*
 * Pending request that, when executed, registers its result callback with the owning client,
 * attaches a completion listener to that callback's task, increments the client's connection
 * counter and asks the client to connect. All of this happens while holding the client's lock.
 */
package unnamed;

public final class ConnectTask extends PendingRequest {
   public final RemoteClient owner;
   public final ResultCallback task;
   public final ServiceRequest callback;

   public ConnectTask(RemoteClient owner, ResultCallback message, ResultCallback task, ServiceRequest callback) {
      super(message);
      this.task = task;
      this.callback = callback;
      this.owner = owner;
   }

   @Override
   public final void execute() {
      synchronized(this.owner.lock) {
         RemoteClient client = this.owner;
         ResultCallback pendingTask = this.task;
         client.pendingTasks.add(pendingTask);
         pendingTask.task.addListener(new TaskCallback(client, pendingTask, 24, false));
         // getAndIncrement returns the old count: 0 becomes 1 silently, while 1 becomes 2 and
         // logs. connect runs in either case.
         if (this.owner.connectionCount.getAndIncrement() > 0) {
            this.owner.logger.log("Already connected to the service.");
         }

         RemoteClient.connect(this.owner, this.callback);
      }
   }
}
