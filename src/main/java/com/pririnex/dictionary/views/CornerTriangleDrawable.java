/*
 * Fills its bounds except a strip of width cornerSize along the left side. The top of that strip
 * is cut on a diagonal, which leaves a small filled triangle at the top-left corner. The fill uses
 * a paint supplied by the caller.
 */
package com.pririnex.dictionary.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pririnex.dictionary.util.DensityUtils;

public class CornerTriangleDrawable extends Drawable {

    private Path path;
    private int cornerSize;
    private Paint paint;

    public CornerTriangleDrawable(Paint paint) {
        // The paint is kept, not copied, and its style is switched to FILL, which also affects
        // anyone else drawing with that Paint.
        this.paint = paint;
        this.paint.setStyle(Paint.Style.FILL);

        cornerSize = DensityUtils.dpToPx(8.0F);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect rect = getBounds();

        // The path is rebuilt from 0,0 using only the width and height; for 100x40 bounds and a
        // cornerSize of 16 its vertices are (0,0), (100,0), (100,40), (16,40) and (16,16).
        path = new Path();
        path.moveTo(0, 0);
        path.lineTo(rect.width(), 0);
        path.lineTo(rect.width(), rect.height());
        path.lineTo(cornerSize, rect.height());
        path.lineTo(cornerSize, cornerSize);
        path.lineTo(0, 0);
        path.close();
    }

    @Override
    public void setAlpha(int alpha) {
        // Unused
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Unused
    }

    @Override
    public int getOpacity() {
        // Part of the bounds is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
