/*
 * Declares a listener type that extends EventListener and adds no members.
 */
package unnamed;

public interface ExtendedListener extends EventListener {}
