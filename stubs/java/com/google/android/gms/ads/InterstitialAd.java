// Stand-in for the Google Mobile Ads InterstitialAd: it never fills, so isLoaded() is always false.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-page ad that never loads; show() therefore has nothing to display.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad service is reachable, so the ad stays unloaded. */
    public void loadAd(AdRequest request) {
    }

    /** The ad never opens, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
