/*
 * Stand-in for the Unity Ads SDK, which no registry here serves: only the members UnityAdsUtil
 * calls, answering on the main thread as the SDK does.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {

    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
