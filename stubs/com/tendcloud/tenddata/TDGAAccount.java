// Stand-in for the TalkingData game analytics account (see TalkingDataGA): records each call.
package com.tendcloud.tenddata;

public class TDGAAccount {

    private final String mAccountId;

    private TDGAAccount(String accountId) {
        mAccountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.record("setAccount", accountId);
        return new TDGAAccount(accountId);
    }

    public void setLevel(int level) {
        TalkingDataGA.record("setLevel", mAccountId, level);
    }
}
