/*
 * Application subclass that keeps a static reference to itself. On Android 10 or higher it asks
 * MiitHelper for the device OAID, and the callback stores the OAID through SPManager and reports
 * it to DyIdApi. TalkingDataUtils.init runs after the OAID request has started.
 */
package com.fentetro;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.melvilia.dyid.sdk.openapi.DyIdApi;
import com.fentetro.headerInfo.MiitHelper;
import com.fentetro.headerInfo.SPManager;
import com.fentetro.utlis.TalkingDataUtils;

public class FeedPigApp extends Application {

    private static FeedPigApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getApp() returns this instance from here on; before onCreate it returns
        // null.
        app = this;
        // Any exception from the OAID setup is printed and swallowed, so TalkingData is still
        // initialised below.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //系统版本必须是Q（10）或者更高
                MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                    @Override
                    public void OnIdsAvalid(@NonNull String oaid) {
                        Log.i("json", "oaid = " + oaid);
                        SPManager.putValue("oaid",oaid);
                        //上报 OAID
                        DyIdApi.getApi().setOAID(getApplicationContext(),oaid);
                        SPManager.putValue("oaid",oaid);
                    }
                });
                Log.i("json", "oaid = " + "获取OAID");
                miitHelper.getDeviceIds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TalkingDataUtils.init(this);
    }

    public static FeedPigApp getApp() {
        return app;
    }
}
