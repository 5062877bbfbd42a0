/*
 * Starts MainActivity with fixed sun and moon times and a fixed time, then reads each SunView's
 * private sunAngle through SunViewTest.field.
 */
package com.quaneno.v2weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quaneno.v2weather.view.skyview.SunView;
import com.quaneno.v2weather.view.skyview.SunViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startPutsSunAndMoonWhereTheTimesSay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("sunrise", "6:30").putExtra("sunset", "18:15")
                .putExtra("moonrise", "8:00").putExtra("moonset", "20:00")
                .putExtra("time", "9:27");
        // setup() runs the lifecycle through resume, so onCreate has already passed the times to
        // both views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        SunView sun = activity.findViewById(R.id.sun_view);
        SunView moon = activity.findViewById(R.id.moon_view);
        // Idles two seconds before reading, as the SunView tests do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 177 of 705 daylight minutes is 0.25 in steps of 0.01, so 45 degrees.
        assertEquals(45f, (float) SunViewTest.field(sun, "sunAngle"), 0.01f);
        // Moon: 87 of the 720 minutes from 8:00 to 20:00 is 0.12 in steps of 0.01, so 21.6
        // degrees.
        assertEquals(21.6f, (float) SunViewTest.field(moon, "sunAngle"), 0.01f);
    }
}
