package com.pririnex.dictionary.views;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The mirror image of CornerTriangleDrawable: the triangle is cut from the top-right, leaving the
 * strip on the right. Used behind the user's own chat messages.
 */
public class RightBubbleDrawable extends CornerTriangleDrawable {

    public RightBubbleDrawable(Paint paint) {
        super(paint);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.scale(-1, 1, getBounds().width() / 2f, 0);
        super.draw(canvas);
        canvas.restore();
    }
}
