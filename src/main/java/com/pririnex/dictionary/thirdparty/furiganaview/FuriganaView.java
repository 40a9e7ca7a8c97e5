package com.pririnex.dictionary.thirdparty.furiganaview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a sentence with its reading in small type above the kanji. Readings are written inline as
 * {word;reading}, e.g. "{日本語;にほんご}を{勉強する;べんきょうする}"; within a group the kana that
 * word and reading share are matched, so each kanji run gets its own part of the reading (勉強→
 * べんきょう, する bare). Occurrences of the kanji text are drawn in its colour, and a tap reports the
 * word under it: a {word;reading} group whole, elsewhere the run of one script.
 */
public class FuriganaView extends View {

    private static final Pattern GROUP = Pattern.compile("\\{([^;{}]+);([^{}]*)\\}");

    /** One piece laid out as a block: base text, its reading or null, and the word it belongs to. */
    private static class Unit {
        String base;
        String ruby;
        String word;
        int start;
        float x;
        float width;
        int line;
    }

    private final List<Unit> units = new ArrayList<>();
    private final StringBuilder plain = new StringBuilder();
    private boolean[] marked = new boolean[0];
    private TextPaint basePaint;
    private TextPaint rubyPaint;
    private String kanjiText;
    private int kanjiColor;
    private float lineHeight;
    private WordClickedListener wordClickedListener;

    public FuriganaView(Context context) {
        super(context);
    }

    public FuriganaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuriganaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWordClickedListener(WordClickedListener listener) {
        wordClickedListener = listener;
    }

    /** The word whose occurrences are drawn in the given colour. */
    public void setKanjiText(String word, int color) {
        kanjiText = word;
        kanjiColor = color;
        mark();
        invalidate();
    }

    /** Sets the text (with {word;reading} groups) and the paint of the base text. */
    public void setFurigana(TextPaint paint, String text) {
        basePaint = new TextPaint(paint);
        rubyPaint = new TextPaint(paint);
        rubyPaint.setTextSize(paint.getTextSize() / 2);
        units.clear();
        plain.setLength(0);
        Matcher m = GROUP.matcher(text);
        int last = 0;
        while (m.find()) {
            addPlain(text.substring(last, m.start()));
            addGroup(m.group(1), m.group(2));
            last = m.end();
        }
        addPlain(text.substring(last));
        mark();
        requestLayout();
        invalidate();
    }

    private void addUnit(String base, String ruby, String word) {
        Unit unit = new Unit();
        unit.base = base;
        unit.ruby = ruby;
        unit.word = word;
        unit.start = plain.length();
        plain.append(base);
        units.add(unit);
    }

    /** Text without readings: one unit per character, each belonging to its run of one script. */
    private void addPlain(String text) {
        int i = 0;
        while (i < text.length()) {
            int kind = script(text.charAt(i));
            int end = i + 1;
            while (end < text.length() && script(text.charAt(end)) == kind) {
                end++;
            }
            String word = kind == 0 ? null : text.substring(i, end);
            for (int j = i; j < end; j++) {
                addUnit(String.valueOf(text.charAt(j)), null, word);
            }
            i = end;
        }
    }

    /**
     * Pairs a group's reading with its kanji runs: the kana runs of the word must appear in the
     * reading, and whatever lies between them is the reading of the kanji run there. When they
     * can't be matched the whole reading sits over the whole word.
     */
    private void addGroup(String word, String reading) {
        List<String> runs = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        int i = 0;
        while (i < word.length()) {
            boolean kana = isKana(word.charAt(i));
            int end = i + 1;
            while (end < word.length() && isKana(word.charAt(end)) == kana) {
                end++;
            }
            String run = word.substring(i, end);
            runs.add(run);
            regex.append(kana ? "(" + Pattern.quote(toHiragana(run)) + ")" : "(.+?)");
            i = end;
        }
        Matcher m = Pattern.compile(regex.toString()).matcher(toHiragana(reading));
        if (reading.isEmpty() || !m.matches()) {
            addUnit(word, reading.isEmpty() ? null : reading, word);
            return;
        }
        for (int r = 0; r < runs.size(); r++) {
            String run = runs.get(r);
            if (isKana(run.charAt(0))) {
                for (int j = 0; j < run.length(); j++) {
                    addUnit(String.valueOf(run.charAt(j)), null, word);
                }
            } else {
                addUnit(run, reading.substring(m.start(r + 1), m.end(r + 1)), word);
            }
        }
    }

