/*
 * Keeps the running application reachable through a static field, creates the collage save folder
 * at start-up, and prepares one interstitial ad. Other screens call showFullAds, which shows the
 * ad only once it has finished loading and otherwise does nothing.
 */
package com.evbero.photocollege;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class AppImpl extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static AppImpl instance;

    InterstitialAd mInterstitialAd;

    public static AppImpl getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        new File(Constants.FOLDER_PATH).mkdirs();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial));
        // Loaded once the application is up: the ad library's workers call back into it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public void showFullAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
