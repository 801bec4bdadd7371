/*
 * Single-method contract that hands back an object on request.
 */
package unnamed;

public interface Provider4 {
    Object provide();
}
