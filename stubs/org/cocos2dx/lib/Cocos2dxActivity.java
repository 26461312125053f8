// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): once created, it is
// the activity that Cocos2dxHelper hands to the bridge calls.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
