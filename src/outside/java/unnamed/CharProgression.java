/*
 * A char iterable stepping by 1 from start, whose stored end is the last char reachable from
 * start, and whose iterator is an FH built from the three fields.
 */
package unnamed;

import java.util.Iterator;

public abstract class CharProgression implements Iterable, Dz0 {

    public final char start;
    public final char end;
    public final int step;

    public CharProgression(char start, char endInclusive) {
        this.start = start;
        // last element reachable from start with a step of 1
        this.end = (char) dO0.o(start, endInclusive, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        return new FH(this.start, this.end, this.step);
    }
}
