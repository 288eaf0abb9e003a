/*
 * Shows one saying passed in through the intent: onCreate reads the serialized Chanakyainfo,
 * decrypts its content into FinalString and puts it in a marquee text view. It then wires a button
 * that starts or pauses auto-scroll and two image buttons that grow or shrink the text. An
 * adaptive banner is built into a container, and interstitials held by the shared
 * PreferenceManager are shown when leaving, copying or pausing the scroll. The timer flag in that
 * manager, set to "true" by the splash screen, gates the interstitials on back and copy: the first
 * of those actions clears it and calls startTimer(). The toolbar menu shares or copies the title
 * and text with a store line appended.
 */
package com.obvelin.chanakyaguj;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Detail_Info  extends AppCompatActivity {

    /**
     * Scrolling text view holding the decrypted content; its marquee is paused, resumed, started
     * and stopped from the button, onPause, back and onDestroy.
     */
    MarqueeTextView tvVarta;
    Button btnOnscroll;
    Chanakyainfo vinfo;
    PreferenceManager appPrefrences;
    Cipher aesCipher;
    String column1;
    byte[] byteDecryptedText;
    String decryptedText;
    /**
     * Scratch values for the size buttons: cnt is the current text size in pixels and count is
     * that size plus or minus 2 pixels.
     */
    float count = 0, cnt = 0;
    ImageView ivinc, ivdec;
    /**
     * Plain text of the content; stays empty if decryption throws, so the view then shows nothing.
     */
    public String FinalString = "";
    AdView mAdView;
    AdView mAdViewTop;
    TextView gujnm;
    public Drawable img;
    private FrameLayout adContainerView;
    private FrameLayout adContainerViewTop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_chanakya);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Shared singleton that holds the interstitial ads and the timer flag used on back, copy
        // and the scroll button.
        appPrefrences = PreferenceManager.getInstance();

        // The container must be looked up before showBannerad, which adds the AdView into it.
        adContainerView = findViewById(R.id.ad_view_container);
        showBannerad();

        // Precondition: the caller passes a Chanakyainfo under "detail"; its name becomes the
        // title and its content is decrypted below.
        vinfo = (Chanakyainfo) getIntent().getSerializableExtra("detail");
        getSupportActionBar().setTitle(vinfo.name + "");

        tvVarta = findViewById(R.id.tvContent);
        tvVarta.setMovementMethod(new ScrollingMovementMethod());
        // Keeps the text still until the button asks for auto-scroll.
        tvVarta.pauseMarquee();

        ivinc = findViewById(R.id.ivInc);
        ivdec = findViewById(R.id.ivDec);
        btnOnscroll = findViewById(R.id.btnOn);
        btnOnscroll.setBackgroundColor(Color.YELLOW);
        btnOnscroll.setText("Start Auto Scroll");


        try
        {
            // Any failure in decoding or decryption is only printed, and FinalString then keeps
            // its empty starting value.
            DecryptData("DZqELvZhk6AmU+PH9wMGFQ==",vinfo.content+"");
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        tvVarta.setText(FinalString);


        btnOnscroll.setOnClickListener(onclicklistenerbtnON);
        ivinc.setOnClickListener(onclicklistenerivInc);
        ivdec.setOnClickListener(onclicklistenerivDec);
    }

    /**
     * Puts its result in FinalString rather than returning it, and also keeps the cipher, the
     * input and the plain bytes in fields; bad Base64, a rejected key or cipher text that does not
     * decrypt throws to the caller.
     */
    public void DecryptData( String sKeyFromC,String sCipherText) throws Exception {
        // Base64-encoded key and cipher text, decrypted with the platform default AES transformation
        byte[] keyBytes = Base64.decode(sKeyFromC, Base64.DEFAULT);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");


        aesCipher = Cipher.getInstance("AES");
        aesCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, aesCipher.getParameters());


        column1=sCipherText;


        byte[] decodedValue = Base64.decode(column1, Base64.DEFAULT);

        byteDecryptedText = aesCipher.doFinal(decodedValue);
        // Bytes become text with the platform default charset, which is UTF-8 on Android, so the
        // plain text must have been UTF-8 before encryption.
        decryptedText = new String(byteDecryptedText);

        FinalString=decryptedText;




    }


    /**
     * Divides pixels by the scaled density to get sp; for example 60 px at scaledDensity 3 gives
     * 20 sp, which setTextSize, taking sp by default, turns back into 60 px.
     */
    public static float pixelsToSp(Context context, float px)
    {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px/scaledDensity;
    }
    View.OnClickListener onclicklistenerivInc = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // getTextSize returns pixels, so the bound and the step are in pixels; for example at
            // 60 px a tap sets 62 px, and a size just under 74 can end up to 2 px above it.
            if (tvVarta.getTextSize() < 74)
            {
                cnt = tvVarta.getTextSize();
                count = cnt+2;

                tvVarta.setTextSize(pixelsToSp(getApplicationContext(), count));

            }
        }
    };

    View.OnClickListener onclicklistenerivDec = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Shrinks by 2 px only while above 22 px, so the smallest size reached lies between 20
            // and 22 px.
            if (tvVarta.getTextSize() > 22)
            {
                cnt = tvVarta.getTextSize();
                count = cnt-2;

                tvVarta.setTextSize(pixelsToSp(getApplicationContext(), count));

            }}
    };
    /**
     * 0 while auto-scroll is off, 1 while it runs; the button sets it to 1 and the reset paths
     * below set it back to 0.
     */
    int autoscrollflag=0;
    View.OnClickListener onclicklistenerbtnON = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // First press: mark the scroll as running, relabel the button red, then resume or
            // start the marquee.
            if(autoscrollflag==0)
            {
                btnOnscroll.setText("Pause Auto Scroll");
                btnOnscroll.setBackgroundColor(Color.RED);
                autoscrollflag=1;
                tvVarta.pauseMarquee();
                tvVarta.isPaused();
                if (tvVarta.isPaused()) {
                    tvVarta.resumeMarquee();
                } else {
                    tvVarta.startMarquee();
                }

            }

            else{

                // Second press: if the interstitial is loaded it is shown and scrolling keeps
                // going until its close listener resets the flag, label and colour; otherwise they
                // are reset at once.
                try{
                    if (appPrefrences.interstitial_id1.isLoaded()) {
                        appPrefrences.interstitial_id1.show();
                    }
                    else
                    {
                        autoscrollflag=0;
                        btnOnscroll.setText("Play Auto Scroll");
                        btnOnscroll.setBackgroundColor(Color.YELLOW);
                        tvVarta.pauseMarquee();
                    }
                    // Set on each press, replacing the earlier listener; on close it also requests
                    // the next interstitial so a later press can show one.
                    appPrefrences.interstitial_id1.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest interstitialRequest1 = new AdRequest.Builder()
                                    .build();
                            appPrefrences.interstitial_id1.loadAd(interstitialRequest1);
                            autoscrollflag=0;
                            btnOnscroll.setText("Play Auto Scroll");
                            btnOnscroll.setBackgroundColor(Color.YELLOW);
                            tvVarta.pauseMarquee();
                        }
                    });
                } catch (Exception e) {
                    // Any exception here is only logged, and the flag stays at 1.
                    Log.e("Error", String.valueOf(e));
                }



            }

        }
    };


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to dp for the adaptive banner; for example 1080 px at density
        // 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Return the optimal size depends on the orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    public void showBannerad()
    {
        // Completion is not awaited; the banner request below is made straight after this call.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.banner1));

        adContainerView.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // The size is set before loadAd, as the ad library requires for an AdView.
        mAdView.setAdSize(adSize);

        mAdView.loadAd(adRequest);
        // Attached after loadAd; the banner becomes visible when a load succeeds and is removed
        // from layout on failure.
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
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
    public void onBackPressed()
    {
        // onBackClick already calls finish; the super call then runs the default back handling on
        // the finishing activity.
        onBackClick();
        super.onBackPressed();
    }

    public void onBackClick()
    {
        // Stops the scroll and destroys the banner before leaving; onDestroy repeats both steps.
        tvVarta.stopMarquee();
        if (mAdView!=null)
        {
            mAdView.destroy();
        }
        try {
            // The "true" timer flag lets at most one interstitial show before it is cleared.
            // startTimer() is called after clearing it.
            if (appPrefrences.getTimer().equals("true"))
            {
                appPrefrences.setTimer("false");
                appPrefrences.startTimer();
                // If the ad has not loaded yet, the one chance is still used up, since the flag
                // was cleared above.
                if (appPrefrences.interstitial_id2.isLoaded())
                {
                    appPrefrences.interstitial_id2.show();
                }
            }
            // Set on each back press; after a shown ad closes, it requests the next one.
            appPrefrences.interstitial_id2.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest interstitialRequest1 = new AdRequest.Builder().build();
                    appPrefrences.interstitial_id2.loadAd(interstitialRequest1);
                }
            });
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e));
        }
        // Reached even when the ad code throws, because the try wraps only the ad logic.
        finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        int id = item.getItemId();

        // The toolbar up arrow takes the same path as the back key.
        if(id == android.R.id.home)
        {
            onBackClick();
            return true;
        }

        if (id == R.id.action_share){
            // share button event
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);

            // Sends the title, the text as shown and an appended store line as plain text.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, vinfo.name + "\n\n" + tvVarta.getText().toString() + "\n\nChanakya Niti In Gujarati :\nhttps://play.google.com/store/apps/details?id=com.obvelin.chanakyaguj");
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
            return true;

        }
        if (id == R.id.action_copy){
            // copy button event
            String copybuffer= vinfo.name + "\n\n" + tvVarta.getText().toString() + "\n\nChanakya Niti In Gujarati :\nhttps://play.google.com/store/apps/details?id=com.obvelin.chanakyaguj";

            if (copybuffer.length() > 0)
            {
                // Below Honeycomb only the older text ClipboardManager exists; later versions put
                // a ClipData on the content clipboard.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                {
                    ClipboardManager clipboard = (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);

                    clipboard.setText(copybuffer);

                }
                else
                {
                    // Gets a handle to the clipboard service.
                    android.content.ClipboardManager clipboard =
                            (android.content.ClipboardManager)
                                    getSystemService(CLIPBOARD_SERVICE);

                    // Creates a new text clip to put on the clipboard
                    ClipData clip = ClipData.newPlainText("Copied text", copybuffer);

                    clipboard.setPrimaryClip(clip);
                }
            }
            try {
                // Same one-shot timer gate as on back, but with the other interstitial; the toast
                // shows now when no ad is shown, or from the close listener after an ad.
                if (appPrefrences.getTimer().equals("true"))
                {
                    appPrefrences.setTimer("false");
                    appPrefrences.startTimer();
                    if (appPrefrences.interstitial_id1.isLoaded())
                    {
                        appPrefrences.interstitial_id1.show();
                    }
                    else
                    {
                        Toast.makeText(getApplication().getBaseContext(), "Copied to Clipboard.", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplication().getBaseContext(), "Copied to Clipboard.", Toast.LENGTH_SHORT).show();
                }
                // Set on each copy; on close it requests the next interstitial and then shows the
                // copy toast.
                appPrefrences.interstitial_id1.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed() {
                        AdRequest interstitialRequest1 = new AdRequest.Builder().build();
                        appPrefrences.interstitial_id1.loadAd(interstitialRequest1);
                        Toast.makeText(getApplication().getBaseContext(), "Copied to Clipboard.", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e));
            }
            return true;
        }
        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pauses scrolling while the activity is not in the foreground; onResume does not restart
        // it.
        tvVarta.pauseMarquee();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Runs after onBackClick as well, so both steps can happen twice on the same views.
        tvVarta.stopMarquee();
        if (mAdView!=null)
        {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
