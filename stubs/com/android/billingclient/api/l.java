/*
 * Stand-in for Google Play Billing's PurchasesUpdatedListener (billing 2.x, obfuscated
 * com.android.billingclient.api.l): called when a purchase flow ends.
 */
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void a(h billingResult, List<j> purchases);
}
