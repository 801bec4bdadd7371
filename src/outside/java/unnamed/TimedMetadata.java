/*
 * Pairs an array of metadata entries with a presentation time in microseconds and is parcelable
 * through CREATOR. Constructors given no time store -9223372036854775807L, which toString leaves
 * out. appendEntries and appendSequence return a new instance with a longer array and the same
 * time, or this object when there is nothing to add. The parcel layout is the entry count, each
 * entry as a Parcelable, then the time.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public final class TimedMetadata implements Parcelable {
   public static final Parcelable.Creator<TimedMetadata> CREATOR = new MetadataCreator(8);
   public final long presentationTimeUs;
   public final MetadataEntry[] entries;

   /**
    * Uses the unset time value, the same one toString checks for.
    */
   public TimedMetadata(MetadataEntry... entries) {
      this(-9223372036854775807L, entries);
   }

   public TimedMetadata(long presentationTimeUs, MetadataEntry... entries) {
      this.presentationTimeUs = presentationTimeUs;
      this.entries = entries;
   }

   /**
    * Copies the list into a new array and delegates to the varargs constructor, so the time is the
    * unset value.
    */
   public TimedMetadata(List entries) {
      this((MetadataEntry[])entries.toArray(new MetadataEntry[0]));
   }

   /**
    * Reads in writeToParcel order: count, entries loaded with MetadataEntry's class loader, then
    * time; reading the time first would misparse the parcel.
    */
   public TimedMetadata(Parcel parcel) {
      this.entries = new MetadataEntry[parcel.readInt()];

      for(int index = 0; index < this.entries.length; ++index) {
         MetadataEntry[] entries = this.entries;
         ClassLoader loader = MetadataEntry.class.getClassLoader();
         entries[index] = (MetadataEntry)parcel.readParcelable(loader);
      }

      this.presentationTimeUs = parcel.readLong();
   }

   /**
    * Two entries plus one added gives a copy of length 3 with the added entry at index 2, while
    * this instance's array is left unchanged. An empty argument returns this.
    */
   public final TimedMetadata appendEntries(MetadataEntry... added) {
      if (added.length == 0) {
         return this;
      } else {
         int apiLevel = MediaUtil.apiLevel;
         MetadataEntry[] entries = this.entries;
         Object combined = Arrays.copyOf(entries, entries.length + added.length);
         System.arraycopy(added, 0, combined, entries.length, added.length);
         return new TimedMetadata(this.presentationTimeUs, (MetadataEntry[])combined);
      }
   }

   /**
    * A null argument returns this; otherwise only the other object's entries are appended, and its
    * time is not used.
    */
   public final TimedMetadata appendSequence(TimedMetadata other) {
      if (other == null) {
         return this;
      } else {
         return this.appendEntries(other.entries);
      }
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   /**
    * Requires the exact runtime class, then compares entries element by element with Arrays.equals
    * and also requires equal times.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            Class otherClass = other.getClass();
            if (TimedMetadata.class == otherClass) {
               TimedMetadata metadata = (TimedMetadata)other;
               if (Arrays.equals(this.entries, metadata.entries) && this.presentationTimeUs == metadata.presentationTimeUs) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return AppContextHolder.hashLong(this.presentationTimeUs) + Arrays.hashCode(this.entries) * 31;
   }

   /**
    * The time part is appended only when it differs from the unset value.
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("entries=");
      builder.append(Arrays.toString(this.entries));
      long timeUs = this.presentationTimeUs;
      String suffix;
      if (timeUs == -9223372036854775807L) {
         suffix = "";
      } else {
         StringBuilder timeBuilder = new StringBuilder(", presentationTimeUs=");
         timeBuilder.append(timeUs);
         suffix = timeBuilder.toString();
      }

      builder.append(suffix);
      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      MetadataEntry[] entries = this.entries;
      parcel.writeInt(entries.length);
      int count = entries.length;

      for(int index = 0; index < count; ++index) {
         parcel.writeParcelable(entries[index], 0);
      }

      parcel.writeLong(this.presentationTimeUs);
   }
}
