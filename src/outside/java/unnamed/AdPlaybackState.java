/*
 * Holds seven public mutable fields: a window index, a manifest object, a period index, a
 * duration, a position, a placeholder flag and an o4 timeline. set(...) can replace all of them at
 * once. equals and hashCode cover exactly these seven fields, so instances built from the same
 * values compare equal and hash alike. The ad-group queries look groups up by index through
 * timeline.a and read counts and per-ad arrays from the returned n4.
 */
package unnamed;

public final class AdPlaybackState {
    public Object manifest;
    public long positionUs;
    public long durationUs;
    public int periodIndex;
    public Integer windowIndex;
    public o4 timeline = o4.c;
    public boolean isPlaceholder;

    @Override
    public final int hashCode() {
        // The hash starts at 217, which is 7 * 31, then folds in each field with a factor of 31; a
        // null windowIndex contributes 0.
        int hashCode = (windowIndex == null ? 0 : windowIndex.hashCode()) + 217;
        int hashCode2 =
                ((hashCode * 31) + (manifest == null ? 0 : manifest.hashCode())) * 31 + periodIndex;
        long j = durationUs;
        // Longs are folded to int by XOR of their high and low halves. A durationUs of -1 gives
        // 0xFFFFFFFF00000000, which casts to 0, the same as a durationUs of 0.
        int i = (hashCode2 * 31) + ((int) (j ^ (j >>> 32)));
        long j2 = positionUs;
        return (((((i * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + (isPlaceholder ? 1 : 0)) * 31) +
                timeline.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matches only objects of exactly this class, then compares the same seven fields that
        // hashCode uses.
        if (obj != null && AdPlaybackState.class.equals(obj.getClass())) {
            AdPlaybackState other = (AdPlaybackState) obj;
            return SJ1.a(windowIndex, other.windowIndex) &&
                    SJ1.a(manifest, other.manifest) &&
                    periodIndex == other.periodIndex &&
                    durationUs == other.durationUs &&
                    positionUs == other.positionUs &&
                    isPlaceholder == other.isPlaceholder &&
                    SJ1.a(timeline, other.timeline);
        }
        return false;
    }

    public final boolean isAdGroupLoaded(int adGroupIndex) {
        timeline.a(adGroupIndex).getClass();
        return false;
    }

    public final int getAdCountInGroup(int adGroupIndex) {
        return timeline.a(adGroupIndex).a(-1);
    }

    public final long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
        n4 adGroup = timeline.a(adGroupIndex);
        // When a is -1 the result is -9223372036854775807L, which equals Long.MIN_VALUE + 1.
        // Otherwise adIndexInAdGroup indexes f directly, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        if (adGroup.a != -1) {
            return adGroup.f[adIndexInAdGroup];
        }
        return -9223372036854775807L;
    }

    public final long getAdGroupTimeUs(int adGroupIndex) {
        timeline.a(adGroupIndex).getClass();
        return 0;
    }

    public final int getAdGroupIndexForPositionUs(long positionUs) {
        o4 timeline = this.timeline;
        int index = timeline.a - 1;
        timeline.b(index);
        while (index >= 0 && positionUs != Long.MIN_VALUE) {
            timeline.a(index).getClass();
            if (positionUs >= 0L) {
                break;
            }
            index--;
        }
        if (index < 0) {
            return -1;
        }
        n4 adGroup = timeline.a(index);
        int adCount = adGroup.a;
        // A group whose a is -1 is returned at once. Otherwise it is returned only if some entry
        // of its e array holds 0 or 1, and -1 is returned when none does.
        if (adCount == -1) {
            return index;
        }
        for (int i = 0; i < adCount; i++) {
            int state = adGroup.e[i];
            if (state == 0 || state == 1) {
                return index;
            }
        }
        return -1;
    }

    public final int getAdGroupIndexAfterPositionUs(long positionUs) {
        o4 timeline = this.timeline;
        long durationUs = this.durationUs;
        timeline.getClass();
        // Returns -1 at once for a position of Long.MIN_VALUE. It also returns -1 when durationUs
        // differs from Long.MIN_VALUE + 1 and the position is at or past it, so durationUs 5000
        // with position 5000 gives -1.
        if (positionUs == Long.MIN_VALUE
                || (durationUs != -9223372036854775807L && positionUs >= durationUs)) {
            return -1;
        }
        int i = 0;
        int count;
        while (true) {
            count = timeline.a;
            if (i >= count) {
                break;
            }
            timeline.a(i).getClass();
            timeline.a(i).getClass();
            if (0L > positionUs) {
                n4 adGroup = timeline.a(i);
                int adCount = adGroup.a;
                if (adCount == -1 || adGroup.a(-1) < adCount) {
                    break;
                }
            }
            i++;
        }
        if (i < count) {
            return i;
        }
        return -1;
    }

    public final boolean markAdGroupRemoved(int adGroupIndex) {
        o4 timeline = this.timeline;
        if (adGroupIndex == timeline.a - 1) {
            timeline.b(adGroupIndex);
        }
        return false;
    }

    /**
     * The manifest and timeline references passed in are stored as given.
     */
    public final void set(Integer windowIndex, Object manifest, int periodIndex, long durationUs, long positionUs,
            o4 timeline, boolean isPlaceholder) {
        this.windowIndex = windowIndex;
        this.manifest = manifest;
        this.periodIndex = periodIndex;
        this.durationUs = durationUs;
        this.positionUs = positionUs;
        this.timeline = timeline;
        this.isPlaceholder = isPlaceholder;
    }

    static {
        rR.v(0, 1, 2, 3, 4);
    }
}
