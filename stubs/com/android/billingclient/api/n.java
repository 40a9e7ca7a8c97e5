/*
 * Stand-in for Google Play Billing's SkuDetailsParams (billing 2.x, obfuscated
 * com.android.billingclient.api.n): the product ids and type to look up.
 */
package com.android.billingclient.api;

import java.util.List;

public class n {
    final List<String> skus;
    final String type;

    private n(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static b_2 c() {
        return new b_2();
    }

    public static class b_2 {
        private List<String> skus;
        private String type;

        public b_2 a(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public b_2 a(String type) {
            this.type = type;
            return this;
        }

        public n a() {
            return new n(skus, type);
        }
    }
}
