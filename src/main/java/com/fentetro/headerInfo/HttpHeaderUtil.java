/*
 * Collects the stored oaid (an empty string if none was ever stored), the ANDROID_ID, build values
 * and app version values into one JSON object. The Base64 form encodes the UTF-8 bytes of that
 * same JSON text.
 */
package com.fentetro.headerInfo;

import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.fentetro.FeedPigApp;
import com.melvilia.paopaolong.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The device and app values sent as header info: a JSON object, plain or in Base64.
 */
public class HttpHeaderUtil {

    public static String getHeaderInfoJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("oaid", SPManager.getValue("oaid", ""));
            // If the secure setting gives null, org.json's put drops the key, so the JSON then has
            // no androidId.
            json.put("androidId", Settings.Secure.getString(FeedPigApp.getApp().getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("appId", BuildConfig.APPLICATION_ID);
            json.put("versionName", BuildConfig.VERSION_NAME);
            json.put("versionCode", BuildConfig.VERSION_CODE);
            json.put("channel", BuildConfig.UMENG_CHANNEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String getHeaderInfoJsonStringBase64() {
        // NO_WRAP leaves out line breaks, so the result fits on a single header line.
        return Base64.encodeToString(getHeaderInfoJsonString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
