/*
 * Static ad entry points built on d_2. init stores the activity and hands it to d_2, and the show
 * methods later reuse that stored activity on the UI thread. init must run first, or _activity
 * stays null.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.e.c.a.d_2;
import com.e.c.a.f;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UnappAd {

    /**
     * Shared with RewardedAdRunnable, which passes it to d_2 when showing the ad.
     */
    static Activity _activity = null;
    /**
     * Set by the rewarded callback and cleared once its value has been sent to JavaScript.
     */
    static boolean _rewarded = false;

    public static void init(Activity activity){

        _activity = activity;
        d_2.a(activity);
        d_2.c();
    }

    public static boolean isCacheAd(){
        try {
            // Any Exception from d_2.e() is logged and reported as false.
            return d_2.e();
        }catch (Exception e){
            Log.e("UnappAd", String.valueOf(e.getMessage()));
        }
        return false;
    }

    public static void showInter(){

        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        d_2.a(_activity, new f() {
                            @Override
                            public void a() {

                            }

                            @Override
                            public void b() {

                            }

                            @Override
                            public void c() {

                            }
                        });
                    }
                });

    }

    /**
     * Posts a RewardedAdRunnable to the UI thread of the Cocos2dx activity taken from SDKWrapper,
     * so it returns before the ad is shown.
     */
    public static void showRewardedVideo(){

        Log.e("==", "showRewardedVideo");

        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnUiThread(new RewardedAdRunnable());
    }
}
