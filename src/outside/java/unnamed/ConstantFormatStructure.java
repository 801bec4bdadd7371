/*
 * Format structure for a fixed piece of text. b() splits the text into separate operations for its
 * leading run, trimmed middle and trailing run of characters matching dO0.v. a() returns a new dO.
 * Equality, hash and string form depend only on the text.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ConstantFormatStructure implements WU0 {
    public final String string;

    public ConstantFormatStructure(String str) {
        // A null string fails here, so every later method can assume string is non-null.
        Intrinsics.checkNotNullParameter(str, "string");
        this.string = str;
    }

    @Override
    public final Vg0 a() {
        Intrinsics.checkNotNullParameter(this.string, "string");
        return new dO();
    }

    @Override
    public final y01 b() {
        String str = this.string;
        int length = str.length();
        // d80.b is used as the operation list for empty text and as the second argument to y01 in
        // every case.
        d80 empty = d80.b;
        List operations;
        // Empty text yields no operations at all, so no builder is created.
        if (length == 0) {
            operations = empty;
        } else {
            EF0 builder = zN0.p();
            String trimmed = "";
            // Leading and trailing whitespace is split off from the constant text
            if (dO0.v(str.charAt(0))) {
                // Finds where the leading run ends. If every character matches, the whole string
                // is the leading run. For "  ab " the leading run is "  ".
                int length2 = str.length();
                int i = 0;
                String leadingSpaces;
                while (true) {
                    if (i >= length2) {
                        leadingSpaces = str;
                        break;
                    }
                    if (!dO0.v(str.charAt(i))) {
                        leadingSpaces = str.substring(0, i);
                        Intrinsics.checkNotNullExpressionValue(leadingSpaces, "substring(...)");
                        break;
                    }
                    i++;
                }
                // The leading run becomes a single fP inside a gW0 operation, added before any
                // middle text.
                List leading = zN0.O(new fP(leadingSpaces));
                builder.add(new gW0(leading));
                int length3 = str.length();
                trimStart:
                {
                    // A second scan drops the leading run from str. An all-matching string leaves
                    // str empty, and the empty str then skips the trailing step below.
                    for (int i2 = 0; i2 < length3; i2++) {
                        if (!dO0.v(str.charAt(i2))) {
                            str = str.substring(i2);
                            Intrinsics.checkNotNullExpressionValue(str, "substring(...)");
                            break trimStart;
                        }
                    }
                    str = "";
                }
            }
            // Text left after the leading trim is either split at its trailing run or, when it
            // ends in a non-matching character, added whole as one W11.
            if (str.length() > 0) {
                if (dO0.v(str.charAt(str.length() - 1))) {
                    // Scans backwards from gv1.p0(str) to the last non-matching character and
                    // keeps the text up to it as the middle. For "ab " the middle is "ab".
                    for (int last = gv1.p0(str); -1 < last; last--) {
                        if (!dO0.v(str.charAt(last))) {
                            trimmed = str.substring(0, last + 1);
                            Intrinsics.checkNotNullExpressionValue(trimmed, "substring(...)");
                            break;
                        }
                    }
                    builder.add(new W11(trimmed));
                    // A second backwards scan cuts str down to just its trailing run. For "ab "
                    // str becomes " ", so "  ab " yields gW0 for "  ", then W11 for "ab", then gW0
                    // for " ".
                    for (int last = gv1.p0(str); -1 < last; last--) {
                        if (!dO0.v(str.charAt(last))) {
                            str = str.substring(last + 1);
                            Intrinsics.checkNotNullExpressionValue(str, "substring(...)");
                            break;
                        }
                    }
                    List trailing = zN0.O(new fP(str));
                    builder.add(new gW0(trailing));
                } else {
                    builder.add(new W11(str));
                }
            }
            // The builder's contents become the final operation list through zN0.i.
            operations = zN0.i(builder);
        }
        return new y01(operations, empty);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on the text, which matches hashCode.
        if ((obj instanceof ConstantFormatStructure) && Intrinsics.areEqual(this.string, ((ConstantFormatStructure) obj).string)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.string.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConstantFormatStructure(");
        return dE1.h(sb, this.string, ')');
    }
}
