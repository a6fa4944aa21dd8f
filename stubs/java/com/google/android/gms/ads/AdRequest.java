// Stand-in for the Google Mobile Ads AdRequest and its Builder; a request carries nothing, since no ad is served.
package com.google.android.gms.ads;

/**
 * An ad request, made with {@link Builder}.
 */
public final class AdRequest {

    private AdRequest() {
    }

    /** Builds a request; test device ids are accepted and have no effect. */
    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
