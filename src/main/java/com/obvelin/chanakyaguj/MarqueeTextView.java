package com.obvelin.chanakyaguj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that scrolls its text upward by itself, one pixel a step, until the end of the text.
 */
public class MarqueeTextView extends TextView implements Runnable {

    private static final int STEP_DELAY = 30;
    private boolean paused = false;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startMarquee() {
        scrollTo(0, 0);
        resumeMarquee();
    }

    // Carries on from where the text stands.
    public void resumeMarquee() {
        paused = false;
        // Removing first keeps one pending step at most, so repeated resumes never speed up the
        // scroll.
        removeCallbacks(this);
        postDelayed(this, STEP_DELAY);
    }

    public void pauseMarquee() {
        paused = true;
        removeCallbacks(this);
    }

    public boolean isPaused() {
        return paused;
    }

    public void stopMarquee() {
        paused = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        // Scroll limit: layout height minus the visible height inside the padding. With no layout
        // yet it is 0, so nothing scrolls.
        int end = getLayout() == null ? 0
                : getLayout().getHeight() - (getHeight() - getTotalPaddingTop() - getTotalPaddingBottom());
        // No step is posted at the end, so the scroll stops by itself.
        if (getScrollY() < end) {
            scrollBy(0, 1);
            postDelayed(this, STEP_DELAY);
        }
    }
}
