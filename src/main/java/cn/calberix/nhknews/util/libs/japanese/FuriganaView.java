package cn.calberix.nhknews.util.libs.japanese;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows text written as {base;reading} groups with each reading drawn small above its base. The
 * text wraps to the view's width (a group never splits) and the height follows the lines needed.
 */
public class FuriganaView extends View {
    /**
     * Group 1 is the base, with no ';' or braces; group 2 is the reading, which may hold ';'.
     * "{ab;cd}" gives base "ab" and reading "cd". An unmatched brace stays plain text.
     */
    private static final Pattern GROUP = Pattern.compile("\\{([^;{}]*);([^{}]*)\\}");

    private final List<Span> mSpans = new ArrayList<>();
    private TextPaint mPaint;
    private TextPaint mReadingPaint;
    private TextPaint mMarkPaint;
    /**
     * Both -1 means no highlight; onDraw also requires mMarkStart >= 0.
     */
    private int mMarkStart = -1;
    private int mMarkEnd = -1;

    /** One base text with its reading (null for plain text), and where it goes. */
    private static class Span {
        final String base;
        final String reading;
        float width;
        float x;
        int line;

        Span(String base, String reading) {
            this.base = base;
            this.reading = reading;
        }
    }

    public FuriganaView(Context context) {
        super(context);
    }

    public FuriganaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text with the paint of its base text; readings are drawn at half that size. Base
     * characters from markStart up to markEnd (plain-text offsets, readings not counted) are
     * highlighted; -1 marks nothing.
     */
    public void text_set(TextPaint tp, String text, int markStart, int markEnd) {
        mPaint = tp;
        // Copies, so resizing and recolouring leave the caller's paint untouched.
        mReadingPaint = new TextPaint(tp);
        mReadingPaint.setTextSize(tp.getTextSize() / 2);
        mMarkPaint = new TextPaint(tp);
        mMarkPaint.setColor(Color.RED);
        mMarkStart = markStart;
        mMarkEnd = markEnd;
        mSpans.clear();
        Matcher matcher = GROUP.matcher(text);
        int pos = 0;
        while (matcher.find()) {
            // Text between groups becomes one span per character, so plain text can wrap anywhere
            // while a group stays whole.
            addPlain(text.substring(pos, matcher.start()));
            mSpans.add(new Span(matcher.group(1), matcher.group(2)));
            pos = matcher.end();
        }
        addPlain(text.substring(pos));
        for (Span span : mSpans) {
            // A span is as wide as its wider part: base 20px under a 30px reading gives 30, so
            // neighbours never overlap.
            span.width = span.reading == null ? mPaint.measureText(span.base)
                    : Math.max(mPaint.measureText(span.base), mReadingPaint.measureText(span.reading));
        }
        // The height depends on the text, so layout must run again as well as drawing.
        requestLayout();
        invalidate();
    }

    private void addPlain(String text) {
        for (int i = 0; i < text.length(); i++) mSpans.add(new Span(text.substring(i, i + 1), null));
    }

    private float lineHeight() {
        // A line holds reading plus base with 20% added: a 32px base gives (32 + 16) * 1.2 =
        // 57.6px.
        return (mPaint.getTextSize() + mReadingPaint.getTextSize()) * 1.2f;
    }

    /** Places the spans on lines no wider than width; returns the number of lines. */
    private int placeSpans(float width) {
        // Empty text takes zero lines; before text_set the list is empty, so no paint is touched.
        if (mSpans.isEmpty()) return 0;
        float x = 0;
        int line = 0;
        for (Span span : mSpans) {
            // "\n" forces a break and takes no width. x > 0 stops an empty line; a span wider than
            // the line gets one to itself.
            if (span.base.equals("\n") || (x > 0 && x + span.width > width)) {
                line++;
                x = 0;
            }
            span.x = x;
            span.line = line;
            if (!span.base.equals("\n")) x += span.width;
        }
        return line + 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padding = getPaddingLeft() + getPaddingRight();
        float natural = 0;
        for (Span span : mSpans) natural += span.width;
        // Natural width is everything on one line; an AT_MOST or EXACTLY spec narrows it and the
        // spans wrap.
        int width = resolveSize((int) Math.ceil(natural) + padding, widthMeasureSpec);
        // onDraw reads each span's x and line, so spans must be placed here for the measured
        // width.
        int lines = placeSpans(width - padding);
        int height = lines == 0 ? 0 : (int) Math.ceil(lines * lineHeight());
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int offset = 0;
        for (Span span : mSpans) {
            float left = getPaddingLeft() + span.x;
            float top = getPaddingTop() + span.line * lineHeight();
            // Highlights a span whose base offsets overlap [mMarkStart, mMarkEnd); marks 2 to 4
            // colour bases at offsets 2 and 3.
            boolean marked = offset < mMarkEnd && offset + span.base.length() > mMarkStart && mMarkStart >= 0;
            float baseWidth = mPaint.measureText(span.base);
            // Base is centred in its span, its baseline one reading height plus one base height
            // below the line top.
            canvas.drawText(span.base, left + (span.width - baseWidth) / 2,
                    top + mReadingPaint.getTextSize() + mPaint.getTextSize(), marked ? mMarkPaint : mPaint);
            if (span.reading != null) {
                float readingWidth = mReadingPaint.measureText(span.reading);
                // Readings always use the plain reading paint and are never highlighted.
                canvas.drawText(span.reading, left + (span.width - readingWidth) / 2,
                        top + mReadingPaint.getTextSize(), mReadingPaint);
            }
            offset += span.base.length();
        }
    }
}
