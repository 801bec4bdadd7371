/*
 * Abstract contract for looking up a value by PreferenceKey and for turning the values into a Map.
 */
package unnamed;

import java.util.Map;

public abstract class ValueResolver {
	public abstract Object resolve(PreferenceKey obj);

	public abstract Map toMap();
}
