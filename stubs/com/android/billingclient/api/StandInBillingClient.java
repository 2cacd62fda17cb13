// Stand-in for Google Play's billing service behind Play Billing 4.0.0's BillingClient (the served
// AAR's BillingClientImpl binds to the Play Store app, which is not on this machine). It is a
// BillingClient the app's RechargeBaseActivity builds: it connects at once, describes the SKUs the
// app asks for as given, and answers every purchase flow as not paid (USER_CANCELED, no purchase).
// Only a test's own queuePurchase(sku) makes the next flow for that SKU end in a purchase, which is
// then owned (queryPurchases) until consumed, and listed by queryPurchaseHistoryAsync.
// All answers reach the listeners on the main looper, as Play Billing's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Purchases live in static lists shared by every instance, so one client sees what another bought,
 * and they last until reset(). Nothing is checked against Google's servers.
 */
public class StandInBillingClient extends BillingClient {
    /** SKUs whose next purchase flow ends in a purchase: for tests only. */
    private static final List<String> queued = new ArrayList<>();
    /** Purchases made here and not consumed, with their SKU type. */
    private static final List<Object[]> owned = new ArrayList<>();
    /** Every purchase made here (Play keeps the history of consumed purchases too). */
    private static final List<Object[]> history = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = ConnectionState.DISCONNECTED;

    /** For tests only: the next purchase flow for sku ends in a purchase (paid on Google's side). */
    public static synchronized void queuePurchase(String sku) {
        queued.add(sku);
    }

    /** For tests only: forgets queued, owned and past purchases. */
    public static synchronized void reset() {
        queued.clear();
        owned.clear();
        history.clear();
    }

    public static Builder newClientBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This is ignored here. Play Billing's own build() throws IllegalArgumentException when
         * enablePendingPurchases() was not called, but this client builds without it.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new StandInBillingClient(context, listener);
        }
    }

    StandInBillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult notReady() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client not connected");
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    @Override
    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener l) {
        if (state == ConnectionState.CLOSED) {
            main.post(() -> l.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR, "Client was already closed")));
            return;
        }
        state = ConnectionState.CONNECTED;
        main.post(() -> l.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Once connected, this answers OK for any feature name, whereas Play Billing reports
        // FEATURE_NOT_SUPPORTED for features the installed Play Store lacks.
        return isReady() ? result(BillingResponseCode.OK, "") : notReady();
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        if (!isReady()) {
            main.post(() -> l.onSkuDetailsResponse(notReady(), null));
            return;
        }
        List<SkuDetails> list = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                // No price, price_amount_micros or price_currency_code is put into these details,
                // unlike the details Play returns, which always carry a price.
                JSONObject o = new JSONObject();
                o.put("productId", sku);
                o.put("type", params.getSkuType());
                o.put("title", sku);
                o.put("description", "");
                o.put("skuDetailsToken", UUID.randomUUID().toString());
                list.add(new SkuDetails(o.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> l.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), list));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return notReady();
        SkuDetails details = params.zzj().get(0);
        String sku = details.getSku();
        Purchase purchase = null;
        synchronized (StandInBillingClient.class) {
            if (queued.remove(sku)) {
                try {
                    JSONObject o = new JSONObject();
                    o.put("orderId", "GPA.STANDIN-" + UUID.randomUUID());
                    o.put("packageName", context.getPackageName());
                    o.put("productId", sku);
                    o.put("purchaseTime", System.currentTimeMillis());
                    o.put("purchaseState", 0);
                    o.put("purchaseToken", UUID.randomUUID().toString());
                    o.put("quantity", 1);
                    o.put("acknowledged", false);
                    if (params.zzf() != null) o.put("obfuscatedAccountId", params.zzf());
                    // The signature is empty, whereas Play gives each purchase a signature the app
                    // can verify with its license public key, so such a check fails for these
                    // purchases.
                    purchase = new Purchase(o.toString(), "");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                owned.add(new Object[]{details.getType(), purchase});
                history.add(new Object[]{details.getType(), purchase});
            }
        }
        final Purchase bought = purchase;
        if (bought != null) {
            List<Purchase> list = new ArrayList<>();
            list.add(bought);
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), list));
        } else {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "No purchase: Google Play is not reachable here"), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    private static synchronized Object[] ownedByToken(String token) {
        for (Object[] p : owned) if (((Purchase) p[1]).getPurchaseToken().equals(token)) return p;
        return null;
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        String token = params.getPurchaseToken();
        if (!isReady()) {
            main.post(() -> l.onConsumeResponse(notReady(), token));
            return;
        }
        Object[] p = ownedByToken(token);
        synchronized (StandInBillingClient.class) {
            if (p != null) owned.remove(p);
        }
        BillingResult r = p != null ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        main.post(() -> l.onConsumeResponse(r, token));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        if (!isReady()) {
            main.post(() -> l.onAcknowledgePurchaseResponse(notReady()));
            return;
        }
        Object[] p = ownedByToken(params.getPurchaseToken());
        BillingResult r;
        if (p == null) {
            r = result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        } else {
            try {
                Purchase old = (Purchase) p[1];
                JSONObject o = new JSONObject(old.getOriginalJson());
                o.put("acknowledged", true);
                p[1] = new Purchase(o.toString(), old.getSignature());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            r = result(BillingResponseCode.OK, "");
        }
        main.post(() -> l.onAcknowledgePurchaseResponse(r));
    }

    private static synchronized List<Purchase> ownedOfType(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Object[] p : owned) if (skuType.equals(p[0])) list.add((Purchase) p[1]);
        return list;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) return new Purchase.PurchasesResult(notReady(), null);
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), ownedOfType(skuType));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener l) {
        Purchase.PurchasesResult r = queryPurchases(skuType);
        main.post(() -> l.onQueryPurchasesResponse(r.getBillingResult(), r.getPurchasesList() != null ? r.getPurchasesList() : new ArrayList<>()));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener l) {
        if (!isReady()) {
            main.post(() -> l.onPurchaseHistoryResponse(notReady(), null));
            return;
        }
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        synchronized (StandInBillingClient.class) {
            try {
                // Every recorded purchase of the type is listed, including several of the same
                // SKU, while Play's history gives only the most recent purchase of each SKU.
                for (Object[] p : history) {
                    if (!skuType.equals(p[0])) continue;
                    JSONObject o = new JSONObject(((Purchase) p[1]).getOriginalJson());
                    JSONObject h = new JSONObject();
                    h.put("productId", o.getString("productId"));
                    h.put("purchaseTime", o.getLong("purchaseTime"));
                    h.put("purchaseToken", o.getString("purchaseToken"));
                    h.put("quantity", 1);
                    list.add(new PurchaseHistoryRecord(h.toString(), ""));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> l.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), list));
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener l) {
        // This always answers FEATURE_NOT_SUPPORTED without showing anything, even when connected,
        // where Play shows a price change dialog.
        main.post(() -> l.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No price change here")));
    }
}
