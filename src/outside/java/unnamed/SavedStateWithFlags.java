/*
 * Extends V's saved state with a page index and an expanded flag that travel through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateWithFlags extends V {
    public static final Parcelable.Creator<SavedStateWithFlags> CREATOR = new U(11);
    public int pageIndex;
    public boolean isExpanded;

    public SavedStateWithFlags(Parcel source, ClassLoader loader) {
        super(source, loader);
        pageIndex = source.readInt();
        // Reads must follow writeToParcel's order: superclass data, then the index, then the flag
        // stored as an int where nonzero means true.
        isExpanded = source.readInt() != 0;
    }

    @Override
    public final void writeToParcel(@SuppressWarnings("NullableProblems") Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(pageIndex);
        parcel.writeInt(isExpanded ? 1 : 0);
    }

    /**
     * Leaves pageIndex at 0 and isExpanded false.
     */
    public SavedStateWithFlags(Parcelable superState) {
        super(superState);
    }
}
