/*
 * Parses an SVG string into stroke paths and stroke-number positions, refits them into the padded
 * view, and draws each stroke as a light grey track covered by a coloured part whose length
 * follows that stroke's progress value. setSvgString fills svgPaths and svgNumbers in viewBox
 * units and resets progress, then scalePaths derives paths, measures and numbers in view pixels;
 * onSizeChanged repeats only that second step. SequentialPathAnimator zeroes progress and plays
 * one ValueAnimator per stroke in sequence, each writing its own slot and invalidating.
 */
package com.pririnex.dictionary.thirdparty.pathview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.graphics.PathParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.animation.Interpolator;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws the paths of an SVG (a KanjiVG character: one path per stroke, in stroke order) scaled
 * into the view, and animates them one after another. Strokes not yet drawn show faintly.
 */
public class PathView extends View {

    public interface SvgListener {
        void onSvgLoadFinished();
    }

    /**
     * Cycled by stroke index when multiColorPath is on, so the thirteenth stroke (i = 12) takes
     * COLORS[0] again.
     */
    private static final int[] COLORS = {0xFFBF0909, 0xFFBFBF09, 0xFF09BF09, 0xFF09BFBF,
            0xFF0909BF, 0xFFBF09BF, 0xFFBF5F09, 0xFF5FBF09, 0xFF09BF5F, 0xFF095FBF, 0xFF5F09BF,
            0xFFBF095F};
    /** KanjiVG strokes are 3 units wide in a 100 unit box; numbers are 8 units high. */
    private static final float STROKE_WIDTH = 3f;
    private static final float NUMBER_SIZE = 8f;

    /**
     * Kept in viewBox units as parsed, so the view can be refitted after every size change without
     * re-reading the SVG.
     */
    private final List<Path> svgPaths = new ArrayList<>();
    /**
     * Rebuilt by scalePaths from svgPaths and parallel to it by index, as are measures.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<PathMeasure> measures = new ArrayList<>();
    /** Where KanjiVG puts each stroke number (text elements, in order), in view coordinates. */
    private final List<float[]> svgNumbers = new ArrayList<>();
    /**
     * Stroke number baselines in view pixels, rebuilt with paths; index i labels stroke i when
     * present.
     */
    private final List<float[]> numbers = new ArrayList<>();
    /**
     * One entry per parsed path, from 0 (only the grey track) to 1 (stroke fully drawn).
     */
    private float[] progress = new float[0];
    /**
     * The 100 by 100 box at the origin holds until an svg element carrying a viewBox is read;
     * setSvgString does not reset it, so an SVG without one keeps the last box.
     */
    private float viewBoxX, viewBoxY, viewBoxWidth = 100, viewBoxHeight = 100;
    /**
     * Pixels per viewBox unit; it also sizes the stroke width and the number text.
     */
    private float scale;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean multiColorPath;
    private boolean strokeNumberDraw;
    private SvgListener svgListener;
    private SequentialPathAnimator sequentialPathAnimator;

    public PathView(Context context) {
        this(context, null);
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setSvgListener(SvgListener listener) {
        svgListener = listener;
    }

    public void setMultiColorPath(boolean multiColor) {
        multiColorPath = multiColor;
        invalidate();
    }

    public void setStrokeNumberDraw(boolean strokeNumber) {
        strokeNumberDraw = strokeNumber;
        invalidate();
    }

    /**
     * Reads the viewBox of the svg element, the d of every path element and the position of every
     * text element (KanjiVG's stroke numbers, placed by x/y or a transform matrix), in order.
     */
    public void setSvgString(String svg) {
        svgPaths.clear();
        svgNumbers.clear();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // KanjiVG's kvg: attributes come without their namespace declaration.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(svg));
            // Every start tag is examined whatever its nesting, so group wrappers around paths
            // need no handling.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String viewBox = parser.getAttributeValue(null, "viewBox");
                if (parser.getName().equals("svg") && viewBox != null) {
                    // Whitespace or commas both separate: "0 0 109 109" gives x 0, y 0, width 109,
                    // height 109.
                    String[] box = viewBox.trim().split("[\\s,]+");
                    viewBoxX = Float.parseFloat(box[0]);
                    viewBoxY = Float.parseFloat(box[1]);
                    viewBoxWidth = Float.parseFloat(box[2]);
                    viewBoxHeight = Float.parseFloat(box[3]);
                }
                String d = parser.getAttributeValue(null, "d");
                if (parser.getName().equals("path") && d != null) {
                    svgPaths.add(PathParser.createPathFromPathData(d));
                }
                if (parser.getName().equals("text")) {
                    String transform = parser.getAttributeValue(null, "transform");
                    if (transform != null && transform.trim().startsWith("matrix(")) {
                        // Everything but digits, dots, commas, spaces and minus signs becomes a
                        // space, leaving the six matrix values; "matrix(1 0 0 1 12.5 30)" gives
                        // 12.5 and 30 from indexes 4 and 5, the translation.
                        String[] m = transform.replaceAll("[^0-9.,\\s-]", " ").trim().split("[\\s,]+");
                        svgNumbers.add(new float[]{Float.parseFloat(m[4]), Float.parseFloat(m[5])});
                    } else {
                        // A text element with neither a matrix nor x and y makes parseFloat fail,
                        // which ends the whole parse.
                        svgNumbers.add(new float[]{Float.parseFloat(parser.getAttributeValue(null, "x")),
                                Float.parseFloat(parser.getAttributeValue(null, "y"))});
                    }
                }
            }
        } catch (Exception e) {
            // Malformed XML, a short viewBox or a bad number all end here; the lists were cleared
            // first and may hold a partial parse, while progress still has its old size.
            throw new IllegalArgumentException("Bad SVG", e);
        }
        // Every stroke starts complete, so a loaded character shows in full until an animation
        // starts.
        progress = new float[svgPaths.size()];
        Arrays.fill(progress, 1f);
        // Before layout the view is 0 by 0 and scale becomes 0; onSizeChanged refits once a real
        // size arrives.
        scalePaths();
        invalidate();
        if (svgListener != null) {
            svgListener.onSvgLoadFinished();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scalePaths();
    }

