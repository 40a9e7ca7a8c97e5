/*
 * Shows a dimmed overlay with a see-through crop box marked by corner brackets, which the user
 * resizes by dragging. onSizeChanged places the box in the middle of the view. On a touch down,
 * determineCorner picks the corner whose quadrant holds the touch. Each move turns the finger's
 * travel into deltas, and moveCornerEdges shifts that corner's two edges, clamping them to the
 * view margins and to a minimum box size. The box is shared through getSelectedRegion and redrawn
 * on each move.
 */
package com.pririnex.dictionary.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pririnex.dictionary.R;

public class CameraFrameView extends View {
    private enum Corner {
        UP_LEFT, UP_RIGHT, DOWN_LEFT, DOWN_RIGHT
    }

    private Paint cornerPaint;
    private Paint backgroundPaint;
    /**
     * Erases with DST_OUT, so any shape drawn with it removes what is already under that shape.
     */
    private Paint clearPaint;

    /**
     * The crop box in view pixels: set in onSizeChanged, resized by drags and handed out as the
     * live object by getSelectedRegion.
     */
    private Rect selectedRegion;

    /**
     * Last touch position, advanced only in whole pixels during a drag.
     */
    private float touchX;
    private float touchY;

    private int viewWidth;
    private int viewHeight;

    /**
     * Movement since the previous event, read by the edge-moving methods.
     */
    private float deltaX;
    private float deltaY;

    /**
     * Corner being dragged, chosen on ACTION_DOWN and read on every move.
     */
    private Corner activeCorner;
    /**
     * -1 matches no pointer, since pointer ids are never negative, so moves before a down are
     * ignored.
     */
    private int activePointerId = -1;

    private int cornerSize;

    private int verticalMargin;
    private int horizontalMargin;
    /**
     * Smallest width and height the box may shrink to; the margins keep the box away from the
     * view's borders.
     */
    private int minBoxSize;

    public CameraFrameView(Context context) {
        super(context);
        initPaints();
    }

    public CameraFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CameraFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Picks the quadrant of the box that holds the touch, so a touch anywhere, even outside the
     * box, grabs the nearest corner. For the box (200,800)-(800,1200) the center is (500,1000),
     * and a touch at (600,900) selects UP_RIGHT.
     */
    private void determineCorner() {
        Rect region = selectedRegion;
        final int horizontalCenter = (region.right - region.left) / 2 + region.left;
        final int verticalCenter = (region.bottom - region.top) / 2 + region.top;

        if (touchX >= horizontalCenter && touchY >= verticalCenter) {
            activeCorner = Corner.DOWN_RIGHT;
        } else if (touchX >= horizontalCenter && touchY < verticalCenter) {
            activeCorner = Corner.UP_RIGHT;
        } else if (touchX < horizontalCenter && touchY >= verticalCenter) {
            activeCorner = Corner.DOWN_LEFT;
        } else {
            activeCorner = Corner.UP_LEFT;
        }
    }

