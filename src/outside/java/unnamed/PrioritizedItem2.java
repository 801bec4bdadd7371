/*
 * Orders items so that those with flag 4 come after those without it, then by ascending priority,
 * then by tiebreaker.
 */
package unnamed;

public final class PrioritizedItem2 extends BaseItem implements Comparable {
    public PrioritizedItem2(int i) {
        super(i);
    }

    public long tiebreaker;

    @Override
    public final int compareTo(Object obj) {
        PrioritizedItem2 other = (PrioritizedItem2)obj;
        if (hasFlag(4) != other.hasFlag(4)) {
            if (hasFlag(4))
                return 1;
            else
                return -1;
        } else {
            // Only the sign of the difference is used: priorities 5 and 3 give 1, and equal
            // priorities with tiebreakers 7 and 9 give -1.
            long l = priority - other.priority;
            if (l == 0L) {
                l = tiebreaker - other.tiebreaker;
                if (l == 0L)
                	return 0;
            }
            if (l > 0L)
                return 1;
            else
                return -1;
        }
    }
}
