/*
 * Gives an ImageView a filled circular background with a shadow and passes the view's animation
 * start and end callbacks to a listener. On Lollipop and later the shadow comes from elevation. On
 * older platforms the view draws it itself: ShadowOvalShape paints a gradient ring under the
 * colored disc, the paint gets a shadow layer on a software layer, and onMeasure and the padding
 * make room for it. setBackgroundColor recolors that same circle.
 */
package com.pririnex.dictionary.thirdparty.swiperefreshview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * ImageView with a circular background that forwards its animation callbacks to a
 * listener and draws its own shadow on older platforms.
 */
class CircleShadowImageView extends ImageView {

    /**
     * Receives the start and end callbacks of the animation running on this view; while it is null
     * nothing is forwarded.
     */
    private Animation.AnimationListener mListener;

    /**
     * Shadow width in pixels, added to each side of the measured size below Lollipop;
     * ShadowOvalShape's constructor writes it again.
     */
    private int mShadowRadius;

    public CircleShadowImageView(Context context, int color, final float radius) {
        super(context);

        final float density = getContext().getResources().getDisplayMetrics().density;

        // radius is scaled by density, so radius 20 at density 2 gives an 80 px diameter, a 7 px
        // shadow radius, 27 px padding and a 3 px downward shadow offset.
        final int diameter = (int) (radius * density * 2f);
        //noinspection SuspiciousNameCombination
        final int shadowYOffset = (int) (1.75f * density);
        //noinspection SuspiciousNameCombination
        final int shadowXOffset = (int) (0f * density);
        mShadowRadius = (int) (3.5f * density);
        final int shadowXandY = (int) (13.5f * density);

        ShapeDrawable circle;
        // Lollipop and later draw a plain oval and let elevation cast the shadow.
        if (isLollipop()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4f * density);
        } else {
            ShadowOvalShape shadowOvalShape = new ShadowOvalShape(mShadowRadius, diameter);
            circle = new ShapeDrawable(shadowOvalShape);
            // Paint shadow layers on shapes are drawn only in software rendering, so the view is
            // moved to a software layer before the shadow is set.
            ViewCompat.setLayerType(this, LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(mShadowRadius, shadowXOffset, shadowYOffset,
                    0x1E000000);
            // set padding so the inner image sits correctly within the shadow.
            setPadding(shadowXandY, shadowXandY, shadowXandY, shadowXandY);
        }
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (mListener != null) {
            // Passes the view's current animation, so the listener gets the same callback as the
            // view.
            mListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (mListener != null) {
            mListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the self-drawn shadow needs extra room: with a 7 px shadow radius an 80 px
        // measurement becomes 94 px.
        if (!isLollipop()) {
            // Set the width/height adding the shadow size to each side
            setMeasuredDimension(getMeasuredWidth() + mShadowRadius * 2,
                    getMeasuredHeight() + mShadowRadius * 2);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolors the circle's paint instead of replacing the background, so the shape and shadow
        // stay; any other background is left untouched.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    private boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        mListener = listener;
    }

    /**
     * Oval Shadow shape
     */
    private class ShadowOvalShape extends OvalShape {

        private int mCircleDiameter;

        private Paint mShadowPaint;

        private RadialGradient mRadialGradient;

        public ShadowOvalShape(int shadowRadius, int circleDiameter) {
            super();

            mShadowPaint = new Paint();
            // Writes the enclosing view's field, which already holds the same value.
            mShadowRadius = shadowRadius;
            mCircleDiameter = circleDiameter;

            mRadialGradient = new RadialGradient(mCircleDiameter / 2, mCircleDiameter / 2,
                    mShadowRadius, new int[]{
                    0x3D000000, 0x00000000
            }, null, Shader.TileMode.CLAMP);
            mShadowPaint.setShader(mRadialGradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleShadowImageView.this.getWidth();
            final int viewHeight = CircleShadowImageView.this.getHeight();
            // Draws the gradient ring first and the colored disc over it, both centered on the
            // view; for an 80 px diameter and a 7 px shadow the ring has radius 47 and the disc
            // 40.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (mCircleDiameter / 2 + mShadowRadius),
                    mShadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (mCircleDiameter / 2), paint);
        }
    }
}
