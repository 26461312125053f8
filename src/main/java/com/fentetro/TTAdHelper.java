/*
 * Wraps the ad SDK's rewarded and full-screen video loads. Each method builds an AdSlot, gets a
 * loader bound to the activity from the SDK's manager, and once the ad loads, registers an
 * interaction listener and shows the ad on that same activity. Every outcome reaches the one
 * OnVideoCallback as a type and a message: a load error comes as "onError" with "code:message"; a
 * loaded ad sends its load event, then show and close, and the rewarded kind also sends reward
 * verify. Nothing is retried or kept between calls.
 */
package com.fentetro;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Loads and shows the video ads; every event reaches the callback as (type, msg).
 */
public class TTAdHelper {

    /**
     * The type is the name of the SDK listener method that fired; msg is empty unless that event
     * carries data.
     */
    public interface OnVideoCallback {
        void onVideoCallback(String type, String msg);
    }

    /**
     * Loads a rewarded video for userId and codeId and shows it on the activity once loaded.
     */
    public static void loadAd(Activity activity, String userId, String codeId, OnVideoCallback callback) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setUserID(userId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // An error code and its text are joined with a colon: code 40004 with "code id is
                // empty" gives "40004:code id is empty".
                callback.onVideoCallback("onError", code + ":" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The load event is sent before the listener is set and the ad is shown, so the
                // receiver sees it first.
                callback.onVideoCallback("onRewardVideoAdLoad", "");
                // The listener is registered before showRewardVideoAd, so show, verify and close
                // events already have a handler when the ad plays.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        callback.onVideoCallback("onAdShow", "");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The three reward values are joined with colons: true, 1 and "reward"
                        // give "true:1:reward".
                        callback.onVideoCallback("onRewardVerify", rewardVerify + ":" + rewardAmount + ":" + rewardName);
                    }

                    @Override
                    public void onAdClose() {
                        callback.onVideoCallback("onAdClose", "");
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * Loads a full-screen video for codeId and shows it on the activity once loaded.
     */
    public static void TTFullScreenVideoAd(Activity activity, String codeId, OnVideoCallback callback) {
        // Unlike loadAd, no user id is put on this slot.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onVideoCallback("onError", code + ":" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Full-screen ads have no reward verify event, so only load, show and close reach
                // the callback.
                callback.onVideoCallback("onFullScreenVideoAdLoad", "");
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        callback.onVideoCallback("onAdShow", "");
                    }

                    @Override
                    public void onAdClose() {
                        callback.onVideoCallback("onAdClose", "");
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }
}
