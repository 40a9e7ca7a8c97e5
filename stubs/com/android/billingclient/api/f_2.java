/*
 * Stand-in for Google Play Billing's BillingClientStateListener (billing 2.x, obfuscated
 * com.android.billingclient.api.f): a() = onBillingServiceDisconnected, b(h) = onBillingSetupFinished.
 */
package com.android.billingclient.api;

public interface f_2 {
    void a();

    void b(h billingResult);
}
