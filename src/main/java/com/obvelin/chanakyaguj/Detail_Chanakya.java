/*
 * Shows one Chanakya entry: it reads the entry passed in the launching intent, decrypts its Base64
 * AES content into FinalString, and shows that text in a marquee text view the user can resize and
 * auto-scroll. An adaptive banner is added at start, and the shared PreferenceManager's two
 * interstitials are shown when pausing auto-scroll, copying and leaving; for copying and leaving,
 * only when its timer flag reads "true". Share and copy build the same message from the entry name
 * and the shown text. Both the toolbar's up button and back go through onBackClick, which stops
 * the marquee, destroys the banner and finishes with a slide transition.
 */
package com.obvelin.chanakyaguj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvelin.adapter.Chanakyainfo;
import com.obvelin.util.PreferenceManager;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Detail_Chanakya extends AppCompatActivity {

    Chanakyainfo vinfo;
    public Drawable img;
    TextView gujnm;
    ImageView ivinc, ivdec;
    Cipher aesCipher;
    String decryptedText;
    String column1;
    byte[] byteDecryptedText;
    public String FinalString = "";
    MarqueeTextView tvVarta;
    /**
     * Hold text sizes in pixels, as returned by getTextSize, while a size step is computed.
     */
    float count = 0, cnt = 0;
    PreferenceManager appPrefrences;
    AdView mAdViewTop, mAdView;
    Button btnOnscroll;
    private FrameLayout adContainerViewTop, adContainerView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_chanakya);

        // Runs right after setContentView so the entry slides in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        appPrefrences = PreferenceManager.getInstance();

        adContainerView = findViewById(R.id.ad_view_container);
        // Must follow the lookup of adContainerView, since showBannerad adds the banner into that
        // container.
        showBannerad();
        // The launching intent must carry a Chanakyainfo under "chanakya"; without it vinfo is
        // null and setting the title throws.
        vinfo = (Chanakyainfo) getIntent().getSerializableExtra("chanakya");

        getSupportActionBar().setTitle("" + vinfo.name);

        tvVarta = findViewById(R.id.tvContent);

        tvVarta.setMovementMethod(new ScrollingMovementMethod());
        tvVarta.pauseMarquee();
        ivinc = findViewById(R.id.ivInc);
        ivdec = findViewById(R.id.ivDec);
        btnOnscroll = findViewById(R.id.btnOn);
        btnOnscroll.setBackgroundColor(Color.YELLOW);
        btnOnscroll.setText("Start Auto Scroll");
        // If decryption throws, the trace is printed and FinalString keeps its initial value, so
        // the view shows no text instead of crashing.
        try {
            DecryptData("DZqELvZhk6AmU+PH9wMGFQ==", "" + vinfo.content);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        tvVarta.setText(FinalString);
        btnOnscroll.setOnClickListener(onclicklistenerbtnON);

        ivinc.setOnClickListener(onclicklistenerivInc);
        ivdec.setOnClickListener(onclicklistenerivDec);

    }
    // Decrypts the Base64 AES content with the Base64 key and stores the result in FinalString
    public void DecryptData(String key, String column1) throws Exception{
        // The decoded key length picks the AES key size (16, 24 or 32 bytes); any other length
        // makes cipher init throw.
        byte[] keyValue=Base64.decode(key, Base64.DEFAULT);
        Key decryptionKey = new SecretKeySpec(keyValue, 0, keyValue.length, "AES");
        // The transformation names only the algorithm, so mode and padding are the provider's
        // defaults.
        aesCipher = Cipher.getInstance("AES");
        aesCipher.init(Cipher.DECRYPT_MODE, decryptionKey, aesCipher.getParameters());
        this.column1=column1;
        byte[] column1Bytes=Base64.decode(this.column1, Base64.DEFAULT);
        // doFinal throws on a wrong key or bad padding; because FinalString is assigned last, a
        // failure leaves it unchanged.
        byteDecryptedText = aesCipher.doFinal(column1Bytes);
        // Builds the string with the platform default charset.
        decryptedText = new String(byteDecryptedText);
        FinalString =decryptedText;
    }
    /**
     * setTextSize(float) takes sp while getTextSize returns pixels, so pixel sizes are divided by
     * scaledDensity (which includes the user's font scale); for example, 60 px at 3.0 gives 20 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }
    View.OnClickListener onclicklistenerivInc = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Grows by 2 px only while the current size is under 74 px, so the largest reachable
            // size is 75 px (73 + 2); at scaledDensity 3, 48 px becomes 50 px, passed as 16.67 sp.
            if(tvVarta.getTextSize() < 74) {
                cnt = tvVarta.getTextSize();
                count = cnt + 2;
                tvVarta.setTextSize(pixelsToSp(getApplicationContext(), count));
            }

        }
    };

    View.OnClickListener onclicklistenerivDec = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Shrinks by 2 px only while the size is above 22 px, so it can end as low as 21 px
            // (23 - 2).
            if(tvVarta.getTextSize() > 22) {
                cnt = tvVarta.getTextSize();
                count = cnt - 2;
                tvVarta.setTextSize(pixelsToSp(getApplicationContext(), count));
            }

        }
    };
    /**
     * 0 while auto-scroll is idle or paused, 1 while scrolling; it decides what the scroll button
     * does on each press.
     */
    int autoscrollflag = 0;
    View.OnClickListener onclicklistenerbtnON = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // From idle, switches the button to its pause state and resumes the marquee if the
            // view reports it paused, otherwise starts it.
            if (autoscrollflag ==0) {
                btnOnscroll.setText("Pause Auto Scroll");
                btnOnscroll.setBackgroundColor(Color.RED);
                autoscrollflag =1;
                tvVarta.pauseMarquee();
                tvVarta.isPaused();
                if(tvVarta.isPaused()){
                    tvVarta.resumeMarquee();
                }
                else {
                    tvVarta.startMarquee();
                }
            }
            else{
                try {
                    // If an interstitial is ready it is shown and the flag stays 1 until the ad
                    // closes; otherwise scrolling is paused and the button reset at once.
                    if (appPrefrences.interstitial_id1.isLoaded()) {
                        appPrefrences.interstitial_id1.show();
                    }else {
                        autoscrollflag =0;
                        btnOnscroll.setText("Play Auto Scroll");
                        btnOnscroll.setBackgroundColor(Color.YELLOW);
                        tvVarta.pauseMarquee();
                    }
                    // interstitial_id1 is shared with the copy action and each sets its own
                    // listener, so whichever registered last decides what happens on close; here
                    // closing reloads the ad and resets scrolling.
                    appPrefrences.interstitial_id1.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            appPrefrences.interstitial_id1.loadAd(adRequest);
                            autoscrollflag =0;
                            btnOnscroll.setText("Play Auto Scroll");
                            btnOnscroll.setBackgroundColor(Color.YELLOW);
                            tvVarta.pauseMarquee();

                        }
                    });
                } catch(Exception e) {Log.e("Error", String.valueOf(e));}
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar up arrow goes through the same exit path as back, including its
        // interstitial.
        if (id == android.R.id.home) {
            onBackClick();
            return true;
        }

        if (id == R.id.action_share) {

            // Sends the entry name, the shown text and a store line as plain text through
            // ACTION_SEND.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String nGujratiMsg = vinfo.name +"\n\n" + tvVarta.getText().toString()+"\n\nChanakya Niti In Gujarati :\nhttps://play.google.com/store/apps/details?id=com.obvelin.chanakyaguj";
            sendIntent.putExtra(Intent.EXTRA_TEXT, nGujratiMsg);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        }

        if(id == R.id.action_copy){
            String nGujratiMsg = vinfo.name +"\n\n" + tvVarta.getText().toString()+"\n\nChanakya Niti In Gujarati :\nhttps://play.google.com/store/apps/details?id=com.obvelin.chanakyaguj";

            if (nGujratiMsg.length() > 0) {
                // Older platforms only have the text-only clipboard API; newer ones store a
                // ClipData labelled "Copied text".
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(nGujratiMsg);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied text", nGujratiMsg);
                    clipboard.setPrimaryClip(clip);
                }
            }
            try {

                // An interstitial is shown only when the shared timer flag reads "true"; the flag
                // is set to "false" and startTimer is called first, so one ad per timer period.
                if (appPrefrences.getTimer().equals("true")) {
                    appPrefrences.setTimer("false");
                    appPrefrences.startTimer();
                    if (appPrefrences.interstitial_id1.isLoaded()) {
                        appPrefrences.interstitial_id1.show();
                    }
                    else{
                        // Without a ready ad the toast confirms the copy immediately; with an ad,
                        // the toast comes from onAdClosed instead.
                        Toast.makeText(
                                getApplication().getBaseContext(), "Copied to Clipboard.",
                                Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(
                            getApplication().getBaseContext(), "Copied to Clipboard.",
                            Toast.LENGTH_SHORT).show();
                }

                // Closing the ad reloads it for the next use and then shows the copy toast that
                // was held back.
                appPrefrences.interstitial_id1.setAdListener(new AdListener() {

                    public void onAdClosed() {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        appPrefrences.interstitial_id1.loadAd(adRequest);


                        Toast.makeText(
                                getApplication().getBaseContext(), "Copied to Clipboard.",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e));
            }
            return true;
            }
        return super.onOptionsItemSelected(item);

    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the window width from pixels to dp; for example, 1080 px at density 2.75 gives
        // 392 dp for the adaptive banner width.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    public void showBannerad() {
        // The completion callback does nothing, so the banner request below does not wait for
        // initialization.
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.banner1));
        // Added to the container before the size and request are set, so the container holds the
        // view while it loads.
        adContainerView.addView(mAdView);

        AdRequest adRequest = new AdRequest
                .Builder()
                .build();

        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);

        mAdView.loadAd(adRequest);
        // Starts hidden behavior aside, the banner becomes visible only on onAdLoaded; the
        // remaining callbacks are empty.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
                // Hide the banner when an ad request fails.
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }
    @Override
    public void onBackPressed() {
        onBackClick();
        super.onBackPressed();
    }
    public void onBackClick() {
        // Stops scrolling and destroys the banner before leaving so neither keeps running after
        // finish.
        tvVarta.stopMarquee();
        if (mAdView != null) {
            mAdView.destroy();
        }
        try {

            // Uses the second interstitial under the same timer gate as copying, with no fallback
            // when it is not ready.
            if (appPrefrences.getTimer().equals("true")) {
                appPrefrences.setTimer("false");
                appPrefrences.startTimer();
                if (appPrefrences.interstitial_id2.isLoaded()) {
                    appPrefrences.interstitial_id2.show();
                }
            }

            // The listener only reloads the ad on close; finish runs regardless of whether an ad
            // is showing.
            appPrefrences.interstitial_id2.setAdListener(new AdListener() {

                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    appPrefrences.interstitial_id2.loadAd(adRequest);
                }
            });
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e));
        }
        finish();
        // Called after finish so the exit uses a slide-left transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onPause() {

        // Pauses the marquee while the screen is not in front; autoscrollflag and the button label
        // are left unchanged.
        tvVarta.pauseMarquee();
        super.onPause();

    }
    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public  void onDestroy(){
        // Stops the marquee and destroys the banner before the activity is torn down.
        tvVarta.stopMarquee();
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
