/*
 * Carries the subscription-update fields of a billing flow; the constructor always leaves both
 * strings null and the replacement mode 0.
 */
package unnamed;

/** Subscription-update part of a billing flow; flags 28 is the default: no old purchase to replace. */
public final class UpdateParams {
    public final String oldPurchaseToken;
    public final String externalTransactionId;
    public final int replacementMode;

    public UpdateParams(int flags) {
        this.oldPurchaseToken = null;
        this.externalTransactionId = null;
        this.replacementMode = 0;
    }
}
