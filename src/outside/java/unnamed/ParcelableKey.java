/*
 * Parcelable value holding a required Key, an optional tag and an int code. Equality covers all
 * three, while hashCode covers only key and tag. This stays consistent because equal objects share
 * both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableKey extends BaseParcelable {
  public static final Parcelable.Creator<ParcelableKey> CREATOR;
  
  public final int code;
  
  public final String tag;
  
  public final Key key;
  
  static {
    CREATOR = new KeyCreator(12);
  }
  
  public ParcelableKey(final Key key, final String tag, final int code) {
    super();
    ViewFinder.checkNotNull(key);
    this.key = key;
    this.tag = tag;
    this.code = code;
  }
  
  public final boolean equals(Object o) {
    if (!(o instanceof ParcelableKey)) {
      return false;
    }
    o = (ParcelableKey)o;
    return CoroutinesKt.equal(this.key, ((ParcelableKey)o).key) && CoroutinesKt.equal(this.tag, ((ParcelableKey)o).tag) && this.code == ((ParcelableKey)o).code;
  }
  
  public final int hashCode() {
    return Arrays.hashCode(new Object[] { this.key, this.tag });
  }
  
  public final void writeToParcel(final Parcel parcel, final int flags) {
    // Writes an object header, then field 1 as the key, field 2 as the tag, and field 3 with a
    // declared length of 4 for the int that follows. The header is closed last so its size covers
    // every field.
    final int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
    ParcelWriter.writeParcelable(parcel, 1, this.key, flags, false);
    ParcelWriter.writeString(parcel, 2, this.tag, false);
    ParcelWriter.writeHeader(parcel, 3, 4);
    parcel.writeInt(this.code);
    ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
