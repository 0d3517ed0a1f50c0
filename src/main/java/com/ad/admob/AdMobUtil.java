/*
 * Wraps the Google Mobile Ads SDK in one lazily created instance that shows rewarded videos,
 * interstitials and a banner inside a caller's activity. Each show method moves to that activity's
 * UI thread and stores the caller's AdCallback in a field. It then either shows an ad that is
 * already loaded or starts a load whose listener shows the ad once it is ready. The listeners call
 * the stored callback once and then clear it. The activity, the ad objects and the load flags are
 * fields shared by all calls, so a newer request replaces the callback of an older one still
 * waiting.
 */
package com.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Arrays;

public class AdMobUtil {
    /**
     * The single instance, created on the first getInstance call.
     */
    private static AdMobUtil adMobUtil;
    private AdMobUtil(){

    }
    public static AdMobUtil getInstance(){
        if(adMobUtil==null){
            adMobUtil = new AdMobUtil();
        }
        return adMobUtil;
    }

    /**
     * Starts the SDK and registers one test device id, so requests from that device get test ads.
     */
    public void init(Context context){
        MobileAds.initialize(context);
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("4C199B8E0E5FB1791EDFE392527342AC")).build());
    }

    private void log(String msg){
        // Logs at error level under a fixed tag; the appended empty string turns a null message
        // into the text "null".
        Log.e("AdMobUtil",msg+"");
    }


    /**
     * The last activity passed to any show method, shared by all three ad kinds.
     */
    private Activity mActivity;
    private RewardedAd rewardedAd;
    /**
     * Kept so that onRewardedAdClosed can reload the same ad unit.
     */
    private String videoAdId = "";//视频广告id
    private AdCallback videoCallback;
    /**
     * Whether a finished video load should be shown at once: showVideo sets it, and the reload
     * after a close clears it.
     */
    private boolean loadEndShow = false;
    /**
     * True while a video load is running, so that repeated showVideo calls do not start a second
     * load.
     */
    private boolean videoLoading = false;
    /**
     * If two calls arrive before a load finishes, the first starts the load and the second only
     * replaces the callback. When the load ends, the ad shows and only the second callback hears
     * the result.
     */
    public void showVideo(Activity context, String videoAdId, AdCallback videoCallback)
    {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,"Loading",Toast.LENGTH_SHORT).show();
                mActivity = context;
                AdMobUtil.this.videoAdId = videoAdId;
                AdMobUtil.this.videoCallback = videoCallback;
                if(rewardedAd==null||!rewardedAd.isLoaded()){
                    // show as soon as loading finishes; a load still under way is awaited, not replaced
                    loadEndShow = true;
                    if(!videoLoading) {
                        videoLoading = true;
                        rewardedAd = new RewardedAd(context,videoAdId);
                        rewardedAd.loadAd(new AdRequest.Builder().build(),adLoadCallback);
                    }
                }else{
                    if(rewardedAd.isLoaded()) {
                        rewardedAd.show(mActivity, rewardedAdCallback);
                    }
                }
            }
        });
    }

    /**
     * Shared by every video load, including the silent reload after a close.
     */
    RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback(){
        @Override
        public void onRewardedAdLoaded() {
            videoLoading = false;
            if(loadEndShow){
                if(rewardedAd.isLoaded()){
                    rewardedAd.show(mActivity,rewardedAdCallback);
                }else{
                    if(videoCallback!=null){
                        videoCallback.showFailed("is not loaded");
                        videoCallback = null;
                    }
                }
            }
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            videoLoading = false;
            Log.e("AdMobUtil","show video failed:"+errorCode);
            if(loadEndShow&&videoCallback!=null){
                videoCallback.showFailed(errorCode+"");
                videoCallback = null;
            }
            log("Show Ad Failed");
        }
    };
    RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
        }

        @Override
        public void onRewardedAdClosed() {
            // preload the next ad without showing it
            loadEndShow = false;
            videoLoading = true;
            rewardedAd = new RewardedAd(mActivity,videoAdId);
            rewardedAd.loadAd(new AdRequest.Builder().build(),adLoadCallback);
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            if(videoCallback!=null){
                videoCallback.reward();
                videoCallback = null;
            }
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            if(videoCallback!=null){
                videoCallback.showFailed("onRewardedAdFailedToShow");
                videoCallback = null;
            }
        }
    };

    /**
     * Created once and reused, so its ad unit id is the one from the first showInterstitial call;
     * later ids are ignored.
     */
    private InterstitialAd mInterstitialAd;
    private boolean chaPingLoadEndShow = false;
    private AdCallback chaPingCallback;
    /**
     * A new load is requested on every call, even when an ad is already loaded, and the ad is
     * shown from onAdLoaded.
     */
    public void showInterstitial(Activity activity, String chaPingId, AdCallback adCallback)
    {
        this.mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chaPingCallback = adCallback;
                if(mInterstitialAd==null){
                    mInterstitialAd = new InterstitialAd(activity);
                    mInterstitialAd.setAdUnitId(chaPingId);
                    mInterstitialAd.setAdListener(adListener);
                }
                chaPingLoadEndShow = true;
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // The load started after a close finds the flag cleared, so it does not show the ad.
            if(chaPingLoadEndShow) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }

        @Override
        public void onAdClosed() {
            chaPingLoadEndShow = false;
            if(chaPingCallback!=null){
                chaPingCallback.showSuccess();
                chaPingCallback = null;
            }
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Failures of the reload after a close are only logged, since the flag is false then.
            Log.e("AdMobUtil","onAdFailedToLoad:"+errorCode);
            // A shown ad reports success when it closes; a load failure is reported here.
            if(chaPingLoadEndShow&&chaPingCallback!=null){
                chaPingCallback.showFailed("on AdFailed to load");
                chaPingCallback = null;
            }
        }
    };


    /**
     * One banner per activity; a call from a different activity builds a new one.
     */
    private AdView mBannerView;
    /**
     * Pending until the banner's first load succeeds or fails.
     */
    private AdCallback bannerCallback;
    /**
     * The banner is built once per activity and added to its content view. Later calls in the same
     * activity only make it visible again and ignore the new id.
     */
    public void showBanner(Activity activity, String bannerId, AdCallback adCallback)
    {
        this.mActivity = activity;
        this.bannerCallback = adCallback;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Compares by identity with the activity stored above.
                if(mBannerView==null||mBannerView.getContext()!=mActivity) {
                    mBannerView = new AdView(mActivity);
                    mBannerView.setAdSize(AdSize.BANNER);
                    mBannerView.setAdUnitId(bannerId);
                    FrameLayout frameLayout = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                    // Inflated without attaching so that the next line attaches it to the
                    // activity's content frame.
                    RelativeLayout rootAdView = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.ad_view, frameLayout, false);
                    frameLayout.addView(rootAdView);
                    rootAdView.addView(mBannerView);
                    mBannerView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Once loaded, a failed refresh later keeps the banner.
                            bannerCallback = null;
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("AdMobUtil","onAdFailedToLoad:"+errorCode);
                            // A failure is handled only while a callback is pending. Dropping the
                            // view and its container lets the next showBanner build a fresh banner.
                            if(bannerCallback!=null){
                                bannerCallback.showFailed(""+errorCode);
                                bannerCallback = null;
                                if(mBannerView!=null){
                                    mBannerView.destroy();
                                    mBannerView=null;
                                    // Removes the container from the content frame captured when
                                    // this banner was built.
                                    frameLayout.removeView(rootAdView);
                                }
                            }
                        }
                    });
                    mBannerView.loadAd(new AdRequest.Builder().build());
                }else{
                    // The callback stored above stays pending until the banner's next load event,
                    // which either clears it or reports a failure and drops the banner.
                    mBannerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The view is hidden, not destroyed. INVISIBLE keeps its layout space, and a later showBanner
     * in the same activity makes it visible again. The activity is used only to reach the UI
     * thread.
     */
    public void hideBanner(Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mBannerView!=null){
                    mBannerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }



}
