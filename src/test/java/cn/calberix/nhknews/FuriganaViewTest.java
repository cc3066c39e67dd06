/*
 * Checks FuriganaView's drawing under Robolectric, where the ShadowCanvas records each drawText
 * call in order with its text, position and paint. Text in {base;reading} form is laid out at a
 * wide width and then a narrow one. The recorded draws show readings above their bases, one span
 * in red, and the last word moving to a second line when the width is too small.
 */
package cn.calberix.nhknews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import cn.calberix.nhknews.util.libs.japanese.FuriganaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FuriganaViewTest {

    /** Lays the text out at the width and draws it; the canvas records each text drawn. */
    static ShadowCanvas draw(FuriganaView view, int width) {
        // The width is exact and the height unspecified, so the view picks its own height from how
        // many lines the text needs; the narrow case relies on this to show a second line.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        // Bitmap.createBitmap rejects a width of zero, hence the floor of 1.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(width, 1), 100, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void readingsStandAboveTheirBaseAndLinesWrapToTheWidth() {
        FuriganaView view = new FuriganaView(RuntimeEnvironment.getApplication());
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        // The draws checked below show す, index 3 of the plain text 漢字です学校, in red, while で at
        // index 2 keeps the paint's colour; 3 and 4 mark that span.
        view.text_set(paint, "{漢字;かんじ}です{学校;がっこう}", 3, 4);

        ShadowCanvas wide = draw(view, 100);
        int oneLine = view.getMeasuredHeight();
        assertEquals("漢字", wide.getDrawnTextEvent(0).text);
        assertEquals("かんじ", wide.getDrawnTextEvent(1).text);
        // A smaller y is higher on the canvas, so the reading かんじ sits above 漢字.
        assertTrue(wide.getDrawnTextEvent(1).y < wide.getDrawnTextEvent(0).y);
        assertEquals("す", wide.getDrawnTextEvent(3).text);
        assertEquals(Color.RED, wide.getDrawnTextEvent(3).paint.getColor());
        assertEquals(paint.getColor(), wide.getDrawnTextEvent(2).paint.getColor());
        // At width 100, 学校 shares the baseline of 漢字, so everything fits on one line.
        assertEquals(wide.getDrawnTextEvent(0).y, wide.getDrawnTextEvent(4).y, 0);

        // At width 5 no word fits beside another, so 学校 wraps: the view grows to about two line
        // heights and 学校 starts again at x 0 below 漢字.
        ShadowCanvas narrow = draw(view, 5);
        assertEquals(2 * oneLine, view.getMeasuredHeight(), 1);
        assertTrue(narrow.getDrawnTextEvent(4).y > narrow.getDrawnTextEvent(0).y);
        assertEquals(0, narrow.getDrawnTextEvent(4).x, 1);
    }
}
