/*
 * Runs the AdMob wrapper, the Unity Ads wrapper and the more-games icon once each from a plain
 * Robolectric activity and prints what comes back, with no assertions. Each wrapper shows a
 * rewarded video, an interstitial and a banner that is then hidden. The more-games icon is then
 * fetched from a local server and tapped. Printer turns every callback into a labelled line, and
 * printContent prints the content view's children and grandchildren after each banner step.
 */
package top.gg.tanqiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ad.admob.AdMobUtil;
import com.ad.unityads.UnityAdsUtil;

import org.cocos2dx.javascript.MoreGameUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays a game's part: a plain Activity calls each feature once and prints what comes back. Run it
 * with the games-config stand-in served on port 8000 (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /** Prints each outcome of one call; both ad wrappers' callbacks have the same methods. */
    static class Printer implements com.ad.admob.AdCallback, com.ad.unityads.AdCallback {
        /**
         * Prefixes every printed line so outcomes from different calls can be told apart.
         */
        private final String label;

        Printer(String label) {
            this.label = label;
        }

        @Override
        public void reward() {
            System.out.println(label + ": reward");
        }

        @Override
        public void showFailed(String error) {
            System.out.println(label + ": showFailed " + error);
        }

        @Override
        public void showSuccess() {
            System.out.println(label + ": showSuccess");
        }
    }

    private Activity activity;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the content view's children and theirs, with their visibility. */
    private void printContent(String when) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        StringBuilder text = new StringBuilder(when + ": content view holds");
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            text.append(" [").append(child.getClass().getSimpleName());
            // Only direct children of each top-level ViewGroup are listed; deeper views, and the
            // visibility of the top-level children themselves, are not printed.
            if (child instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
                    View inner = ((ViewGroup) child).getChildAt(j);
                    // Anything not VISIBLE, GONE included, prints as INVISIBLE.
                    text.append(" > ").append(inner.getClass().getSimpleName())
                            .append(inner.getVisibility() == View.VISIBLE ? " VISIBLE" : " INVISIBLE");
                }
            }
            text.append("]");
        }
        System.out.println(text);
    }

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdMobUtil adMob = AdMobUtil.getInstance();
        adMob.init(activity);
        adMob.showVideo(activity, "admob-rewarded", new Printer("AdMob rewarded video"));
        idle();
        adMob.showInterstitial(activity, "admob-interstitial", new Printer("AdMob interstitial"));
        idle();
        // getNextStartedActivity returns the first activity started since the activity was built;
        // the interstitial's show starts one and the rewarded video starts none.
        System.out.println("AdMob interstitial: shown in " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        adMob.showBanner(activity, "admob-banner", new Printer("AdMob banner"));
        idle();
        printContent("AdMob banner shown");
        adMob.hideBanner(activity);
        printContent("AdMob banner hidden");

        UnityAdsUtil unityAds = UnityAdsUtil.getInstance();
        unityAds.init(activity, "1234567", true);
        idle();
        unityAds.showVideo(activity, "rewardedVideo", new Printer("Unity Ads rewarded video"));
        idle();
        unityAds.showInterstitial(activity, "video", new Printer("Unity Ads interstitial"));
        idle();
        // isReady reads the static ready set, so true means the placement was loaded again after
        // its show removed it.
        System.out.println("Unity Ads interstitial: shown, placement \"video\" ready again: " + com.unity3d.ads.UnityAds.isReady("video"));
        unityAds.showBanner(activity, "banner", new Printer("Unity Ads banner"));
        idle();
        printContent("Unity Ads banner shown");
        unityAds.hideBanner(activity);
        printContent("Unity Ads banner hidden");

        // The port-8000 default applies only when no property is set, so a value passed to the JVM
        // wins.
        if (System.getProperty("moregame.config.url") == null) {
            System.setProperty("moregame.config.url", "http://127.0.0.1:8000/privacy/config/GAMEID.json");
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Earlier banner containers may remain in the content view after hiding, so the icon's
        // container is looked for at index before, the first child added after this count.
        int before = content.getChildCount();
        MoreGameUtil.getInstance().initMoreGameAndShow("tanqiu", activity);
        ImageView icon = null;
        // At most 250 passes of idle plus a 20 ms sleep, about five seconds, ending early once the
        // icon exists and has its image.
        for (int i = 0; i < 250 && (icon == null || icon.getDrawable() == null); i++) {
            idle();
            Thread.sleep(20);
            if (content.getChildCount() > before) {
                icon = (ImageView) ((ViewGroup) content.getChildAt(before)).getChildAt(0);
            }
        }
        // Only a missing icon stops the run; an icon whose image never arrived is still printed,
        // with a null drawable, and tapped.
        if (icon == null) {
            System.out.println("More games: nothing shown (is the games-config stand-in running?)");
            return;
        }
        printContent("More games shown");
        System.out.println("More games: icon " + icon.getLayoutParams().width + "x" + icon.getLayoutParams().height
                + ", drawable " + icon.getDrawable());
        icon.performClick();
        Intent tap = shadowOf(activity).getNextStartedActivity();
        // The started intent's action and data show which game the tap opens.
        System.out.println("More games: a tap starts " + tap.getAction() + " " + tap.getDataString());
    }
}
