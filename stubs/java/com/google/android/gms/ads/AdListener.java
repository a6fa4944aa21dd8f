// Stand-in for the Google Mobile Ads AdListener: the one callback the app overrides.
package com.google.android.gms.ads;

/**
 * Ad event callbacks. Does nothing unless overridden.
 */
public abstract class AdListener {

    /** Called when a shown ad is closed. */
    public void onAdClosed() {
    }
}
