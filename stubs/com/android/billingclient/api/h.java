/*
 * Stand-in for Google Play Billing's BillingResult (billing 2.x, obfuscated
 * com.android.billingclient.api.h): a() is the response code (0 OK, 1 USER_CANCELED,
 * 3 BILLING_UNAVAILABLE).
 */
package com.android.billingclient.api;

public class h {
    private final int responseCode;

    h(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
