// Stand-in for the ad SDK's splash ad (an ad service, not rebuilt here): once its listener is set it
// reports show, then time over when its countdown on the main looper ends; it is no download ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {

    public static final long COUNTDOWN_MILLIS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View mView;

    TTSplashAd(View view) {
        mView = view;
    }

    public View getSplashView() {
        return mView;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShow(mView, getInteractionType()));
        // Never reports a click or skip; time over always fires after 3000 ms.
        handler.postDelayed(listener::onAdTimeOver, COUNTDOWN_MILLIS);
    }
}
