/*
 * Walks the launch path with no assertions. The splash runs, and two seconds of looper time pass
 * so it starts Start_Page. The intent the splash sent then launches the list screen, and each list
 * name is printed to standard output for a person to read.
 */
package com.obvelin.chanakyaguj;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app as a user opens it and prints what its list shows (README: Start). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ListView list = Robolectric.buildActivity(Start_Page.class, shadowOf(splash).getNextStartedActivity())
                .setup().get().findViewById(R.id.lvList);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
    }
}
