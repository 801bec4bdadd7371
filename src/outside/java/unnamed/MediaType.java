/*
 * Defines shared MimeType constants for text types, all built in the static initializer; ANY_TEXT
 * uses "*" as its subtype.
 */
package unnamed;

public abstract class MediaType {
   public static final MimeType ANY_TEXT;
   public static final MimeType PLAIN_TEXT;
   public static final MimeType EVENT_STREAM;

   static {
      // A single parameters object is passed to every MimeType constructed here.
      CollectionDefaults parameters = CollectionDefaults.INSTANCE;
      ANY_TEXT = new MimeType("text", "*", parameters);
      PLAIN_TEXT = new MimeType("text", "plain", parameters);
      new MimeType("text", "css", parameters);
      new MimeType("text", "csv", parameters);
      new MimeType("text", "html", parameters);
      new MimeType("text", "javascript", parameters);
      new MimeType("text", "vcard", parameters);
      new MimeType("text", "xml", parameters);
      EVENT_STREAM = new MimeType("text", "event-stream", parameters);
   }
}
