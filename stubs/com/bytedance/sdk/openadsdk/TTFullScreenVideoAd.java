// Stand-in for the ad SDK's full-screen video (an ad service, not rebuilt here): showing it reports
// its events in order to the listener set on it, then closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    private FullScreenVideoAdInteractionListener mListener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // No video plays; both events fire at once on the calling thread.
        mListener.onAdShow();
        mListener.onAdClose();
    }
}
