/*
 * Combines child loaders into one, pairing each with a list of track types, and answers position
 * queries with the minimum across the children. Long.MIN_VALUE is the shared marker for a finished
 * loader: a child reports it when it has nothing left, and the composite returns it when no child
 * has a position. continueLoading keeps pushing the children that are furthest behind until none
 * reports progress. getBufferedPositionUs prefers children whose types include 1, 2 or 4 and
 * remembers their last answer in lastPositionUs.
 */
package unnamed;

import java.util.List;

public final class CompositeSequenceableLoader implements SequenceableLoader {
    /**
     * This value, one above Long.MIN_VALUE, marks that no position from a child of those types has
     * been recorded yet.
     */
    public long lastPositionUs = -9223372036854775807L;
    public final Box loaders;

    public CompositeSequenceableLoader(List list, List list2) {
        SetBuilder setBuilderP = Defaults.builder();
        // Loaders and track-type lists are paired by index, so both lists must have the same size.
        DataStoreReader.checkArgument(list.size() == list2.size());
        for (int i = 0; i < list.size(); i++) {
            setBuilderP.add(new LoaderEntry((SequenceableLoader) list.get(i), (List) list2.get(i)));
        }
        this.loaders = setBuilderP.build();
    }

    @Override // unnamed.SequenceableLoader
    public final boolean continueLoading(LoadingInfo xg) {
        long nextLoadPositionUs;
        boolean z = false;
        boolean zContinueLoading;
        // Each pass asks every child that is at the overall minimum, or at or before xg.a, to
        // load. Passes repeat while any child reports that it loaded, and z records whether any
        // pass did.
        do {
            nextLoadPositionUs = getNextLoadPositionUs();
            // The loop ends once every child reports Long.MIN_VALUE.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return z;
            }
            zContinueLoading = false;
            for (int i = 0; i < this.loaders.size; i++) {
                LoaderEntry loaderEntry = (LoaderEntry) this.loaders.get(i);
                long jCandidateRange = loaderEntry.loader.getNextLoadPositionUs();
                // For example, with children at 100 and 300 and xg.a of 200, the minimum is 100,
                // so only the first child loads; 300 is past 200, so the second is skipped.
                boolean z2 = jCandidateRange != Long.MIN_VALUE && jCandidateRange <= xg.a;
                if (jCandidateRange == nextLoadPositionUs || z2) {
                    zContinueLoading |= ((LoaderEntry) this.loaders.get(i)).loader.continueLoading(xg);
                }
            }
            z |= zContinueLoading;
        } while (zContinueLoading);
        return z;
    }

    @Override // unnamed.SequenceableLoader
    public final long getBufferedPositionUs() {
        long currentPositionUs = Long.MAX_VALUE;
        long nonTrackPositionUs = Long.MAX_VALUE;
        for (int i = 0; i < this.loaders.size; i++) {
            LoaderEntry loaderEntry = (LoaderEntry) this.loaders.get(i);
            long jCandidateRange = loaderEntry.loader.getBufferedPositionUs();
            Defaults defaults = loaderEntry.trackTypes;
            if ((defaults.contains(1) || defaults.contains(2) || defaults.contains(4)) && jCandidateRange != Long.MIN_VALUE) {
                currentPositionUs = Math.min(currentPositionUs, jCandidateRange);
            }
            if (jCandidateRange != Long.MIN_VALUE) {
                nonTrackPositionUs = Math.min(nonTrackPositionUs, jCandidateRange);
            }
        }
        // A position from a child of types 1, 2 or 4 wins and is stored for later calls.
        if (currentPositionUs != Long.MAX_VALUE) {
            this.lastPositionUs = currentPositionUs;
            return currentPositionUs;
        }
        // With no such position but other children still buffering, the stored value is reused if
        // one exists. For example, a stored 5000 is returned even if the other children are at
        // 8000. Otherwise the minimum over all children is returned.
        if (nonTrackPositionUs != Long.MAX_VALUE) {
            long jCurrentPositionUs = this.lastPositionUs;
            return jCurrentPositionUs != -9223372036854775807L ? jCurrentPositionUs : nonTrackPositionUs;
        }
        return Long.MIN_VALUE;
    }

    @Override // unnamed.SequenceableLoader
    public final long getNextLoadPositionUs() {
        // Finished children are ignored. If every child is finished, or there are no children, the
        // result is Long.MIN_VALUE.
        long jCandidateRange = Long.MAX_VALUE;
        for (int i = 0; i < this.loaders.size; i++) {
            long jCandidateRange2 = ((LoaderEntry) this.loaders.get(i)).loader.getNextLoadPositionUs();
            if (jCandidateRange2 != Long.MIN_VALUE) {
                jCandidateRange = Math.min(jCandidateRange, jCandidateRange2);
            }
        }
        return jCandidateRange == Long.MAX_VALUE ? Long.MIN_VALUE : jCandidateRange;
    }

    @Override // unnamed.SequenceableLoader
    public final boolean isLoading() {
        // Returns true as soon as any child is loading.
        for (int i = 0; i < this.loaders.size; i++) {
            if (((LoaderEntry) this.loaders.get(i)).loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.SequenceableLoader
    public final void n(long j) {
        // Passes j on to every entry.
        for (int i = 0; i < this.loaders.size; i++) {
            ((LoaderEntry) this.loaders.get(i)).n(j);
        }
    }
}
