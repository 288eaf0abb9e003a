/*
 * Sets up app-wide state when the process starts: it publishes itself as a static instance, opens
 * a private preferences file with one shared editor, and starts loading two interstitial ads whose
 * unit IDs come from string resources. Three integer counters are kept in preferences and written
 * at once on every set. The timer string lives only in memory and becomes "true" 25 seconds after
 * startTimer is called. getInstance returns null until onCreate has run.
 */
package com.obvelin.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.StrictMode;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obvelin.chanakyaguj.R;

public class PreferenceManager extends Application {
    public SharedPreferences preferences;

    /**
     * A single editor shared by every setter; each setter commits synchronously right after its
     * put.
     */
    public SharedPreferences.Editor prefEditor;
    public static PreferenceManager ourInstance;
    public static PreferenceManager getInstance() {
        return ourInstance;
    }

    public InterstitialAd interstitial_id1,interstitial_id2;

    public void onCreate()
    {
        super.onCreate();
        // An unconfigured builder enables no VM checks, so installing its policy leaves no VM
        // violation detection active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        preferences=getSharedPreferences("chanakyaguj",Context.MODE_PRIVATE);
        prefEditor=preferences.edit();
        prefEditor.commit();
        ourInstance=this;


        // Both ads start loading at startup, each with its own empty request, so they can be ready
        // by the time they are shown.
        interstitial_id1 = new InterstitialAd(PreferenceManager.this);
        interstitial_id1.setAdUnitId(getResources().getString(R.string.fullpagead1));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial_id1.loadAd(adRequest1);


        interstitial_id2 = new InterstitialAd(PreferenceManager.this);
        interstitial_id2.setAdUnitId(getResources().getString(R.string.fullpagead2));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial_id2.loadAd(adRequest2);
    }

    public void startTimer(){
        // new Handler() binds to the calling thread's Looper, so startTimer needs a Looper thread
        // such as the main thread, and the runnable runs there after 25000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ourInstance.setTimer("true");
            }
        }, 25000);
    }

   /**
    * Null until first set and not persisted, so it resets on every process start.
    */
   String timer;
    public String getTimer(){
        return timer;
    }
    public void setTimer(String timer){
        this.timer=timer;
    }

    public void onTerminate() {
        super.onTerminate();
    }

    public int getCounter(){
        // Returns 0 when the key has never been written; the other two counters behave the same
        // way.
        return preferences.getInt("chgCount", 0);
    }

    public void setCounter(int count){
        prefEditor.putInt("chgCount", count);
        prefEditor.commit();
    }

    public int getListBackCounter(){
        return preferences.getInt("chgbackCount", 0);
    }

    public void setListBackCounter(int backcnt){
        prefEditor.putInt("chgbackCount", backcnt);
        prefEditor.commit();
    }

    public int getDetBackCounter(){
        return preferences.getInt("chgdetCount", 0);
    }

    public void setDetBackCounter(int backcnt){
        prefEditor.putInt("chgdetCount", backcnt);
        prefEditor.commit();
    }
}
