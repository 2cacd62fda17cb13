/*
 * After the server has checked a Play purchase and answered with code 0, sends an acknowledge
 * request through MainActivity's billing client. The billing result goes to a CallbackDispatcher
 * that holds the order id.
 */
package app.callback;

import com.android.billingclient.api.Purchase;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MainActivity;

import app.beauty3.CallbackDispatcher;
import com.android.billingclient.api.AcknowledgePurchaseParams;

/**
 * Consumes the purchase once the server has verified it.
 */
public class PurchaseVerifyCallback extends HttpCallback {

    public final MainActivity activity;
    public final Purchase purchase;
    public final String orderId;

    public PurchaseVerifyCallback(MainActivity activity, Purchase purchase, String orderId) {
        super();
        this.activity = activity;
        this.purchase = purchase;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // With a non-zero code no request is sent, so the purchase is left unacknowledged.
        if (code == 0) {
            String token = purchase.getPurchaseToken();
            // A null value from getPurchaseToken() throws before any consume request is built.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            AcknowledgePurchaseParams consumeRequest =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            activity.billingClient.acknowledgePurchase(
                    consumeRequest,
                    new CallbackDispatcher(orderId));
        }
    }
}
