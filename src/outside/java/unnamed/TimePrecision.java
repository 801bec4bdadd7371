package unnamed;

public enum TimePrecision {
   WHOLE_PACKAGE,
   MINUTE,
   HOUR;

   /**
    * Built once from values(); getEntries returns this same list every time.
    */
   private static final EntryList $ENTRIES = Collections2.enumEntries(values());

   public static EntryList getEntries() {
      return $ENTRIES;
   }
}
