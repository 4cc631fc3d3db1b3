// Stand-in for the ad and analytics SDK that the game ships (not rebuilt): it keeps one loaded ad
// and logs every call under the tag "d_2".
package com.e.c.a;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class d_2 {

    private static boolean loaded = false;

    /** Flag. */
    public static void a(boolean value) {
        Log.i("d_2", "a(" + value + ")");
    }

    /** Analytics event with parameters. */
    public static void a(String event, HashMap<String, String> params) {
        Log.i("d_2", "event " + event + " " + params);
    }

    /** Analytics event. */
    public static void a(String event) {
        Log.i("d_2", "event " + event);
    }

    /** Starts the SDK. */
    public static void a(Activity activity) {
        Log.i("d_2", "start " + activity);
    }

    /** Loads one ad. */
    public static void c() {
        loaded = true;
        Log.i("d_2", "load");
    }

    /** Whether an ad is loaded. */
    public static boolean e() {
        return loaded;
    }

    /** Shows the loaded interstitial, which uses it up. */
    public static void a(Activity activity, f listener) {
        Log.i("d_2", "interstitial " + (loaded ? "shown" : "none"));
        loaded = false;
    }

    /** Plays the loaded rewarded video: reward, then closed; with none loaded, only closed. */
    public static void a(Activity activity, h listener) {
        Log.i("d_2", "rewarded " + (loaded ? "shown" : "none"));
        if (loaded) {
            loaded = false;
            listener.d();
        }
        listener.b();
    }
}
