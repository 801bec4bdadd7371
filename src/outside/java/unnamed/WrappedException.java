/*
 * Exception carrying a message and its cause, both handed unchanged to ChainedException.
 */
package unnamed;

public final class WrappedException extends ChainedException {
   public WrappedException(String message, Exception exception) {
      super(message, exception);
   }
}
