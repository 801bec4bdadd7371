/*
 * Holds one androidx.work log tag, built once when the class initializes.
 */
package unnamed;
import androidx.work.Logger;

public abstract class ConstraintsTrackerTag {

    public static final String TAG;

    static {
        TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
    }
}
