/*
 * An immutable path-and-line location whose equality and hash both come from its toString text. A
 * path starting with "file:" is converted at construction through UriPaths and made absolute when
 * FileUtils.isFilePath accepts the result, using a one-entry cache held in the shared
 * FileUtils.DEFAULT and guarded by its lock.
 */
package unnamed;

import java.io.Serializable;

public final class SourceLocation implements Serializable {
    /**
     * Has a null path, so it prints as an empty string.
     */
    public static final SourceLocation UNKNOWN = new SourceLocation(null, 0);
    public static final FileUtils pathCache = FileUtils.DEFAULT;
    public final String path;
    public final int line;

    public SourceLocation(String path, int line) {
        if (path != null && path.startsWith("file:")) {
            // resolve file: URIs to absolute paths, caching the last lookup
            FileUtils cache = pathCache;
            Object lock = cache.lock;
            String resolved;
            // Holding the lock makes the comparison and both cache writes one step, so no thread
            // sees lastUri paired with the lastPath of another URI.
            synchronized (lock) {
                if (path.equals(cache.lastUri)) {
                    resolved = cache.lastPath;
                } else {
                    resolved = UriPaths.toPath(path);
                    if (FileUtils.isFilePath(resolved)) {
                        resolved = FileUtils.toFile(resolved).getAbsolutePath();
                    }
                    cache.lastUri = path;
                    cache.lastPath = resolved;
                }
            }
            this.path = resolved;
        } else {
            this.path = path;
        }
        this.line = line;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != SourceLocation.class) {
            return false;
        }
        // Equal text means equal locations; any null path prints "" whatever the line, so every
        // pathless location equals UNKNOWN.
        return toString().equals(other.toString());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return toString().hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        if (this.path != null) {
            sb.append(this.path);
            // A line of 0 is left out: ("a.txt", 0) prints "a.txt: " while ("a.txt", 12) prints
            // "a.txt:12: ".
            if (this.line != 0) {
                sb.append(":");
                sb.append(this.line);
            }
            sb.append(": ");
        }
        return sb.toString();
    }
}
