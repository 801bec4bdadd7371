/*
 * Wraps a Map through bv1; toString puts "Headers " in front of the result of j().
 */
package unnamed;

import java.util.Map;

public final class Headers extends bv1 implements eo0 {
    public Headers(Map map) {
        super(map);
    }

    @Override
    public final String toString() {
        return "Headers " + j();
    }
}
