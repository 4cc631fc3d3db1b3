// Stand-in for the Cocos2d-x engine's bridge to the game's JS (the engine is not rebuilt): it logs
// each script under its class's name.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
