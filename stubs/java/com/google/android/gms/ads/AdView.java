// Stand-in for the Google Mobile Ads AdView: a plain empty View; no banner is ever fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Banner view that never fills: it takes a size, unit id and request and stays empty.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad service is reachable, so the request is dropped and the view stays blank. */
    public void loadAd(AdRequest request) {
    }
}
