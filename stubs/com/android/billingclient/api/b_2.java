/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (billing 2.x, obfuscated
 * com.android.billingclient.api.b).
 */
package com.android.billingclient.api;

public interface b_2 {
    void a(h billingResult);
}
