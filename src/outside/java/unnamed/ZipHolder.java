/*
 * Wraps a single StringUtils value in the immutable handle field.
 */
package unnamed;

public final class ZipHolder {
    public ZipHolder(StringUtils zipFile) {
        handle = zipFile;
    }

    public final StringUtils handle;
}
