/*
 * A serializable value with a word string and two doubles, start and end, that compares, hashes
 * and prints by all three. The Companion hands out ApiWordSerializer.INSTANCE, and the constructor
 * taking an int first is the path deserialization takes; it refuses input where any of the three
 * fields is absent.
 */
package unnamed;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;

@Serializable
public final class ApiWord {
    public static final Companion Companion = new Companion();

    /** Serializer access, as the generated companion gives it. */
    public static final class Companion {
        public final KSerializer serializer() {
            return ApiWordSerializer.INSTANCE;
        }
    }
    public final double end;
    public final double start;
    public final String word;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiWord)) {
            return false;
        }
        ApiWord apiWord = (ApiWord) obj;
        // Double.compare is used rather than == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode.
        if (Double.compare(this.start, apiWord.start) != 0) {
            return false;
        }
        if (Double.compare(this.end, apiWord.end) != 0) {
            return false;
        }
        if (!Checks.areEqual(this.word, apiWord.word)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as word.hashCode() + 31 * (hash(end) + 31 * hash(start)), so equal objects by
        // equals give equal hashes.
        return this.word.hashCode() + ((Double.hashCode(this.end) + (Double.hashCode(this.start) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ApiWord(start=" + this.start + ", end=" + this.end + ", word=" + this.word + ")";
    }

    // Deserialization constructor: the low three bits of i mark which fields were present.
    public ApiWord(int i, double d, double d2, String str) {
        // Mask 7 keeps bits 0 to 2. For example, i = 5 (binary 101) gives 5, not 7, so the
        // missing-field exception is thrown.
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, ApiWordSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.start = d;
        this.end = d2;
        this.word = str;
    }
}
