/*
 * Stand-in for the Unity Ads SDK, which no registry here serves: only the members UnityAdsUtil
 * calls, answering on the main thread as the SDK does.
 */
package com.unity3d.services.banners;

public final class BannerErrorInfo {

    public final String errorMessage;
    public final String errorCode;

    public BannerErrorInfo(String errorMessage, String errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
