/*
 * Metadata frame with id "COMM" that carries language, description and text strings and is
 * parcelable through CREATOR. The Parcel constructor reads the three strings in the same order
 * writeToParcel writes them. equals, hashCode and toString all use the three fields, and any of
 * them may be null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends MetadataFrame {
   public static final Parcelable.Creator<CommentFrame> CREATOR = new FrameCreator(13);
   public final String language;
   public final String description;
   public final String text;

   public CommentFrame(String language, String description, String text) {
      super("COMM");
      this.language = language;
      this.description = description;
      this.text = text;
   }

   /**
    * Reads language, description and text in exactly the order writeToParcel writes them; changing
    * one side alone would move values into the wrong fields.
    */
   public CommentFrame(Parcel parcel) {
      super("COMM");
      String language = parcel.readString();
      int apiLevel = MediaUtil.apiLevel;
      this.language = language;
      this.description = parcel.readString();
      this.text = parcel.readString();
   }

   /**
    * Requires the other object's runtime class to be exactly CommentFrame, then compares all three
    * strings through MediaUtil.areEqual.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            Class otherClass = other.getClass();
            if (CommentFrame.class == otherClass) {
               String description = this.description;
               CommentFrame frame = (CommentFrame)other;
               if (MediaUtil.areEqual(description, frame.description) && MediaUtil.areEqual(this.language, frame.language) && MediaUtil.areEqual(this.text, frame.text)) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * Hashes start from 527 and multiply by 31 between fields, with null counting as 0. With all
    * three null the result is (527 * 31) * 31 = 506447.
    */
   @Override
   public final int hashCode() {
      String value = this.language;
      int languageHash;
      if (value != null) {
         languageHash = value.hashCode();
      } else {
         languageHash = 0;
      }

      int result = (527 + languageHash) * 31;
      value = this.description;
      int descriptionHash;
      if (value != null) {
         descriptionHash = value.hashCode();
      } else {
         descriptionHash = 0;
      }

      value = this.text;
      int textHash;
      if (value != null) {
         textHash = value.hashCode();
      } else {
         textHash = 0;
      }

      return (result + descriptionHash) * 31 + textHash;
   }

   /**
    * The prefix is the frame id held by the superclass, followed by the three field values.
    */
   @Override
   public final String toString() {
      String id = this.id;
      String language = this.language;
      String description = this.description;
      return id + ": language=" + language + ", description=" + description + ", text=" + this.text;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.language);
      parcel.writeString(this.description);
      parcel.writeString(this.text);
   }
}
