/*
 * Lists six image filter modes, from NONE through UNKNOWN, as plain constants with no fields or
 * behaviour.
 */
package unnamed;

public enum ImageFilterMode {
   NONE,
   ADD,
   INVERT,
   LUMA,
   LUMA_INVERTED,
   UNKNOWN
}
