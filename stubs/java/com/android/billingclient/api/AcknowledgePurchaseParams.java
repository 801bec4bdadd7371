// Stand-in for Google Play Billing's AcknowledgePurchaseParams (the billing library is not served here).
package com.android.billingclient.api;

/** The token of the purchase to acknowledge. */
public class AcknowledgePurchaseParams {
    /**
     * Set directly here; the library builds it with AcknowledgePurchaseParams.newBuilder().
     */
    public String purchaseToken;

    public String getPurchaseToken() { return purchaseToken; }

    public void setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; }
}
