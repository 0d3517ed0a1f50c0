/*
 * Checks the Unity Ads wrapper under Robolectric against the UnityAds class shown alongside, which
 * keeps a static set of ready placements. In that class, load adds a placement on the main looper,
 * while show removes it at once and posts start and finish, or an error, to every listener. Each
 * test resets the wrapper's singleton and initialises it with a fresh activity, then reads the
 * ready set, an Outcomes list and the content view.
 */
package com.ad.unityads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ad.Outcomes;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsUtilTest {

    private Activity activity;
    private UnityAdsUtil unityAds;

    @Before
    public void setUp() throws Exception {
        // The singleton outlives a test in Robolectric's sandbox: start each test as a new process would.
        Field instance = UnityAdsUtil.class.getDeclaredField("unityAdsUtil");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        unityAds = UnityAdsUtil.getInstance();
        unityAds.init(activity, "1234567", true);
        // Drains the main looper so any placement loads queued during init have run before a test
        // shows anything.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void rewardedVideoRewardsOnceAndReloads() {
        Outcomes outcomes = new Outcomes();
        unityAds.showVideo(activity, "rewardedVideo", outcomes);
        // UnityAds.show removes the placement from the ready set synchronously, so this reads
        // false even though the playback callbacks are still queued.
        assertFalse(UnityAds.isReady("rewardedVideo"));
        idle();
        assertEquals(Arrays.asList("reward"), outcomes.seen);
        // Ready again after the same idle() means a new load was queued once the video finished,
        // and it ran in that idle.
        assertTrue(UnityAds.isReady("rewardedVideo"));
    }

    @Test
    public void interstitialShowsAndReloads() {
        Outcomes outcomes = new Outcomes();
        unityAds.showInterstitial(activity, "video", outcomes);
        assertFalse(UnityAds.isReady("video"));
        idle();
        assertTrue(UnityAds.isReady("video"));
        // A completed interstitial reports showSuccess and never a reward.
        assertEquals(Arrays.asList("showSuccess"), outcomes.seen);
    }

    @Test
    public void bannerContainerIsAddedOnceAndHideDestroysTheBanner() {
        Outcomes outcomes = new Outcomes();
        unityAds.showBanner(activity, "banner", outcomes);
        idle();
        assertEquals(1, content().getChildCount());
        RelativeLayout container = (RelativeLayout) content().getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof BannerView);
        // A second show without a hide replaces the banner.
        unityAds.showBanner(activity, "banner", outcomes);
        idle();
        // The container still holds one child: the second banner takes the first one's place
        // rather than sitting beside it.
        assertEquals(1, container.getChildCount());

        unityAds.hideBanner(activity);
        // Unlike the AdMob wrapper, hiding empties the container instead of hiding the view; the
        // container itself stays, so the next show reuses it and content still has one child.
        assertEquals(0, container.getChildCount());
        unityAds.showBanner(activity, "banner", outcomes);
        idle();
        assertEquals(1, content().getChildCount());
        assertEquals(1, container.getChildCount());
        assertTrue(outcomes.seen.isEmpty());

        // After the activity is recreated the banner shows in the new one.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        unityAds.showBanner(activity, "banner", outcomes);
        idle();
        assertTrue(((ViewGroup) content().getChildAt(0)).getChildAt(0) instanceof BannerView);
    }

    @Test
    public void placementsThatAreNotReadyOrFailToLoadAreReported() {
        Outcomes video = new Outcomes();
        unityAds.showVideo(activity, "notLoaded", video);
        // Reported during the call, before any idle(): notLoaded was never loaded, so it is absent
        // from the ready set. The video and interstitial failure texts differ.
        assertEquals(Arrays.asList("showFailed:video not ready"), video.seen);

        Outcomes interstitial = new Outcomes();
        unityAds.showInterstitial(activity, "notLoaded", interstitial);
        assertEquals(Arrays.asList("showFailed:not ready"), interstitial.seen);

        Outcomes banner = new Outcomes();
        unityAds.showBanner(activity, "", banner);
        idle();
        // Matched character for character, so any change to how the banner error becomes text
        // breaks this assertion.
        assertEquals(Arrays.asList("showFailed:Placement id is emptyNATIVE_ERROR"), banner.seen);
        // The container is still added for a failing banner, but it must hold no banner
        // afterwards.
        assertEquals(0, ((ViewGroup) content().getChildAt(0)).getChildCount());
    }
}
