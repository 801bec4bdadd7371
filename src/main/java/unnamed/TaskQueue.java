/*
 * Declares a queue that removes a list of tasks given a time and exposes an integer id.
 */
package unnamed;

import java.util.ArrayList;

public interface TaskQueue {
   boolean removeTasks(ArrayList tasks, long time);

   int getId();
}
