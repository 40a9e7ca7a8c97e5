/*
 * Stand-in for Google Mobile Ads' AdView (play-services-ads 17.x): a plain view that loads nothing.
 * As with a real banner that gets no ad, loadAd reports ERROR_CODE_NO_FILL (3) to the listener.
 * a() = destroy, b() = pause, c() = resume: with nothing loaded there is nothing to release.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
