/*
 * Stand-in for Google Play Billing's Purchase and Purchase.PurchasesResult (billing 2.x, obfuscated
 * com.android.billingclient.api.j and j.a): e() sku, b() state (1 = PURCHASED), f() acknowledged,
 * c() token; a_2.a() the list of purchases (null when there is none).
 */
package com.android.billingclient.api;

import java.util.List;

public class j {
    private final String sku;
    private final boolean acknowledged;

    j(String sku, boolean acknowledged) {
        this.sku = sku;
        this.acknowledged = acknowledged;
    }

    public String e() {
        return sku;
    }

    public int b() {
        return 1;
    }

    public boolean f() {
        return acknowledged;
    }

    public String c() {
        return "token-" + sku;
    }

    public static class a_2 {
        private final List<j> purchases;

        a_2(List<j> purchases) {
            this.purchases = purchases;
        }

        public List<j> a() {
            return purchases;
        }
    }
}
