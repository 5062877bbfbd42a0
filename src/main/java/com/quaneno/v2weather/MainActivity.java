/*
 * Reads rise and set times from the launching Intent and hands each pair to its own SunView, both
 * with one shared current time so the sun and moon are placed for the same moment.
 */
package com.quaneno.v2weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaneno.v2weather.view.skyview.SunView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the sun arc and the moon arc for the times in the Intent's extras.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        String time = intent.getStringExtra("time");
        if (time == null) {
            // Without a time extra the device clock fills in, as 9:05 or 14:30, the same H:mm
            // shape the extras use.
            time = new SimpleDateFormat("H:mm", Locale.US).format(new Date());
        }
        SunView sunView = findViewById(R.id.sun_view);
        sunView.setTimes(intent.getStringExtra("sunrise"), intent.getStringExtra("sunset"), time);
        SunView moonView = findViewById(R.id.moon_view);
        moonView.setTimes(intent.getStringExtra("moonrise"), intent.getStringExtra("moonset"), time);
    }
}
