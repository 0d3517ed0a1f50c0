/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads.rewarded), which no registry here serves: only
 * the members AdMobUtil calls, answering on the main thread as the SDK does.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
