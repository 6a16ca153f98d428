package com.zalsaren.snakevideostatus.utils;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The interstitial ad gate in front of the home screen's buttons. The callers poll the flags:
 * Load is set when an ad is shown, close once it is dismissed. With no ad loaded, Load stays
 * false and the caller goes on at once.
 */
public class FB_Google_Intertitial {

    public static boolean Load = false;
    public static boolean close = false;

    static final String FB_Interstitial = "interstitial";
    static InterstitialAd interstitialAd;

    public static void Show_Intertitial_Ad(Activity activity) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            Load = true;
            interstitialAd.show();
        } else {
            loadAd(activity);
        }
    }

    static void loadAd(final Context context) {
        interstitialAd = new InterstitialAd(context, FB_Interstitial);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                close = true;
                // Load the next one
                loadAd(context);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
}
