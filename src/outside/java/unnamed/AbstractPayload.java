/*
 * Abstract subtype of BasePayload that declares no members of its own.
 */
package unnamed;

public abstract class AbstractPayload extends BasePayload {
}
