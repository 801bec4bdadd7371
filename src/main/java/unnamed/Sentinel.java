/*
 * Six distinct marker instances with no fields, so they differ only by identity and are compared
 * with ==.
 */
package unnamed;

public final class Sentinel {
    public static final Sentinel FIRST = new Sentinel();
    public static final Sentinel SECOND = new Sentinel();
    public static final Sentinel THIRD = new Sentinel();
    public static final Sentinel FOURTH = new Sentinel();
    public static final Sentinel FIFTH = new Sentinel();
    public static final Sentinel SIXTH = new Sentinel();
}
