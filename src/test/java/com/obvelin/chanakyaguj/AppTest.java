/*
 * Checks the first two screens under Robolectric. The splash sets the timer flag to "true" and
 * opens Start_Page after two seconds of main-looper time. Start_Page lists the bundled rows and
 * sends each tapped row to the screen for its kind.
 */
package com.obvelin.chanakyaguj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.obvelin.adapter.Chanakyainfo;
import com.obvelin.util.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void splashSetsTimerAndOpensStartPageAfterTwoSeconds() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals("true", PreferenceManager.getInstance().getTimer());

        // At 1900 ms nothing has started; the extra 100 ms reaches the two-second mark, when
        // Start_Page is launched and the splash finishes.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Start_Page.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startPageListsBundledRowsAndOpensTheirScreens() {
        Start_Page page = Robolectric.setupActivity(Start_Page.class);
        ListView list = page.findViewById(R.id.lvList);
        // Four rows: the bundled data holds three chapters, then one information entry at position
        // 3.
        assertEquals(4, list.getCount());
        assertEquals("અધ્યાય ૧", list.getItemAtPosition(0));
        assertEquals("ચાણક્ય વિશે", list.getItemAtPosition(3));

        // Position 2 is the last chapter, so it goes to Detail_Chanakya under the chanakya key;
        // position 3 crosses into the info entries.
        list.performItemClick(null, 2, 2);
        Intent chapter = shadowOf(page).getNextStartedActivity();
        assertEquals(Detail_Chanakya.class.getName(), chapter.getComponent().getClassName());
        assertEquals("અધ્યાય ૩", ((Chanakyainfo) chapter.getSerializableExtra("chanakya")).name);

        list.performItemClick(null, 3, 3);
        Intent info = shadowOf(page).getNextStartedActivity();
        assertEquals(Detail_Info.class.getName(), info.getComponent().getClassName());
        assertEquals("ચાણક્ય વિશે", ((Chanakyainfo) info.getSerializableExtra("detail")).name);
        assertFalse(page.isFinishing());
    }
}
