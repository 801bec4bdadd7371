/*
 * Combines ReadableConfig and ConfigElement into one type, adding no members.
 */
package unnamed;

public interface ConfigSource extends ReadableConfig, ConfigElement {
}
