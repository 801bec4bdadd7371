/*
 * Single-method callback that receives one CallbackResult per onResult call.
 */
package unnamed;

public interface Callback2 {
    void onResult(CallbackResult result);
}
