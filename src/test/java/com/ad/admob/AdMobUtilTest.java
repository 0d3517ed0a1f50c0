/*
 * Checks the AdMob wrapper's rewarded video, interstitial and banner paths under Robolectric,
 * against the SDK classes shown alongside, which post every load, show and close callback to the
 * main looper. Each test resets the wrapper's singleton and initialises it with a fresh activity.
 * It then makes a call and drains the main looper with idle() so the posted callbacks run. Finally
 * it reads what reached an Outcomes list or the activity's content view. Load failures are
 * provoked with an empty ad unit id, which those SDK classes reject with error code 1.
 */
package com.ad.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ad.Outcomes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdMobUtilTest {

    private Activity activity;
    private AdMobUtil adMob;

    @Before
    public void setUp() throws Exception {
        // The singleton outlives a test in Robolectric's sandbox: start each test as a new process would.
        Field instance = AdMobUtil.class.getDeclaredField("adMobUtil");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adMob = AdMobUtil.getInstance();
        adMob.init(activity);
    }

    /**
     * Runs every due task on the main looper, including tasks those tasks post, so a load, the
     * show it triggers and the close all finish in one call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void rewardedVideoRewardsOnceThenShowsThePreloadedAd() {
        Outcomes first = new Outcomes();
        adMob.showVideo(activity, "video-unit", first);
        // Checked before idle(), so the toast must appear during the showVideo call itself, while
        // the load is still queued.
        assertEquals("Loading", ShadowToast.getTextOfLatestToast());
        idle();
        // Exactly one entry: RewardedAd.show posts opened, earned-reward and closed, and only the
        // reward is expected to reach the callback, with no showSuccess.
        assertEquals(Arrays.asList("reward"), first.seen);

        // The close preloaded the next ad, so it shows at once: an empty id, which can't load, is not used.
        Outcomes second = new Outcomes();
        adMob.showVideo(activity, "", second);
        idle();
        assertEquals(Arrays.asList("reward"), second.seen);
    }

    @Test
    public void aShowWhileThePreloadIsLoadingWaitsForItAndRewards() {
        adMob.showVideo(activity, "video-unit", new Outcomes());
        // runOneTask instead of idle() stops with the preload's load task still queued, so the
        // next show arrives while the preloaded ad exists but isLoaded() is still false.
        shadowOf(Looper.getMainLooper()).runOneTask(); // loaded, so shown
        shadowOf(Looper.getMainLooper()).runOneTask(); // rewarded and closed: the preload starts
        Outcomes second = new Outcomes();
        adMob.showVideo(activity, "video-unit", second);
        idle();
        // Had the show gone ahead before that load finished, RewardedAd would have reported code 3
        // (not loaded) and the list would read showFailed:3, so a lone reward means the show
        // waited.
        assertEquals(Arrays.asList("reward"), second.seen);
    }

    @Test
    public void interstitialShowsThenPreloadsWithoutShowing() throws Exception {
        Outcomes outcomes = new Outcomes();
        adMob.showInterstitial(activity, "interstitial-unit", outcomes);
        idle();
        // InterstitialAd.show starts this activity class and posts onAdClosed, after which the
        // wrapper is expected to load the next ad.
        assertEquals("com.google.android.gms.ads.AdActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only one activity may start: a second would mean the preloaded ad was shown as well as
        // loaded.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Field ad = AdMobUtil.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        // The loaded state is only reachable through the wrapper's private field; true means the
        // load after the close succeeded and the ad waits for the next call.
        assertTrue(((InterstitialAd) ad.get(adMob)).isLoaded());
        assertEquals(Arrays.asList("showSuccess"), outcomes.seen);
    }

    @Test
    public void bannerIsAddedHiddenAndShownAgain() {
        Outcomes outcomes = new Outcomes();
        adMob.showBanner(activity, "banner-unit", outcomes);
        idle();
        assertEquals(1, content().getChildCount());
        RelativeLayout container = (RelativeLayout) content().getChildAt(0);
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A later refresh that fails (the stand-in fails an empty id) leaves the loaded banner alone.
        ((AdView) banner).setAdUnitId("");
        ((AdView) banner).loadAd(new AdRequest.Builder().build());
        idle();
        // The failed refresh posts onAdFailedToLoad(1), yet the banner must stay in its container,
        // unlike a banner whose first load fails in the last test.
        assertEquals(container, banner.getParent());

        adMob.hideBanner(activity);
        // Hiding only changes visibility; the same AdView stays put and the next show must make it
        // VISIBLE again without adding a second container.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        adMob.showBanner(activity, "banner-unit", outcomes);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, content().getChildCount());
        // A banner that loads reports nothing; only failures reach the callback.
        assertTrue(outcomes.seen.isEmpty());

        // After the activity is recreated the banner shows in the new one.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adMob.showBanner(activity, "banner-unit", outcomes);
        idle();
        // content() now reads the new activity, so this checks the banner lands in its view tree.
        assertTrue(((ViewGroup) content().getChildAt(0)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void loadFailuresAreReportedOnce() {
        Outcomes video = new Outcomes();
        adMob.showVideo(activity, "", video);
        idle();
        // The 1 is AdRequest.ERROR_CODE_INVALID_REQUEST passed on as text; one entry means the
        // failure is not also reported by a show attempt.
        assertEquals(Arrays.asList("showFailed:1"), video.seen);

        Outcomes interstitial = new Outcomes();
        adMob.showInterstitial(activity, "", interstitial);
        idle();
        // Unlike the video's, the interstitial's failure text carries no error code.
        assertEquals(Arrays.asList("showFailed:on AdFailed to load"), interstitial.seen);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedBannerIsDroppedAndTheNextShowBuildsANewOne() {
        Outcomes failed = new Outcomes();
        adMob.showBanner(activity, "", failed);
        idle();
        // The failed banner must leave the content view empty: neither container nor AdView
        // remains, so the next show starts over and adds exactly one container.
        assertEquals(Arrays.asList("showFailed:1"), failed.seen);
        assertEquals(0, content().getChildCount());

        Outcomes next = new Outcomes();
        adMob.showBanner(activity, "banner-unit", next);
        idle();
        assertEquals(1, content().getChildCount());
        assertTrue(((ViewGroup) content().getChildAt(0)).getChildAt(0) instanceof AdView);
        assertTrue(next.seen.isEmpty());
    }
}
