/*
 * A property reference that reads and writes the hour-of-AM/PM field of a HourHolder, shared
 * through the single static instance HOUR_OF_AM_PM.
 */
package unnamed;

public final class HourOfAmPmReference extends FieldReference {
   public static final HourOfAmPmReference HOUR_OF_AM_PM = new HourOfAmPmReference(HourHolder.class, "", "getHourOfAmPm()Ljava/lang/Integer;");
   
   @Override
   public final Object get(Object holder) {
      return ((HourHolder)holder).getHourOfAmPm();
   }
   
   /**
    * The value must be an Integer or null; any other type throws ClassCastException.
    */
   @Override
   public final void set(Object holder, Object value) {
      ((HourHolder)holder).setHourOfAmPm((Integer)value);
   }
   
   public HourOfAmPmReference(Class owner, String name, String signature) {
      super(owner, name, signature);
   }
}