    private void mark() {
        marked = new boolean[plain.length()];
        if (kanjiText == null || kanjiText.isEmpty()) {
            return;
        }
        int at = plain.indexOf(kanjiText);
        while (at >= 0) {
            for (int j = at; j < at + kanjiText.length(); j++) {
                marked[j] = true;
            }
            at = plain.indexOf(kanjiText, at + kanjiText.length());
        }
    }

    private static boolean isKana(char c) {
        return c >= 0x3040 && c <= 0x30FF && c != 0x30FB;
    }

    private static String toHiragana(String s) {
        StringBuilder sb = new StringBuilder(s);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c >= 0x30A1 && c <= 0x30F6) {
                sb.setCharAt(i, (char) (c - 0x60));
            }
        }
        return sb.toString();
    }

    /** 0 for spaces and punctuation (no word), else one number per script. */
    private static int script(char c) {
        if (c >= 0x3040 && c <= 0x309F) {
            return 1;
        }
        if (c >= 0x30A0 && c <= 0x30FF && c != 0x30FB) {
            return 2;
        }
        if (Character.isIdeographic(c) || c == '々') {
            return 3;
        }
        return Character.isLetterOrDigit(c) ? 4 : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        float max = mode == MeasureSpec.UNSPECIFIED ? Float.MAX_VALUE
                : size - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        float widest = 0;
        if (basePaint != null && !units.isEmpty()) {
            lineHeight = lineHeight(basePaint) + lineHeight(rubyPaint);
            float x = 0;
            lines = 1;
            for (Unit unit : units) {
                unit.width = Math.max(basePaint.measureText(unit.base),
                        unit.ruby == null ? 0 : rubyPaint.measureText(unit.ruby));
                if (x > 0 && x + unit.width > max) {
                    lines++;
                    x = 0;
                }
                unit.x = x;
                unit.line = lines - 1;
                x += unit.width;
                widest = Math.max(widest, x);
            }
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(lines * lineHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private static float lineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (basePaint == null) {
            return;
        }
        float rubyHeight = lineHeight(rubyPaint);
        int color = basePaint.getColor();
        for (Unit unit : units) {
            float top = getPaddingTop() + unit.line * lineHeight;
            float left = getPaddingLeft() + unit.x;
            float x = left + (unit.width - basePaint.measureText(unit.base)) / 2;
            boolean any = false;
            for (int j = 0; j < unit.base.length(); j++) {
                boolean on = marked[unit.start + j];
                any |= on;
                basePaint.setColor(on ? kanjiColor : color);
                String c = unit.base.substring(j, j + 1);
                canvas.drawText(c, x, top + rubyHeight - basePaint.ascent(), basePaint);
                x += basePaint.measureText(c);
            }
            if (unit.ruby != null) {
                rubyPaint.setColor(any ? kanjiColor : color);
                canvas.drawText(unit.ruby, left + (unit.width - rubyPaint.measureText(unit.ruby)) / 2,
                        top - rubyPaint.ascent(), rubyPaint);
            }
        }
        basePaint.setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (wordClickedListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int line = (int) Math.floor((event.getY() - getPaddingTop()) / lineHeight);
            float x = event.getX() - getPaddingLeft();
            for (Unit unit : units) {
                if (unit.line == line && x >= unit.x && x < unit.x + unit.width) {
                    if (unit.word != null) {
                        wordClickedListener.onWordClicked(unit.word);
                    }
                    break;
                }
            }
        }
        return true;
    }
}
