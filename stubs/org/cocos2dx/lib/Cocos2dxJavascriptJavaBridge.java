// Stand-in for the Cocos2d-x engine's JS bridge (the engine is not rebuilt here): it keeps and logs
// each script that it is handed, so a run can read what JS was told.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> scripts = new CopyOnWriteArrayList<>();

    public static int evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
        // Evaluates nothing, unlike the engine; always returns 0.
        scripts.add(script);
        return 0;
    }
}
