/*
 * Stand-in for Google Play Billing's BillingFlowParams (billing 2.x, obfuscated
 * com.android.billingclient.api.g): names the product the purchase flow sells.
 */
package com.android.billingclient.api;

public class g {
    final m skuDetails;

    private g(m skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static b_2 k() {
        return new b_2();
    }

    public static class b_2 {
        private m skuDetails;

        public b_2 a(m skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public g a() {
            return new g(skuDetails);
        }
    }
}
