package app.callback;

import com.android.billingclient.api.Purchase;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MainActivity;

import app.beauty3.CallbackDispatcher;
import support.ConsumeRequest;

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
        // Only code 0 leads to a consume. Other codes leave the purchase as it is.
        if (code == 0) {
            String token = purchase.f();
            // A null value from f() throws before any consume request is built.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            ConsumeRequest consumeRequest =
                    new ConsumeRequest();
            consumeRequest.purchaseToken = token;
            // CallbackDispatcher receives orderId for handling the consume result.
            activity.billingClient.a(
                    consumeRequest,
                    new CallbackDispatcher(orderId));
        }
    }
}
