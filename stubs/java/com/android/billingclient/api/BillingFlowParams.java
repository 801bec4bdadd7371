// Stand-in for Google Play Billing's BillingFlowParams (the billing library is not served here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** The products a billing flow offers to buy. */
public class BillingFlowParams {
    /**
     * Filled directly here; the library builds it with BillingFlowParams.newBuilder().
     */
    public final List<ProductDetails> products = new ArrayList<>();

    public List<ProductDetails> getProducts() { return products; }
}
