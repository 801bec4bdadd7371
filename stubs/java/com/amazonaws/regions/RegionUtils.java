// Stand-in for the AWS SDK's RegionUtils (the AWS SDK is not served here).
package com.amazonaws.regions;

/**
 * getRegion accepts any name here, while the SDK's returns null for a name it does not know.
 */
public final class RegionUtils {
    private RegionUtils() {}

    /** The region of that name (e.g. "us-east-1"). */
    public static Region getRegion(String name) { return new Region(name); }
}
