// Stand-in for the TalkingData game analytics virtual currency (see TalkingDataGA): records each call.
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {

    public static void onReward(double virtualCurrencyAmount, String reason) {
        TalkingDataGA.record("onReward", virtualCurrencyAmount, reason);
    }
}
