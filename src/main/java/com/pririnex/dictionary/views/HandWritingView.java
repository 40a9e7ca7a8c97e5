/*
 * Records finger strokes for handwriting recognition while drawing each one as a smoothed path.
 * startStroke, continueStroke and finishStroke build several parallel records per stroke: a Path
 * for drawing, a rounded point list, and an InkStroke holding start and end. After each stroke,
 * ink is rebuilt from the point lists. loadRecognizerAsync must succeed before touches are
 * accepted or recognizeAsync does anything. recognizeAsync matches the InkStroke list on a
 * background task and hands character strings to the results listener. undo and clearInk remove
 * entries from all the records and notify the ink listener.
 */
package com.pririnex.dictionary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.async.BackgroundTask;
import com.pririnex.dictionary.handwriting.Matching.Algorithms;
import com.pririnex.dictionary.handwriting.Matching.Algorithms.MatchAlgorithm;
import com.pririnex.dictionary.handwriting.Matching.InkRecognizer;
import com.pririnex.dictionary.handwriting.Matching.InkStroke;
import com.pririnex.dictionary.handwriting.Matching.RecognitionResult;
import com.pririnex.dictionary.util.CrashReporter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;

/**
 * This class is a custom View to represent a Handwriting input.  User can write a single character inside
 * this View and access the resulting stroke drawn along with its size.
 */
public class HandWritingView extends View {
    public interface ResultsListener {
        void onResults(String[] results);
    }

    public interface InkChangedListener {
        void onInkChanged();
    }

    public interface DataLoadedListener {
        void onDataLoaded();
    }

    private Path currentPath;
    private Paint inkPaint;
    /**
     * Points of the stroke in progress, rounded to whole pixels; copied and cleared when the
     * stroke ends.
     */
    private ArrayList<Point> currentPoints = new ArrayList<Point>();
    // Smoothing
    private float lastX;
    private float lastY;

    /**
     * One Path per stroke, in drawing order; onDraw paints them all.
     */
    private Stack<Path> pathStack;
    /**
     * Holds each finished stroke's point list in finishing order, as the same objects stored in
     * strokePoints.
     */
    private Stack<ArrayList<Point>> undoStack;
    /**
     * Currently active HandWriting.
     */
    private ArrayList<ArrayList<ArrayList<Integer>>> ink;
    /**
     * List of strokes that comes with ink at the moment.
     */
    private ArrayList<InkStroke> strokes;

    /**
     * Finished strokes as point lists, from which ink is rebuilt.
     */
    private ArrayList<ArrayList<Point>> strokePoints = new ArrayList<ArrayList<Point>>();


    /**
     * Latest recognition run; replaced by each recognizeAsync and cleared by cancelRecognition
     * when it was still running.
     */
    private BackgroundTask recognitionTask;
    private InkRecognizer recognizer = null;
    private MatchAlgorithm matchAlgorithm;

    private InkChangedListener inkChangedListener;
    private ResultsListener resultsListener;
    private DataLoadedListener dataLoadedListener;

    /**
     * Set only from the loader's result; while false, touches are refused and recognizeAsync does
     * nothing.
     */
    private boolean dataLoaded;

    /**
     * Start and end of the stroke being drawn, combined into an InkStroke when it ends.
     */
    private float strokeStartX, strokeStartY, strokeEndX, strokeEndY;

