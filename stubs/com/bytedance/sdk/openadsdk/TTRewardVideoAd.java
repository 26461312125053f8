// Stand-in for the ad SDK's rewarded video (an ad service, not rebuilt here): showing it reports its
// events in order to the listener set on it, the reward among them, then closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();
    }

    private RewardAdInteractionListener mListener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        mListener.onAdShow();
        // Reward always verified, amount 1, without any video played.
        mListener.onRewardVerify(true, 1, "reward");
        mListener.onAdClose();
    }
}
