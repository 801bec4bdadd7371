/*
 * Frame with id GEOB that holds a MIME type, a filename, a description and a byte array, and can
 * be written to and rebuilt from a Parcel. Equality and hashing use all four fields, comparing the
 * byte array by content rather than by reference.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class GeobFrame extends Frame {
    public static final Parcelable.Creator<GeobFrame> CREATOR;
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeobFrame(final String mimeType, final String filename, final String description, final byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: mime type, filename, description,
     * data. Changing only one of the two orders would shift values into the wrong fields.
     */
    public GeobFrame(final Parcel parcel) {
        super("GEOB");
        this.mimeType = parcel.readString();
        int version = Equality.VERSION;
        this.filename = parcel.readString();
        this.description = parcel.readString();
        this.data = parcel.createByteArray();
    }

    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            final Class<?> class1 = o.getClass();
            final Class<GeobFrame> class2 = GeobFrame.class;
            // Requires exactly the same class, then compares the strings null-safely and the byte
            // arrays element by element.
            if (class2 == class1) {
                final GeobFrame geobFrame = (GeobFrame)o;
                return Equality.equal(this.mimeType, geobFrame.mimeType) && Equality.equal(this.filename, geobFrame.filename) && Equality.equal(this.description, geobFrame.description) && Arrays.equals(this.data, geobFrame.data);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final String mimeType = this.mimeType;
        int n;
        if (mimeType != null) {
            n = mimeType.hashCode();
        }
        else {
            n = 0;
        }
        final String filename = this.filename;
        int hashCode;
        if (filename != null) {
            hashCode = filename.hashCode();
        }
        else {
            hashCode = 0;
        }
        int hashCode2;
        if (this.description != null) {
            hashCode2 = this.description.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        // Null fields count as 0. With every field null, the result is ((527*31)*31)*31 =
        // 15,699,857.
        return ((((n + 527) * 31 + hashCode) * 31 + hashCode2) * 31) + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        // The byte array is left out of the text.
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }

    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.filename);
        parcel.writeString(this.description);
        parcel.writeByteArray(this.data);
    }

    static {
        CREATOR = new FrameCreator(23);
    }
}
