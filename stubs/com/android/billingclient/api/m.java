/*
 * Stand-in for Google Play Billing's SkuDetails (billing 2.x, obfuscated
 * com.android.billingclient.api.m): a() is the product id.
 */
package com.android.billingclient.api;

public class m {
    private final String sku;

    m(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }
}
