/*
 * A Geometry that can also supply its shape as an Android Path.
 */
package unnamed;

import android.graphics.Path;

public interface PathSource extends Geometry {

    Path getPath();

}
