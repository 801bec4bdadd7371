/*
 * Holds a merge-paths mode and a hidden flag. createContent builds a MergePathsNode only when the
 * drawable has merge paths enabled; otherwise it logs a message and returns null, so callers must
 * handle null.
 */
package unnamed;

public final class MergePaths implements ContentFactory {
    public final boolean hidden;
    public final MergePathsMode mode;

    public MergePaths(String name, MergePathsMode mode, boolean hidden) {
        this.mode = mode;
        this.hidden = hidden;
    }

    @Override // unnamed.ContentFactory
    public final aQ createContent(AnimatedDrawable drawable, BJ0 layer, Options options) {
        if (drawable.mergePathsEnabled) {
            return new MergePathsNode(this);
        }
        BI0.b("Animation contains merge paths but they are disabled.");
        return null;
    }

    @Override
    public final String toString() {
        return "MergePaths{mode=" + this.mode + '}';
    }
}
