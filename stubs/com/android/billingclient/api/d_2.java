/*
 * Stand-in for Google Play Billing's BillingClient (billing 2.x, obfuscated
 * com.android.billingclient.api.d). There is no Play Store here: the client connects at once, finds
 * the products it is asked about, reports no purchase, and every purchase flow ends unpaid with
 * BILLING_UNAVAILABLE (3). Only test code may set paidSku, to have that product reported as bought.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class d_2 {
    /** Test code only: the product this stand-in reports as bought. The app never sets it. */
    public static String paidSku;

    private final l purchasesListener;
    private final Set<String> acknowledgedTokens = new HashSet<>();
    private boolean ready;

    private d_2(l purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static b_2 a(Context context) {
        return new b_2();
    }

    // startConnection
    public void a(f_2 stateListener) {
        ready = true;
        stateListener.b(new h(0));
    }

    // isReady
    public boolean a() {
        return ready;
    }

    // queryPurchases
    public j.a_2 a(String skuType) {
        return new j.a_2(paidSku == null ? null : Collections.singletonList(purchase(paidSku)));
    }

    // querySkuDetailsAsync
    public void a(n params, o listener) {
        List<m> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new m(sku));
        }
        listener.b(new h(0), details);
    }

    // acknowledgePurchase
    public void a(a_2 params, com.android.billingclient.api.b_2 listener) {
        acknowledgedTokens.add(params.purchaseToken);
        listener.a(new h(0));
    }

    // launchBillingFlow: the flow "opens", then ends bought only for paidSku
    public h a(Activity activity, g params) {
        String sku = params.skuDetails.a();
        if (sku.equals(paidSku)) {
            purchasesListener.a(new h(0), Collections.singletonList(purchase(sku)));
        } else {
            purchasesListener.a(new h(3), null);
        }
        return new h(0);
    }

    private j purchase(String sku) {
        return new j(sku, acknowledgedTokens.contains("token-" + sku));
    }

    public static class b_2 {
        private l listener;

        public b_2 a(l listener) {
            this.listener = listener;
            return this;
        }

        // enablePendingPurchases
        public b_2 b() {
            return this;
        }

        public d_2 a() {
            return new d_2(listener);
        }
    }
}
