/*
 * Runs each test twice, once per reading screen: the first chapter row opens Detail_Chanakya and
 * the information row opens Detail_Info, and both must behave alike. open taps the row on a fresh
 * Start_Page, can swap in a row with chosen content, and starts whichever screen the tap targeted,
 * so the tests follow the same launch path a user does. The tests cover the title and decrypted
 * text, the text-size bounds, the auto-scroll button, the share and copy messages, the clipboard
 * timer flag, and closing by back or up.
 */
package com.obvelin.chanakyaguj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvelin.adapter.Chanakyainfo;
import com.obvelin.util.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Both reading screens, each opened with the intent that a tap on its Start_Page row sends. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ReadingScreenTest {

    /**
     * Suffix that share and copy append after the title and text.
     */
    private static final String LINK = "\n\nChanakya Niti In Gujarati :\nhttps://play.google.com/store/apps/details?id=com.obvelin.chanakyaguj";

    @Parameters(name = "{1}")
    public static List<Object[]> rows() {
        // Each entry is the list position, the extra key, the expected title and the expected
        // decrypted text; the name pattern {1} labels each run by its key.
        return Arrays.asList(new Object[][] {
                {0, "chanakya", "અધ્યાય ૧", "જ્ઞાન એ એવું ધન છે જે કોઈ ચોરી શકતું નથી."},
                {3, "detail", "ચાણક્ય વિશે", "ચાણક્ય પ્રાચીન ભારતના શિક્ષક, અર્થશાસ્ત્રી અને રાજનીતિજ્ઞ હતા."},
        });
    }

    private final int position;
    private final String key;
    private final String name;
    private final String text;

    public ReadingScreenTest(int position, String key, String name, String text) {
        this.position = position;
        this.key = key;
        this.name = name;
        this.text = text;
    }

    @SuppressWarnings("unchecked")
    private ActivityController<AppCompatActivity> open(String content) throws Exception {
        Start_Page page = Robolectric.setupActivity(Start_Page.class);
        ((ListView) page.findViewById(R.id.lvList)).performItemClick(null, position, position);
        Intent intent = shadowOf(page).getNextStartedActivity();
        // With content null the intent keeps the row Start_Page sent; otherwise the row under the
        // same key is replaced, so the screen gets the expected name with the given content.
        if (content != null) {
            Chanakyainfo row = new Chanakyainfo();
            row.name = name;
            row.content = content;
            intent.putExtra(key, row);
        }
        // The screen class comes from the intent itself, so one helper serves both parameter rows;
        // setup runs create, start and resume.
        Class<AppCompatActivity> screen = (Class<AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private AppCompatActivity show() throws Exception {
        return open(null).get();
    }

    private static MarqueeTextView content(AppCompatActivity screen) {
        return screen.findViewById(R.id.tvContent);
    }

    @Test
    public void showsNameAsTitleAndDecryptedText() throws Exception {
        AppCompatActivity screen = show();
        assertEquals(name, screen.getSupportActionBar().getTitle().toString());
        assertEquals(text, content(screen).getText().toString());
    }

    @Test
    public void invalidCiphertextLeavesTextEmpty() throws Exception {
        // The row's name must still become the title, and no exception may escape the screen's
        // creation.
        AppCompatActivity screen = open("not ciphertext").get();
        assertEquals(name, screen.getSupportActionBar().getTitle().toString());
        assertEquals("", content(screen).getText().toString());
    }

    @Test
    public void textSizeStepsByTwoPixelsWithinBounds() throws Exception {
        AppCompatActivity screen = show();
        MarqueeTextView tv = content(screen);
        float start = tv.getTextSize();
        screen.findViewById(R.id.ivInc).performClick();
        // Each tap on ivInc adds 2 px; forty more taps stop at the 74 px ceiling, one ivDec tap
        // gives 72, and forty more stop at the 22 px floor.
        assertEquals(start + 2, tv.getTextSize(), 0.01);
        for (int i = 0; i < 40; i++) {
            screen.findViewById(R.id.ivInc).performClick();
        }
        assertEquals(74, tv.getTextSize(), 0.01);
        screen.findViewById(R.id.ivDec).performClick();
        assertEquals(72, tv.getTextSize(), 0.01);
        for (int i = 0; i < 40; i++) {
            screen.findViewById(R.id.ivDec).performClick();
        }
        assertEquals(22, tv.getTextSize(), 0.01);
    }

    @Test
    public void autoScrollRunsAndHoldsOnPauseAndWhenLeft() throws Exception {
        ActivityController<AppCompatActivity> controller = open(null);
        MarqueeTextView tv = content(controller.get());
        Button button = controller.get().findViewById(R.id.btnOn);
        // Two hundred copies of the text make the content far taller than the view, so the scroll
        // end is well above zero and scrolling has room to run.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            longText.append(text).append('\n');
        }
        tv.setText(longText);

        button.performClick();
        assertEquals("Pause Auto Scroll", button.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) button.getBackground()).getColor());
        // A second of looper time lets the queued steps move the text by several pixels.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int scrolled = tv.getScrollY();
        assertTrue(scrolled > 0);

        button.performClick();
        assertEquals("Play Auto Scroll", button.getText().toString());
        assertEquals(Color.YELLOW, ((ColorDrawable) button.getBackground()).getColor());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // While paused, no step is queued, so a further second leaves the offset unchanged.
        assertEquals(scrolled, tv.getScrollY());

        button.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(tv.getScrollY() > scrolled);
        // Pausing the activity must also stop the scroll, even while the button shows it running.
        controller.pause();
        scrolled = tv.getScrollY();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(scrolled, tv.getScrollY());
    }

    @Test
    public void shareSendsTitleTextAndLink() throws Exception {
        AppCompatActivity screen = show();
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(name + "\n\n" + text + LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsMessageOnClipboardAndHoldsTimerForTwentyFiveSeconds() throws Exception {
        AppCompatActivity screen = show();
        PreferenceManager prefs = PreferenceManager.getInstance();
        // The flag starts at "true" so that the first copy can be seen turning it to "false".
        prefs.setTimer("true");
        shadowOf(screen).clickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(name + "\n\n" + text + LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard.", ShadowToast.getTextOfLatestToast());
        assertEquals("false", prefs.getTimer());

        // With the flag "false" the toast still shows and the flag stays.
        ShadowToast.reset();
        shadowOf(screen).clickMenuItem(R.id.action_copy);
        assertEquals("Copied to Clipboard.", ShadowToast.getTextOfLatestToast());
        assertEquals("false", prefs.getTimer());

        // Twenty-five seconds of looper time bring the flag back to "true".
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        assertEquals("true", prefs.getTimer());
    }

    @Test
    public void backAndUpCloseTheScreen() throws Exception {
        AppCompatActivity up = show();
        // android.R.id.home is the action bar's up item; it and the back key must both finish the
        // screen.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());

        AppCompatActivity back = show();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
