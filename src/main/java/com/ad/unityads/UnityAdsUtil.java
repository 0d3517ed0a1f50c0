/*
 * Wraps the Unity Ads SDK as one shared helper that loads and shows three placements: a rewarded
 * video, a full-screen ad under the "video" placement, and a banner. init starts the SDK,
 * registers UnityAdsListener and requests the first loads. Each show method stores the caller's
 * AdCallback in a field on the UI thread, and the listener classes later read that field to report
 * the outcome. After a full-screen ad finishes, its placement is loaded again so that a later show
 * can find it ready. Banners go into a container inflated from R.layout.ad_view and added to the
 * activity's content view.
 */
package com.ad.unityads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityAdsUtil {

    private Activity mActivity;
    /**
     * Created lazily by getInstance and shared by every caller, since the constructor is private.
     */
    private static UnityAdsUtil unityAdsUtil;

    /**
     * Placement id passed to the last showVideo call; onUnityAdsFinish compares against it to
     * route a finish event to videoCallback.
     */
    private String videoAdId = "";
    private boolean loadEndShow = false;
    private boolean chaPingLoadEndShow = false;

    private BannerView bannerView;

    private RelativeLayout rootAdView;

    /**
     * Set by the show methods and read later by the listener classes below, which may run long
     * after the show call has returned.
     */
    private AdCallback videoCallback;
    private AdCallback chaPingCallback;
    private AdCallback bannerCallback;

    /**
     * The first call creates the instance and later calls return the same object, so the callbacks
     * and the banner view are shared by all callers.
     */
    public static UnityAdsUtil getInstance() {
        if (unityAdsUtil == null) {
            unityAdsUtil = new UnityAdsUtil();
        }
        return unityAdsUtil;
    }


    /**
     * Call this before the show methods: it starts the SDK, registers the listener that routes
     * finish events, and requests a first load of all three placements so they can become ready in
     * the background.
     */
    public void init(final Activity activity, String id, boolean testMode) {
        //上线版本使用 false，开发版使用 true
        UnityAds.initialize(activity, id, testMode, true);
        UnityAds.addListener(new UnityAdsListener());
        loadVideo();
        loadChaping();

        loadBanner();
    }

    private void loadBanner() {
        UnityAds.load("banner");
    }

    /**
     * Only "rewardedVideo" is preloaded; showVideo checks readiness for whatever id its caller
     * passes.
     */
    private void loadVideo() {
        UnityAds.load("rewardedVideo");
    }

    /**
     * onUnityAdsFinish reports to chaPingCallback only for this "video" id.
     */
    private void loadChaping() {
        UnityAds.load("video");
    }

    private void log(String msg) {
        Log.e("UnityAdsUtil", msg);
    }



    public void showVideo(final Activity activity, final String videoId, final AdCallback adCallback) {
        log("show video");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity = activity;
                videoAdId = videoId;
                videoCallback = adCallback;
                // When the placement isn't ready, the rewarded placement is requested again and
                // the caller gets showFailed at once; otherwise the outcome arrives later through
                // onUnityAdsFinish.
                if (UnityAds.isReady(videoId)) {
                    UnityAds.show(activity, videoId);
                } else {
                    loadVideo();
                    log("video not ready");
                    if (adCallback != null)
                        adCallback.showFailed("video not ready");
                }
            }
        });
    }

    public void showInterstitial(final Activity activity, final String chaPingId, final AdCallback adCallback) {
        mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chaPingCallback = adCallback;
                if (UnityAds.isReady(chaPingId)) {
                    UnityAds.show(activity, chaPingId);
                } else {
                    if (adCallback != null) {
                        adCallback.showFailed("not ready");
                    }
                }
            }
        });
    }

    public void showBanner(final Activity activity, final String bannerId, final AdCallback adCallback) {
        log("show banner");
        mActivity = activity;
        bannerCallback = adCallback;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new BannerView is built on every call and the previous one is destroyed. The
                // container is inflated once per activity and is reused for later banners.
                if (bannerView != null) {
                    bannerView.destroy();
                }
                bannerView = new BannerView(activity, bannerId, UnityBannerSize.getDynamicSize(activity));
                // The container is rebuilt when none exists or it belongs to another activity. It
                // is inflated against the content FrameLayout to get that parent's layout params,
                // with attachToRoot false, so the addView below attaches it exactly once.
                if (rootAdView == null || rootAdView.getContext() != mActivity) {
                    FrameLayout mRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                    rootAdView = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.ad_view, mRootView, false);
                    mRootView.addView(rootAdView);
                }
                bannerView.setListener(new UnityBannerListener());
                // Loading is asynchronous; UnityBannerListener adds the view to the container only
                // when the load succeeds.
                bannerView.load();
            }
        });
    }

    /**
     * Destroys the current banner and drops the reference, so the next showBanner starts fresh;
     * the container stays in the layout.
     */
    public void hideBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    bannerView.destroy();
                    bannerView = null;
                }
            }
        });

    }

    /**
     * Receives the SDK's events for the full-screen placements and turns finish events into
     * AdCallback calls.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e("UnityAdsUtil", "onUnityAdsReady" + placementId);
        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            Log.e("UnityAdsUtil", "onUnityAdsFinish :" + placementId + ":videoAdId" + videoAdId);
            // The rewarded check comes first, so if a caller passes "video" to showVideo, that
            // finish goes to videoCallback and the interstitial branch never sees it.
            if (placementId.equals(videoAdId)) {

                Log.e("UnityAdsUtil", "onUnityAdsFinish is video:" + finishState);

                // Only COMPLETED grants the reward and only ERROR reports a failure; any other
                // state, such as SKIPPED, calls neither method and leaves videoCallback as it was.
                if (finishState == UnityAds.FinishState.COMPLETED) {
                    log("finish");
                    if (videoCallback != null) {
                        videoCallback.reward();
                        log("reward");
                        videoCallback = null;
                    }
                } else if (finishState == UnityAds.FinishState.ERROR) {
                    if (videoCallback != null) {
                        videoCallback.showFailed("error");
                        videoCallback = null;
                    }
                }
                loadVideo();
            } else if (placementId.equals("video")) {
                if (chaPingCallback != null) {
                    // Any state other than ERROR, a skip included, counts as a success for the
                    // interstitial. The callback is then cleared, so it reports only once.
                    if (finishState == UnityAds.FinishState.ERROR) {
                        chaPingCallback.showFailed("error");
                    } else {
                        chaPingCallback.showSuccess();
                    }
                    chaPingCallback = null;
                }
                loadChaping();
            } else if (placementId.equals("banner")) {
                loadBanner();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Log.e("UnityAdsUtil", "error:" + message);
        }
    }

    private UnityAdsUtil() {

    }

    /**
     * Reports on the BannerView created in showBanner: a successful load attaches the view to the
     * container, and a failure goes to bannerCallback.
     */
    private class UnityBannerListener implements BannerView.IListener {

        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
            log("onBannerLoaded");
            // A success calls nothing on bannerCallback; the callback hears only of a missing
            // container or view here, or of a load failure below.
            if (rootAdView != null && bannerAdView != null) {
                rootAdView.addView(bannerAdView);
            } else {
                log("banner is null");
                if (bannerCallback != null) {
                    bannerCallback.showFailed(" is null");
                }
            }
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo bannerErrorInfo) {
            log("onBannerFailedToLoad:" + bannerErrorInfo.errorMessage + bannerErrorInfo.errorCode);
            // The callback is cleared after it reports, so a later failure stays silent unless
            // showBanner sets a new callback.
            if (bannerCallback != null) {
                bannerCallback.showFailed(bannerErrorInfo.errorMessage + bannerErrorInfo.errorCode);
                bannerCallback = null;
            }
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerAdView) {
        }
    }
}
