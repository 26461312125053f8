/*
 * Shows a long toast through the application context, so no activity is needed.
 */
package com.fentetro.utlis;

import android.widget.Toast;

import com.fentetro.FeedPigApp;

public class ToastUtils {

    public static void showLong(String msg) {
        Toast.makeText(FeedPigApp.getApp(), msg, Toast.LENGTH_LONG).show();
    }
}
