// Stand-in for the AWS SDK's Regions (the AWS SDK is not served here).
package com.amazonaws.regions;

/**
 * Only two constants, while the SDK's enum lists every region.
 */
public enum Regions {
    US_EAST_1("us-east-1"),
    EU_WEST_1("eu-west-1");

    private final String name;

    Regions(String name) { this.name = name; }

    public String getName() { return name; }
}
