/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads 17.x): callbacks a banner may
 * override. d() = onAdLoaded, f() = the user dismissed or left the ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void d() {
    }

    public void f() {
    }
}
