/*
 * A config base whose subclasses supply argument formatting and a priority; it reports null
 * overrides.
 */
package unnamed;

import java.util.Map;

public abstract class ReadableConfig extends ConfigBase {
    public abstract String formatArgs(String[] args);

    public abstract int getPriority();

    @Override
    public Map getOverrides() {
        return null;
    }
}