    public HandWritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
        setFocusable(false);
    }

    /**
     * Every move is recorded as a point, but the path grows only once x or y changes by 5 px or
     * more, using the last kept point as control and the midpoint as end. From (10,10), a move to
     * (16,12) adds quadTo(10,10,13,11), while a move to (13,13) adds no curve.
     */
    private void continueStroke(float x, float y) {
        addPoint(x, y);

        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 5 || dy >= 5) {
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private void initialize() {
        currentPath = new Path();
        pathStack = new Stack<>();
        undoStack = new Stack<>();
        strokes = new ArrayList<>();

        inkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inkPaint.setColor(Color.BLACK);
        inkPaint.setStyle(Paint.Style.STROKE);
        inkPaint.setStrokeJoin(Paint.Join.ROUND);
        inkPaint.setStrokeWidth(
                getResources().getDimensionPixelSize(R.dimen.hwCanvasWidth));

        // Default
        matchAlgorithm = Algorithms.MatchAlgorithm.STRICT;

    }

    /**
     * Get the recorded ink thus far as an ArrayList&lt;ArrayList&lt;ArrayList&lt;Integer&gt;&gt;&gt;.
     *
     * <p><b>Ink</b> format: one entry per stroke, each holding the list of x-values,
     * the list of y-values and an empty list.</p>
     *
     * @return The recorded ink.
     */
    public ArrayList<ArrayList<ArrayList<Integer>>> getInk() {
        // Null until the first stroke ends; undo replaces the list, while clearInk empties it in
        // place.
        return ink;
    }

    public MatchAlgorithm getMatchAlgorithm() {
        return matchAlgorithm;
    }

    /**
     * This method returns how many strokes composes of Ink. The total number of strokes.
     *
     * @return the total number of strokes this ink contains.
     */
    public int getStrokeCount() {
        // Counts InkStroke records, which finishStroke adds and undo removes one at a time.
        if (strokes != null) {
            return strokes.size();
        } else {
            return 0;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : pathStack) {
            canvas.drawPath(path, inkPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false before the recognizer loads means this view does not receive the rest of
        // the gesture.
        if (!dataLoaded) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        // Only the primary pointer's coordinates are read, and ACTION_CANCEL ends the stroke as if
        // the finger had lifted.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishStroke(x, y);
                invalidate();
                break;
        }
        return true;
    }

    public void setDataLoadedListener(DataLoadedListener dataLoadedListener) {
        this.dataLoadedListener = dataLoadedListener;
    }

    /**
     * Set the current matching algorithm.
     *
     * @param matchAlgorithm is the matching algorithm currently selected for each recognition task.
     */
    public void setMatchAlgorithm(Algorithms.MatchAlgorithm matchAlgorithm) {
        this.matchAlgorithm = matchAlgorithm;
    }

    /**
     * This setter expects an object that implements the ResultsListener interface, that will provide the
     * String array to be shown the user.
     *
     * @param results is an object implementing the ResultsListener interface.
     */
    public void setResultsListener(ResultsListener results) {
        this.resultsListener = results;
    }

    /**
     * Sets the listener that is informed whenever the ink has been changed.
     */
    public void setInkChangedListener(InkChangedListener inkChangedListener) {
        this.inkChangedListener = inkChangedListener;
    }

    /**
     * Empties all the stroke records together; ink is cleared in place, so a list obtained earlier
     * from getInk also becomes empty.
     */
    public void clearInk() {
        currentPoints.clear();
        strokePoints.clear();
        pathStack.clear();
        strokes.clear();
        if (ink != null) {
            this.ink.clear();
        }

        undoStack.clear();

        if (inkChangedListener != null) {
            inkChangedListener.onInkChanged();
        }
        invalidate();
    }

    /**
     * Loads recognizer data from an asset on a background thread. onPostExecute runs on the main
     * thread and stores the result, so an IOException leaves touch input disabled. The data-loaded
     * listener is called after either outcome.
     */
    public void loadRecognizerAsync() {
        if (dataLoaded) {
            return;
        }

        final Context context = getContext();
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    InputStream inputStream = context.getAssets().open("strokes-20100823.xml");
                    recognizer = new InkRecognizer(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);

                dataLoaded = aBoolean;
                dataLoadedListener.onDataLoaded();
            }
        };
        task.execute();
    }

    public void recognizeAsync() {
        if (resultsListener == null || !dataLoaded) {
            return;
        }

        // Any running recognition is cancelled first, so only the latest request reports results.
        cancelRecognition();
        invalidate();

        // The background work iterates this copy, so strokes added or undone in the meantime do
        // not change the list it reads.
        final ArrayList<InkStroke> strokesCopy = new ArrayList<>(strokes);
        recognitionTask = new BackgroundTask() {
            String[] results;

            @Override
            protected void runInBackground() {
                Algorithms inkCompiler = new Algorithms("?");
                for (InkStroke stroke : strokesCopy) {
                    inkCompiler.addStroke(stroke);
                }

                inkCompiler.compile();
                try {
                    RecognitionResult recognitionResults[] =
                            recognizer.recognize(inkCompiler, matchAlgorithm, null);
                    // A cancelled run returns before filling results, so onSuccess reports
                    // nothing.
                    if (isCancelled()) {
                        return;
                    }
                    results = new String[recognitionResults.length];
                    for (int i = 0; i < recognitionResults.length; i++) {
                        results[i] = recognitionResults[i].getCharacter().getValue();
                    }
                } catch (Exception e) {
                    // A recognition error is logged and leaves results null, so no results are
                    // reported.
                    CrashReporter.logException(e);
                }
            }

            @Override
            protected void onSuccess() {
                if (results != null) {
                    resultsListener.onResults(results);
                }
            }
        };

        recognitionTask.execute();
    }

    /**
     * A task that is no longer running is left in place and not cancelled.
     */
    public void cancelRecognition() {
        if (recognitionTask != null && recognitionTask.isRunning()) {
            recognitionTask.cancel(true);
            recognitionTask = null;
        }
    }

    /**
     * Each stroke gets a fresh Path that is pushed at once, so it is drawn while still in
     * progress.
     */
    protected void startStroke(float x, float y) {
        currentPath = new Path();
        pathStack.push(currentPath);
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;
        addPoint(x, y);

        setStrokeStart(x, y);

    }

    /**
     * This method sets the coordinates for the finish point, where we finished the drawn stroke.
     *
     * @param x The x coordinate
     * @param y The y coordinate
     */
    public void setStrokeEnd(float x, float y) {
        strokeEndX = x;
        strokeEndY = y;
    }

    /**
     * Drops the latest path and InkStroke, then the latest point list, and rebuilds ink from what
     * remains. With nothing drawn, it only notifies the listener and redraws.
     */
    public void undo() {
        if (!pathStack.empty()) {
            if (!strokes.isEmpty()) {
                int lastIndex = strokes.size() - 1;
                strokes.remove(lastIndex);
            }
            pathStack.pop();
        }

        if (!undoStack.empty()) {
            // Removes by identity the list that finishStroke pushed, keeping strokePoints and
            // undoStack aligned.
            strokePoints.remove(undoStack.pop());
            ink = buildInk(strokePoints);
        }

        if (inkChangedListener != null) {
            inkChangedListener.onInkChanged();
        }

        invalidate();
    }

    private void addPoint(float pointX, float pointY) {
        // Math.round rounds halves up, so 3.5 becomes 4 and -3.5 becomes -3.
        int x = Math.round(pointX);
        int y = Math.round(pointY);

        currentPoints.add(new Point(x, y));
    }

    /**
     * Builds one entry per stroke: the two points (1,2),(3,4) become [[1,3],[2,4],[]]. A null or
     * empty input gives an empty list, never null.
     */
    public ArrayList<ArrayList<ArrayList<Integer>>> buildInk(ArrayList<ArrayList<Point>> strokes) {
        ArrayList<ArrayList<ArrayList<Integer>>> ink = new ArrayList<>();

        if (strokes == null || strokes.size() == 0) {
            // No ink yet
            return ink;
        }

        for (ArrayList<Point> stroke : strokes) {
            ArrayList<Integer> xPoints = new ArrayList<>();
            ArrayList<Integer> yPoints = new ArrayList<>();
            for (Point p : stroke) {
                xPoints.add(p.x);
                yPoints.add(p.y);
            }

            ArrayList<ArrayList<Integer>> points = new ArrayList<>();
            points.add(xPoints);
            points.add(yPoints);
            points.add(new ArrayList<Integer>());
            ink.add(points);
        }

        return ink;
    }

    private void finishStroke(float x, float y) {
        addPoint(x, y);
        // Ends the path at the last smoothed point; the lifted point goes into the point list and
        // becomes the stroke end.
        currentPath.lineTo(lastX, lastY);

        setStrokeEnd(x, y);

        // A copy is stored because currentPoints is cleared and reused. The same copy goes into
        // both lists, so undo can match it.
        ArrayList<Point> copy = new ArrayList<>(currentPoints);
        strokePoints.add(copy);
        undoStack.push(copy);
        ink = buildInk(strokePoints);
        currentPoints.clear();

        strokes.add(new InkStroke(strokeStartX, strokeStartY, strokeEndX, strokeEndY));

        if (inkChangedListener != null) {
            inkChangedListener.onInkChanged();
        }
    }

    /**
     * This method  sets the start coordinates.
     *
     * @param x The x coordinate
     * @param y The y coordinate
     */
    public void setStrokeStart(float x, float y) {
        strokeStartX = x;
        strokeStartY = y;

    }

}
