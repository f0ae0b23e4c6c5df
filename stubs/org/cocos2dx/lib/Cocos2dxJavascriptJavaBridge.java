// Stand-in for the Cocos2d-x engine's JavaScript bridge: no script engine here; it logs each script it is given.
package org.cocos2dx.lib;

import android.util.Log;

/**
 * Only logs the script, unlike Cocos2d-x, which runs it.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
