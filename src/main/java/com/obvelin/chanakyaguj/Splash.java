/*
 * Shows a splash layout for two seconds, then opens Start_Page and finishes so back does not
 * return to the splash.
 */
package com.obvelin.chanakyaguj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.obvelin.util.PreferenceManager;

public class Splash extends Activity {

    PreferenceManager appPrefrences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        appPrefrences = PreferenceManager.getInstance();
        // Arms the one-shot interstitial flag that Detail_Info checks on back and copy.
        appPrefrences.setTimer("true");
        // The Handler is bound to the main thread's looper, so the 2000 ms callback runs on the UI
        // thread.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {

                Intent mainIntent = new Intent(Splash.this, Start_Page.class);
                Splash.this.startActivity(mainIntent);
                Splash.this.finish();

            }
        }, 2000);
    }

}
