/*
 * Names three access levels: read, write, or both read and write.
 */
package unnamed;

public enum AccessMode {
   READ,
   WRITE,
   READ_WRITE
}
