/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves: only the
 * members AdMobUtil calls, answering on the main thread as the SDK does.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** Error code of a request that can't be served, such as one with no ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
