/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseParams (billing 2.x, obfuscated
 * com.android.billingclient.api.a): carries the purchase token to acknowledge.
 */
package com.android.billingclient.api;

public class a_2 {
    final String purchaseToken;

    private a_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static b_2 c() {
        return new b_2();
    }

    public static class b_2 {
        private String purchaseToken;

        public b_2 a(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public a_2 a() {
            return new a_2(purchaseToken);
        }
    }
}
