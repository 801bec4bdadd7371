/*
 * Contract for a store whose whole contents are read, replaced or cleared as one map.
 */
package unnamed;

import java.util.Map;

public interface MapStore {
    void clear();

    Map getData();

    void setData(Map data);
}
