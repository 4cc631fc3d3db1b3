/*
 * Robolectric tests that launch AppActivity and follow the ad flow through the d_2 log and the JS
 * bridge log. Launch loads an ad, an interstitial uses it up, and a rewarded video reports its
 * reward once.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnappAdTest {

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Android launches the game's activity, which starts the ads. */
    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so onCreate's ad start has
        // run before each test.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void launchStartsTheSdkAndLoadsAnAd() {
        assertTrue(log("d_2").contains("load"));
        assertTrue(UnappAd.isCacheAd());
    }

    @Test
    public void showInterShowsTheLoadedAd() {
        UnappAd.showInter();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(log("d_2").contains("interstitial shown"));
        assertFalse(UnappAd.isCacheAd());
    }

    @Test
    public void rewardedVideoReportsTheRewardThenClearsIt() {
        UnappAd.showRewardedVideo();
        // The first call uses up the loaded ad, so the test expects this second one to report
        // false to the script.
        UnappAd.showRewardedVideo();
        // Idling the main looper runs any work posted to the UI thread before the bridge log is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("unappAds._onRewarded(true)", "unappAds._onRewarded(false)"),
                log("Cocos2dxJavascriptJavaBridge"));
    }
}
