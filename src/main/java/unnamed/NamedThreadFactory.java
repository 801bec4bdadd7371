/*
 * Thread factory that gives every thread it creates the same fixed name. It raises the priority
 * only in mode 0.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Any value other than 0 leaves the new thread with the priority it inherits from the thread
     * that creates it.
     */
    public final int priorityMode;
    public final String threadName;

    public NamedThreadFactory(String name, int i) {
        this.priorityMode = i;
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.priorityMode) {
            case 0:
                // Mode 0 runs its threads at maximum priority
                Thread thread = new Thread(runnable, this.threadName);
                thread.setPriority(10);
                return thread;
            default:
                // Name only. The runnable and the inherited priority and daemon status are left as
                // they are.
                return new Thread(runnable, this.threadName);
        }
    }
}
