/*
 * Checks SunView's angle for times before, inside and after a range, its reading of styled
 * attributes and its text width, reading private fields by reflection.
 */
package com.quaneno.v2weather.view.skyview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;

import com.quaneno.v2weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SunViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A private field of the view, such as the icon's angle "sunAngle". */
    public static Object field(SunView view, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on SunView itself and throws
        // NoSuchFieldException for a misspelt name.
        Field field = SunView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(view);
    }

    /**
     * Callers pass a new view for every case, so no earlier range carries over; the looper idles
     * two seconds before sunAngle is read.
     */
    private float angleAfterAnimation(SunView view, String start, String end, String now) throws Exception {
        view.setTimes(start, end, now);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return (float) field(view, "sunAngle");
    }

    @Test
    public void sunStaysWithinTheArcEnds() throws Exception {
        // 20:00 is after the 18:15 sunset, so the angle stops at 180, the arc's end.
        assertEquals(180f, angleAfterAnimation(new SunView(context), "6:30", "18:15", "20:00"), 0.01f);
        // 5:00 is before sunrise, so the angle stays at 0.
        assertEquals(0f, angleAfterAnimation(new SunView(context), "6:30", "18:15", "5:00"), 0.01f);
        // A sunrise not before the sunset has no daylight to share out.
        assertEquals(0f, angleAfterAnimation(new SunView(context), "18:15", "6:30", "12:00"), 0.01f);
    }

    @Test
    public void moonRangeMayCrossMidnightButNotPassItsEnd() throws Exception {
        SunView moon = new SunView(context);
        // Each moon view gets setTheme(false, ...) before its times are set.
        moon.setTheme(false, 0xFF000000, 0xFF000000);
        // 20:00 to 6:00 crosses midnight, spanning 600 minutes; 23:00 is 180 minutes in, 0.30 of
        // 180 degrees, so 54.
        assertEquals(54f, angleAfterAnimation(moon, "20:00", "6:00", "23:00"), 0.01f);
        moon = new SunView(context);
        moon.setTheme(false, 0xFF000000, 0xFF000000);
        // 21:40 is past the 21:10 end; the moon reads 0 here, whereas a sun past its sunset reads
        // 180.
        assertEquals(0f, angleAfterAnimation(moon, "9:00", "21:10", "21:40"), 0.01f);
        moon = new SunView(context);
        moon.setTheme(false, 0xFF000000, 0xFF000000);
        // 2:00 is 360 minutes after 20:00, 0.60 of the range, so 108.
        assertEquals(108f, angleAfterAnimation(moon, "20:00", "6:00", "2:00"), 0.01f);
    }

    @Test
    public void styledAttributesAreReadByIndex() throws Exception {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sun_arc_color, "#FF0000FF")
                .addAttribute(R.attr.sun_radius, "40")
                .addAttribute(R.attr.sun_text_color, "#FF00FF00")
                .addAttribute(R.attr.sun_text_size, "14dp")
                .addAttribute(R.attr.sun_type, "false")
                .build();
        SunView view = new SunView(context, attrs);
        assertEquals(0xFF0000FF, field(view, "arcColor"));
        assertEquals(40, field(view, "radius"));
        assertEquals(0xFF00FF00, field(view, "textColor"));
        // These assertions run at Robolectric's default mdpi density, where 14dp resolves to 14
        // pixels.
        assertEquals(14f, field(view, "textSize"));
        assertEquals(false, field(view, "isSun"));
        // Without the attribute the radius is 130 dp, converted once.
        RuntimeEnvironment.setQualifiers("xhdpi");
        // xhdpi doubles the density, so 130 dp becomes 260 pixels; a second conversion would give
        // 520.
        assertEquals(260, field(new SunView(context), "radius"));
    }

    @Test
    public void measureTextWidthRoundsEachGlyphUp() {
        Paint paint = new Paint();
        paint.setLinearText(true);
        paint.setTextSize(13f);
        // The expected width is the single glyph's ceiled width times ten, so fractional widths
        // are not summed first.
        int glyph = (int) Math.ceil(paint.measureText("i"));
        assertEquals(10 * glyph, SunView.measureTextWidth(paint, "iiiiiiiiii"));
        // Null and empty text both measure 0 rather than throwing.
        assertEquals(0, SunView.measureTextWidth(paint, null));
        assertEquals(0, SunView.measureTextWidth(paint, ""));
    }
}
