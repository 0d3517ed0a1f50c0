/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads.rewarded), which no registry here serves: only
 * the members AdMobUtil calls, answering on the main thread as the SDK does.
 */
package com.google.android.gms.ads.rewarded;

/** What the user earned by watching a rewarded ad. */
public class RewardItem {

    RewardItem() {
    }
}
