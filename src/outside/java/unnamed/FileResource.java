/*
 * A resource backed by a File that FileUtils resolves from a root and a relative path. Equality
 * and ordering apply only between FileResource instances. compareTo passes any other type to
 * ResourceBase. toString shows the normalized absolute path, or a placeholder when no file is
 * bound.
 */
package unnamed;

import java.io.File;
import java.math.BigInteger;

public final class FileResource extends ResourceBase {
    public static final FileUtils fileUtils = FileUtils.INSTANCE;
    /**
     * Hash used when file is null: the bytes of the text "null file" read as a BigInteger, keeping
     * its low 32 bits.
     */
    public static final int nullFileHash = new BigInteger("null file".getBytes()).intValue();
    public final File file;

    public FileResource(File root, String relativePath) {
        fileUtils.getClass();
        this.file = FileUtils.resolveFile(root, relativePath);
    }

    @Override // unnamed.ResourceBase
    public final int compareTo(Object obj) {
        if (equals(obj)) {
            return 0;
        }
        // Checks the exact class rather than using instanceof, so other ResourceBase kinds are
        // ordered by the superclass.
        if (!obj.getClass().equals(FileResource.class)) {
            return super.compareTo(obj);
        }
        FileResource fileResource = (FileResource) obj;
        File file = this.file;
        // An unbound file sorts before any bound one. Two unbound files never reach this line,
        // because equals already returned 0 for them.
        if (file == null) {
            return -1;
        }
        File file2 = fileResource.file;
        if (file2 == null) {
            return 1;
        }
        return file.compareTo(file2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!obj.getClass().equals(FileResource.class)) {
            return false;
        }
        FileResource other = (FileResource) obj;
        File file = this.file;
        if (file == null) {
            return other.file == null;
        }
        return file.equals(other.file);
    }

    @Override
    public final int hashCode() {
        File file = this.file;
        // The inherited hashMultiplier scales the hash, and equal files or two null files give
        // equal results.
        return hashMultiplier * (file == null ? nullFileHash : file.hashCode());
    }

    @Override // unnamed.ResourceBase
    public final boolean isFileResource() {
        return true;
    }

    @Override
    public final String toString() {
        File file = this.file;
        if (file == null) {
            return "(unbound file resource)";
        }
        String absolutePath = file.getAbsolutePath();
        fileUtils.getClass();
        // The path is normalized after being made absolute, so two spellings of the same path
        // print alike.
        return FileUtils.normalize(absolutePath).getAbsolutePath();
    }
}
