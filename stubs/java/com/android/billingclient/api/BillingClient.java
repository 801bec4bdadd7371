// Stand-in for Google Play Billing's BillingClient (the billing library and the Play Store are not
// served here). Nothing is paid and no product is offered unless a test sets one:
//   BillingClient.testProducts  - the products the "store" knows (queryProductDetailsAsync answers from it)
//   BillingClient.testPurchases - purchases the "store" completes when a billing flow is launched for
//                                 their product (else the flow ends with BILLING_UNAVAILABLE)
// Acknowledge and consume mark the purchase's token in acknowledgedTokens / consumedTokens; a consumed
// purchase leaves testPurchases, as the store hands a consumed purchase back no more.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class BillingClient {
    /** Test hook: the products the stand-in store offers. */
    public static final List<ProductDetails> testProducts = new CopyOnWriteArrayList<>();
    /** Test hook: the purchases the stand-in store completes when their product's flow is launched. */
    public static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();
    /** Tokens acknowledged / consumed through any client. */
    public static final Set<String> acknowledgedTokens = new CopyOnWriteArraySet<>();
    public static final Set<String> consumedTokens = new CopyOnWriteArraySet<>();

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
        private SkuType() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
        private ProductType() {}
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;
        private BillingResponseCode() {}
    }

    protected final Context context;
    protected final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    /**
     * Public constructor here; the library creates clients only through
     * BillingClient.newBuilder(context).
     */
    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public boolean isReady() { return ready; }

    /** Connects at once: the stand-in store is always reachable. */
    public void startConnection(BillingClientStateListener listener) {
        // The setup listener runs synchronously on the caller's thread before startConnection
        // returns, while the library reports setup asynchronously.
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), Collections.emptyList());
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        // Products match by id alone, so the requested type is ignored, and the listener is called
        // before this method returns; the library answers asynchronously, with details of the
        // requested type only.
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (ProductDetails details : testProducts) {
                if (details.getProductId().equals(product.getProductId())) found.add(details);
            }
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // The callback fires synchronously on the calling thread, whereas the library answers
        // acknowledge and consume requests asynchronously.
        listener.onAcknowledgePurchaseResponse(settle(params.purchaseToken, acknowledgedTokens));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = settle(params.purchaseToken, consumedTokens);
        if (result.getResponseCode() == BillingResponseCode.OK) {
            testPurchases.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        }
        listener.onConsumeResponse(result, params.purchaseToken);
    }

    private BillingResult settle(String token, Set<String> done) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        for (Purchase purchase : testPurchases) {
            if (purchase.getPurchaseToken().equals(token)) {
                done.add(token);
                return new BillingResult(BillingResponseCode.OK, "");
            }
        }
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token");
    }

    /**
     * Completes the flow with the test purchases of the offered products, delivered to the
     * purchases-updated listener on the main thread; without one, the result is BILLING_UNAVAILABLE.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        List<Purchase> bought = new ArrayList<>();
        for (ProductDetails details : params.getProducts()) {
            for (Purchase purchase : testPurchases) {
                if (purchase.getProducts().contains(details.getProductId())) bought.add(purchase);
            }
        }
        // With no matching test purchase the flow fails with BILLING_UNAVAILABLE instead of
        // showing a purchase screen, and that result is also posted to the listener with a null
        // list.
        BillingResult result = bought.isEmpty()
                ? new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No store here")
                : new BillingResult(BillingResponseCode.OK, "");
        if (purchasesUpdatedListener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    purchasesUpdatedListener.onPurchasesUpdated(result, bought.isEmpty() ? null : bought));
        }
        return result;
    }
}
