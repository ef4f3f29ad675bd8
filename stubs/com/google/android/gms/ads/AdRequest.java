/*
 * Stand-in for Google Mobile Ads' AdRequest: the ad service can't be had here and is not rebuilt.
 * Its builder takes the test device and makes a request that AdView's stand-in accepts.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The device id is ignored here; the real builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
