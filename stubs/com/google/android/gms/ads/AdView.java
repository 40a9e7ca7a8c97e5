/*
 * Stand-in for Google Mobile Ads' AdView (play-services-ads 17.x): a plain banner-sized view
 * (320 dp wide, light grey) that loads nothing real. loadAd reports the banner as loaded (d()) to
 * the listener, and a tap on it, where a real ad would take the user away, reports f().
 * a() = destroy, b() = pause, c() = resume: with nothing loaded there is nothing to release.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumWidth((int) (320 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.f();
                }
            }
        });
    }

    public void loadAd(AdRequest adRequest) {
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.d();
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
