/*
 * Stand-in for the Unity Ads SDK, which no registry here serves: only the members UnityAdsUtil
 * calls, answering on the main thread as the SDK does.
 */
package com.unity3d.services.banners;

import android.content.Context;

public final class UnityBannerSize {

    private UnityBannerSize() {
    }

    /** The one banner size that this stand-in has. */
    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize();
    }
}
