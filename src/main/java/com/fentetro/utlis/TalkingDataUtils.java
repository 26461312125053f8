/*
 * Static bridge to TalkingData game analytics. init starts the SDK with the app key and the build
 * channel. setAccount keeps the returned account so that setLevel can act on it. The remaining
 * methods forward item, virtual currency, mission and custom events with their arguments
 * unchanged.
 */
package com.fentetro.utlis;

import android.content.Context;

import com.melvilia.paopaolong.BuildConfig;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Collections;

public class TalkingDataUtils {

    // The app's key at TalkingData; the project does not hold it.
    private static final String APP_KEY = "";

    /**
     * This stays null until setAccount runs, so a setLevel called before that records nothing.
     */
    private static TDGAAccount account;

    public static void init(Context context) {
        TalkingDataGA.init(context, APP_KEY, BuildConfig.UMENG_CHANNEL);
    }

    public static void setAccount(Context context, String accountId) {
        account = TDGAAccount.setAccount(accountId);
    }

    public static void setLevel(Context context, int level) {
        if (account != null) {
            account.setLevel(level);
        }
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
    }

    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        TDGAItem.onUse(item, itemNumber);
    }

    public static void onBegin(String missionId) {
        TDGAMission.onBegin(missionId);
    }

    public static void onCompleted(String missionId) {
        TDGAMission.onCompleted(missionId);
    }

    public static void onFailed(String missionId, String cause) {
        TDGAMission.onFailed(missionId, cause);
    }

    public static void onEvent(String eventId, String value) {
        // Each custom event carries a map with one key, "value"; for example, value "3" is sent as
        // {value=3}.
        TalkingDataGA.onEvent(eventId, Collections.<String, Object>singletonMap("value", value));
    }
}
