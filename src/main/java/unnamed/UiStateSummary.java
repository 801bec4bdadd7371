/*
 * Immutable value holding a recording, a retry state and a transcription action, with equality,
 * hashing and text built from all three fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class UiStateSummary {
    public UiStateSummary(AndroidRecording recording, RetryState retryState, StorageAction transcriptionV2) {
        // Only retryState is required; recording and transcriptionV2 may be null, and equals,
        // hashCode and toString all handle that.
        Intrinsics.checkNotNull(retryState, "retryState");
        this.recording = recording;
        this.retryState = retryState;
        this.transcriptionV2 = transcriptionV2;
    }

    public final AndroidRecording recording;
    public final RetryState retryState;
    public final StorageAction transcriptionV2;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof UiStateSummary))
            return false;
        UiStateSummary other = (UiStateSummary)obj;
        // areEqual treats two nulls as equal, so summaries that both lack a recording can still
        // compare equal.
        if (!Intrinsics.areEqual(recording, other.recording))
            return false;
        if (!Intrinsics.areEqual(retryState, other.retryState))
            return false;
        if (!Intrinsics.areEqual(transcriptionV2, other.transcriptionV2))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int j;
        if (recording == null)
            i = 0;
        else
            i = recording.hashCode();
        j = retryState.hashCode();
        // Fields are folded with multiplier 31. For example, a null recording, a retryState hash
        // of 5 and a null transcriptionV2 give (0*31+5)*31+0 = 155.
        return (i * 31 + j) * 31 + (transcriptionV2 != null ? transcriptionV2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return (new StringBuilder()).append("UiStateSummary(recording=").append(recording).append(", retryState=").append(retryState).append(", transcriptionV2=").append(transcriptionV2).append(")").toString();
    }
}
