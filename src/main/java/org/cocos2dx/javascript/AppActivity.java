package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen: hosts the Cocos2d-x engine, which runs the game's JS.
 */
public class AppActivity extends Cocos2dxActivity {
}
