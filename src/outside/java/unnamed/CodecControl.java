/*
 * Declares codec operations: configure from a Bundle, queue plain or secure input buffers with
 * time and flags, and the lifecycle calls start, flush, stop and shutdown.
 */
package unnamed;

import android.os.Bundle;

public interface CodecControl {
   void configure(Bundle params);

   void queueInputBuffer(int index, int size, long timeUs, int flags);

   void queueSecureInputBuffer(int index, SecureBufferInfo info, long timeUs, int flags);

   void flush();

   void stop();

   void shutdown();

   void start();
}
