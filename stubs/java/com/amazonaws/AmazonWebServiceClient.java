// Stand-in for the AWS SDK's client base (the AWS SDK is not served here): keeps the region.
package com.amazonaws;

import com.amazonaws.regions.Region;

public abstract class AmazonWebServiceClient {
    private Region region;

    public void setRegion(Region region) { this.region = region; }

    public Region getRegion() { return region; }
}
