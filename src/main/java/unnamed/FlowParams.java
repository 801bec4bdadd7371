/*
 * Carries the parameters of one billing flow in public mutable fields and derives the list of
 * offered products from the product parameter entries each time it is asked.
 */
package unnamed;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/** The parameters of one billing flow (Play Billing's BillingFlowParams), built field by field. */
public final class FlowParams extends BillingFlowParams {
    public boolean hasPackageName;
    public UpdateParams updateParams;
    public List skuDetailsList = new ArrayList<>();
    public List productParamsList = new ArrayList<>();

    /** The products offered: the details of each entry of productParamsList. */
    @Override
    public List<ProductDetails> getProducts() {
        List<ProductDetails> products = new ArrayList<>();
        for (Object params : productParamsList) {
            // Every entry must be a ProductParams, or the cast throws ClassCastException. The
            // result keeps the order of the entries, and an empty list gives an empty result.
            products.add(((ProductParams) params).details);
        }
        return products;
    }
}