    private void initPaints() {
        Resources resources = getResources();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(resources.getColor(R.color.cameraBackground));
        backgroundPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        cornerPaint = new Paint();
        cornerPaint.setColor(resources.getColor(R.color.boxCorner));
        cornerPaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.cameraCornerStroke));

        selectedRegion = new Rect();

        cornerSize = resources.getDimensionPixelSize(R.dimen.cameraCornerSize);

        minBoxSize = resources.getDimensionPixelOffset(R.dimen.boxMinSize);
        verticalMargin = resources.getDimensionPixelOffset(R.dimen.boxVerticalMargin);
        horizontalMargin = resources.getDimensionPixelOffset(R.dimen.boxHorizontalMargin);
    }

    /**
     * Moving up, the bottom stops minBoxSize below the top; moving down, it stops verticalMargin
     * above the view's bottom. With top 800, bottom 1200, minBoxSize 100 and deltaY -350, newPos
     * 850 is clamped to 900.
     */
    private void moveBottomEdge() {
        Rect rect = selectedRegion;
        int newPos = rect.bottom + (int) deltaY;

        if (deltaY < 0) {
            rect.bottom = newPos <= rect.top + minBoxSize ? rect.top + minBoxSize : newPos;
        } else {
            rect.bottom = newPos >= viewHeight - verticalMargin
                    ? viewHeight - verticalMargin : newPos;
        }
    }

    /**
     * The left edge stops at horizontalMargin when moving left, and minBoxSize short of the right
     * edge when moving right.
     */
    private void moveLeftEdge() {
        Rect rect = selectedRegion;
        int newPos = rect.left + (int) deltaX;

        if (deltaX < 0) {
            rect.left = newPos < horizontalMargin ? horizontalMargin : newPos;
        } else {
            rect.left = newPos > rect.right - minBoxSize ? rect.right - minBoxSize : newPos;
        }
    }

    private void moveRightEdge() {
        Rect rect = selectedRegion;
        int newPos = rect.right + (int) deltaX;

        if (deltaX < 0) {
            rect.right = newPos <= rect.left + minBoxSize ? rect.left + minBoxSize : newPos;
        } else {
            rect.right = newPos >= viewWidth  - horizontalMargin
                    ? viewWidth - horizontalMargin : newPos;
        }
    }

    private void moveTopEdge() {
        Rect rect = selectedRegion;
        int newPos = rect.top + (int) deltaY;

        if (deltaY < 0) {
            rect.top = newPos < verticalMargin ? verticalMargin: newPos;
        } else {
            rect.top = newPos > rect.bottom - minBoxSize ? rect.bottom - minBoxSize : newPos;
        }
    }

    /**
     * Each corner moves one horizontal and one vertical edge; the other two stay fixed.
     */
    private void moveCornerEdges() {
        switch (activeCorner) {
            case UP_LEFT:
                moveTopEdge();
                moveLeftEdge();
                break;
            case DOWN_LEFT:
                moveBottomEdge();
                moveLeftEdge();
                break;
            case DOWN_RIGHT:
                moveBottomEdge();
                moveRightEdge();
                break;
            case UP_RIGHT:
                moveTopEdge();
                moveRightEdge();
                break;
            default: break;
        }
    }

    /**
     * Returns the view's own Rect, so changes made by the caller also change the box drawn here.
     */
    public Rect getSelectedRegion() {
        return selectedRegion;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fills the whole canvas and then punches the box out of it, leaving the box area
        // see-through.
        canvas.drawPaint(backgroundPaint);
        canvas.drawRect(selectedRegion, clearPaint);

        // Each corner gets two strokes of length cornerSize running from the corner along its two
        // edges.
        canvas.drawLine(selectedRegion.left, selectedRegion.top,
                selectedRegion.left + cornerSize, selectedRegion.top, cornerPaint);
        canvas.drawLine(selectedRegion.left, selectedRegion.top,
                selectedRegion.left, selectedRegion.top + cornerSize, cornerPaint);

        canvas.drawLine(selectedRegion.right, selectedRegion.top,
                selectedRegion.right - cornerSize, selectedRegion.top, cornerPaint);
        canvas.drawLine(selectedRegion.right, selectedRegion.top,
                selectedRegion.right, selectedRegion.top + cornerSize, cornerPaint);

        canvas.drawLine(selectedRegion.left, selectedRegion.bottom,
                selectedRegion.left + cornerSize, selectedRegion.bottom, cornerPaint);
        canvas.drawLine(selectedRegion.left, selectedRegion.bottom,
                selectedRegion.left, selectedRegion.bottom - cornerSize, cornerPaint);

        canvas.drawLine(selectedRegion.right, selectedRegion.bottom,
                selectedRegion.right - cornerSize, selectedRegion.bottom, cornerPaint);
        canvas.drawLine(selectedRegion.right, selectedRegion.bottom,
                selectedRegion.right, selectedRegion.bottom - cornerSize, cornerPaint);

        // Points at the four corners fill the joint where each pair of strokes meets.
        canvas.drawPoint(selectedRegion.left, selectedRegion.top, cornerPaint);
        canvas.drawPoint(selectedRegion.right, selectedRegion.top, cornerPaint);
        canvas.drawPoint(selectedRegion.left, selectedRegion.bottom, cornerPaint);
        canvas.drawPoint(selectedRegion.right, selectedRegion.bottom, cornerPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change resets the box to the middle, dropping any earlier drag: for 1000x2000
        // it becomes (200,800)-(800,1200).
        selectedRegion.set(w / 5, 2 * h / 5, 4 * w / 5, 3 * h / 5);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // getAction is compared unmasked, so pointer-down and pointer-up events of further fingers
        // match neither case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Check only first finger
                if (event.getActionIndex() != 0) {
                    break;
                }
                activePointerId = event.getPointerId(0);
                touchX = event.getX();
                touchY = event.getY();
                determineCorner();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Update only first finger movements
                if (event.getPointerId(event.getActionIndex()) != activePointerId) {
                    break;
                }
                // Deltas are taken against the previous event, not the down point, so each move is
                // applied incrementally. The touch point advances only by the whole pixels the
                // edges move, so slow drags add up.
                deltaX = event.getX() - touchX;
                deltaY = event.getY() - touchY;
                // With touchX 100 and a new x of 103.7, deltaX is 3.7, the edge moves 3 px and
                // touchX becomes 103, leaving 0.7 to carry into the next event.
                touchX += (int) deltaX;
                touchY += (int) deltaY;
                moveCornerEdges();
                invalidate();
                break;
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
