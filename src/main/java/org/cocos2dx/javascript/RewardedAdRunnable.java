/*
 * Shows a rewarded ad through d_2 with the activity that UnappAd stored, and keeps the reward
 * state in UnappAd._rewarded. Callback d sets the flag, and callback b later hands it to the
 * JavaScript side on the GL thread and clears it.
 */
package org.cocos2dx.javascript;

import com.e.c.a.d_2;
import com.e.c.a.h;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class RewardedAdRunnable implements Runnable {

    @Override
    public void run() {

        d_2.a(UnappAd._activity, new h() {
            @Override
            public void a() {

            }

            @Override
            public void c() {

            }

            // reward granted
            @Override
            public void d() {
                UnappAd._rewarded = true;
            }

            // ad closed: report the reward result to the JS side
            @Override
            public void b() {
               ((Cocos2dxActivity)SDKWrapper.getInstance().getContext()).runOnGLThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Builds a call such as "unappAds._onRewarded(true)", then resets
                                // the flag so the next ad starts unrewarded.
                                Cocos2dxJavascriptJavaBridge.evalString("unappAds._onRewarded(" + UnappAd._rewarded + ")");
                                UnappAd._rewarded = false;
                            }
                        });

            }
        });

    }
}
