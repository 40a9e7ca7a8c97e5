/*
 * Stand-in for Google Play Billing's SkuDetailsResponseListener (billing 2.x, obfuscated
 * com.android.billingclient.api.o).
 */
package com.android.billingclient.api;

import java.util.List;

public interface o {
    void b(h billingResult, List<m> skuDetails);
}
