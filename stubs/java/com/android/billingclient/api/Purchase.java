// Stand-in for Google Play Billing's Purchase (the billing library is not served here): a purchase read
// from its original JSON, as the store would send it. Tests build one with `new Purchase(json, "")`.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getOrderId() { String id = json.optString("orderId"); return id.isEmpty() ? null : id; }

    public String getPackageName() { return json.optString("packageName"); }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    public String getPurchaseToken() { return json.optString("token", json.optString("purchaseToken")); }

    public int getQuantity() { return json.optInt("quantity", 1); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged", true); }

    /** 1 = purchased, 2 = pending (the store's raw state 4 means pending). */
    public int getPurchaseState() { return json.optInt("purchaseState", 1) == 4 ? 2 : 1; }

    /** The product ids, from "productIds" or the single "productId". */
    public List<String> getProducts() {
        List<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) ids.add(array.optString(i));
        } else if (json.has("productId")) {
            ids.add(json.optString("productId"));
        }
        return ids;
    }

    /** Older name of {@link #getProducts()}. */
    public ArrayList<String> getSkus() { return new ArrayList<>(getProducts()); }

    public AccountIdentifiers getAccountIdentifiers() {
        String account = json.optString("obfuscatedAccountId", null);
        String profile = json.optString("obfuscatedProfileId", null);
        return account == null && profile == null ? null : new AccountIdentifiers(account, profile);
    }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }
}
