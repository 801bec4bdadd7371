/*
 * Contract mapping a length, a byte array and an int state to bytes.
 */
package unnamed;

public interface ByteProcessor {

    byte[] process(int length, byte[] magic, int state);
}