    /** Fits the viewBox into the padded view, centred, keeping its aspect. */
    private void scalePaths() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For a 300 by 200 view with no padding and a 109 unit box, scale is min(2.75, 1.83) =
        // 1.83, and the horizontal offset is (300 - 200) / 2 = 50.
        scale = Math.min(width / viewBoxWidth, height / viewBoxHeight);
        Matrix matrix = new Matrix();
        // Order matters: move the box origin to 0, scale, then shift into the centred padded area.
        matrix.setTranslate(-viewBoxX, -viewBoxY);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + (width - viewBoxWidth * scale) / 2,
                getPaddingTop() + (height - viewBoxHeight * scale) / 2);
        paths.clear();
        measures.clear();
        for (Path svgPath : svgPaths) {
            Path path = new Path();
            svgPath.transform(matrix, path);
            paths.add(path);
            // Not forced closed, so the measured length is the open stroke and partial drawing
            // follows it from its start.
            measures.add(new PathMeasure(path, false));
        }
        numbers.clear();
        for (float[] svgNumber : svgNumbers) {
            // Cloned so the viewBox-unit originals survive mapPoints and can be mapped again after
            // a resize.
            float[] number = svgNumber.clone();
            matrix.mapPoints(number);
            numbers.add(number);
        }
        paint.setStrokeWidth(STROKE_WIDTH * scale);
        numberPaint.setTextSize(NUMBER_SIZE * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            float[] start = new float[2];
            int color = multiColorPath ? COLORS[i % COLORS.length] : Color.BLACK;
            // The grey track goes down first under each stroke, so undrawn and partly drawn
            // strokes stay visible.
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(paths.get(i), paint);
            if (progress[i] <= 0) {
                continue;
            }
            paint.setColor(color);
            PathMeasure measure = measures.get(i);
            if (progress[i] >= 1) {
                canvas.drawPath(paths.get(i), paint);
            } else {
                Path part = new Path();
                // A stroke 120 px long at progress 0.25 draws its first 30 px.
                measure.getSegment(0, measure.getLength() * progress[i], part, true);
                canvas.drawPath(part, paint);
            }
            if (strokeNumberDraw) {
                // Where the SVG has no number for it, it sits just above and left of where the
                // stroke begins.
                if (i < numbers.size()) {
                    // The stored point is used as the text baseline start and is not changed here.
                    start = numbers.get(i);
                } else {
                    // getPosTan writes the stroke's first point into start, which is then moved
                    // left by one number height.
                    measure.getPosTan(0, start, null);
                    start[0] -= NUMBER_SIZE * scale;
                }
                numberPaint.setColor(multiColorPath ? color : Color.GRAY);
                canvas.drawText(String.valueOf(i + 1), start[0], start[1], numberPaint);
            }
        }
    }

    /**
     * One animator per view, so a second start can cancel the run of the first.
     */
    public SequentialPathAnimator getSequentialPathAnimator() {
        if (sequentialPathAnimator == null) {
            sequentialPathAnimator = new SequentialPathAnimator();
        }
        return sequentialPathAnimator;
    }

    /** Draws the strokes one by one, each over the duration, with the delay before each. */
    public class SequentialPathAnimator {
        private int duration = 1500;
        private int delay;
        private Interpolator interpolator;
        private AnimatorSet animatorSet;

        public SequentialPathAnimator setPerPathDuration(int duration, int delay) {
            this.duration = duration;
            this.delay = delay;
            return this;
        }

        public SequentialPathAnimator interpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public void start() {
            if (animatorSet != null) {
                // Cancelling first keeps two sets from writing progress at once.
                animatorSet.cancel();
            }
            // Every stroke turns grey, then fills in when its turn comes.
            Arrays.fill(progress, 0f);
            List<Animator> animators = new ArrayList<>();
            for (int i = 0; i < progress.length; i++) {
                final int index = i;
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(duration);
                // In a sequential set each delay comes before its own stroke: 10 strokes at 1500
                // ms with a 200 ms delay take 17 seconds.
                animator.setStartDelay(delay);
                if (interpolator != null) {
                    animator.setInterpolator(interpolator);
                }
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // index is captured per iteration, so each animator fills only its own
                        // stroke.
                        progress[index] = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animators.add(animator);
            }
            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(animators);
            animatorSet.start();
            invalidate();
        }
    }
}
