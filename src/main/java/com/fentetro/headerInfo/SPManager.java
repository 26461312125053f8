/*
 * Reads and writes strings in the app's private preferences file "feed_pig", which is looked up
 * again through the application on each call.
 */
package com.fentetro.headerInfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentetro.FeedPigApp;

public class SPManager {

    private static SharedPreferences preferences() {
        return FeedPigApp.getApp().getSharedPreferences("feed_pig", Context.MODE_PRIVATE);
    }

    public static void putValue(String key, String value) {
        // apply updates memory at once, so a getValue right after this sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public static String getValue(String key, String defValue) {
        return preferences().getString(key, defValue);
    }
}
