/*
 * Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder (play-services-ads 17.x).
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
