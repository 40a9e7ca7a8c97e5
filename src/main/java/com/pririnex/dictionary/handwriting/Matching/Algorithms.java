package com.pririnex.dictionary.handwriting.Matching;

import com.pririnex.dictionary.matching.MatchScorer;
import com.pririnex.dictionary.matching.Scorer;
import com.pririnex.dictionary.matching.Span;
import com.pririnex.dictionary.matching.WeightedScorer;

import java.util.ArrayList;

/**
 * The strokes of one character, in writing order, and what the scorers compare of them once
 * compiled: each stroke as a span on the 0..255 grid, the cells where the strokes start (head
 * patterns) and end (tail patterns), the direction of each stroke (head accents) and of each move
 * from the end of a stroke to the start of the next (tail accents).
 */
public class Algorithms {
    public enum MatchAlgorithm {
        /** Each stroke compared with the one written in its place. */
        STRICT,
        /** Strokes paired by their endpoints in whatever order and direction. */
        SPANS;

        Scorer newScorer() {
            return this == STRICT ? new WeightedScorer() : new MatchScorer();
        }
    }

    private final String value;
    private final ArrayList<InkStroke> strokes = new ArrayList<>();
    private Span[] spans;
    private Span.PitchPattern[] headPatterns, tailPatterns;
    private Span.AccentPattern[] headAccents, tailAccents;

    public Algorithms(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void addStroke(InkStroke stroke) {
        strokes.add(stroke);
    }

    /**
     * Scales the strokes, keeping their proportions, so that the longer side of their bounds spans
     * the grid and the shorter side is centred on it, then classifies them.
     */
    public void compile() {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (InkStroke s : strokes) {
            minX = Math.min(minX, Math.min(s.startX, s.endX));
            minY = Math.min(minY, Math.min(s.startY, s.endY));
            maxX = Math.max(maxX, Math.max(s.startX, s.endX));
            maxY = Math.max(maxY, Math.max(s.startY, s.endY));
        }
        float size = Math.max(Math.max(maxX - minX, maxY - minY), 1);
        float scale = 255 / size;
        float offsetX = (size - (maxX - minX)) / 2 - minX;
        float offsetY = (size - (maxY - minY)) / 2 - minY;

        int n = strokes.size();
        spans = new Span[n];
        headPatterns = new Span.PitchPattern[n];
        tailPatterns = new Span.PitchPattern[n];
        headAccents = new Span.AccentPattern[n];
        tailAccents = new Span.AccentPattern[Math.max(n - 1, 0)];
        for (int i = 0; i < n; i++) {
            InkStroke s = strokes.get(i);
            Span span = new Span(Math.round((s.startX + offsetX) * scale), Math.round((s.startY + offsetY) * scale),
                    Math.round((s.endX + offsetX) * scale), Math.round((s.endY + offsetY) * scale));
            spans[i] = span;
            headPatterns[i] = Span.PitchPattern.of(span.getStartX(), span.getStartY());
            tailPatterns[i] = Span.PitchPattern.of(span.getEndX(), span.getEndY());
            headAccents[i] = Span.AccentPattern.of(span.getStartX(), span.getStartY(), span.getEndX(), span.getEndY());
            if (i > 0) {
                tailAccents[i - 1] = Span.AccentPattern.of(spans[i - 1].getEndX(), spans[i - 1].getEndY(),
                        span.getStartX(), span.getStartY());
            }
        }
    }

    public int getSpanCount() {
        return spans.length;
    }

    public Span getSpan(int index) {
        return spans[index];
    }

    public Span.PitchPattern[] getHeadPatterns() {
        return headPatterns;
    }

    public Span.PitchPattern[] getTailPatterns() {
        return tailPatterns;
    }

    public Span.AccentPattern[] getHeadAccents() {
        return headAccents;
    }

    public Span.AccentPattern[] getTailAccents() {
        return tailAccents;
    }
}
