/*
 * Runs a callback once on the next display frame and ignores the frame timestamp.
 */
package unnamed;

import android.view.Choreographer;

public abstract class ChoreographerUtil {
	public static void postFrame(Runnable callback) {
		Choreographer choreographer = Choreographer.getInstance();
		choreographer.postFrameCallback(frameTimeNanos -> callback.run());
	}
}
