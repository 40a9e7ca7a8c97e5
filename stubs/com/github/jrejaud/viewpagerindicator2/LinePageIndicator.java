/*
 * Stand-in for ViewPagerIndicator2's LinePageIndicator (com.github.jrejaud.viewpagerindicator2, not
 * served): one short line per page of the pager, the current one highlighted. It follows the pager
 * and hands its page changes on to the listener set with setOnPageChangeListener.
 */
package com.github.jrejaud.viewpagerindicator2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * No touch handling here; in the library, dragging across the indicator moves the pager.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gapWidth;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    /**
     * Line width, gap, stroke and colours are fixed here; the library reads them from the view's
     * styled attributes.
     */
    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        gapWidth = 4 * density;
        paint.setStrokeWidth(2 * density);
    }

    /**
     * A pager without an adapter is accepted here, while the library throws IllegalStateException.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float left = (getWidth() - count * lineWidth - (count - 1) * gapWidth) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? 0xFF33B5E5 : 0xFFBBBBBB);
            float x = left + i * (lineWidth + gapWidth);
            canvas.drawLine(x, y, x + lineWidth, y, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
