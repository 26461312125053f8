// Stand-in for the ad SDK's express ad (an ad service, not rebuilt here): its view is a plain solid
// placeholder.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {

    private final View mView;

    TTNativeExpressAd(View view) {
        mView = view;
    }

    public View getExpressAdView() {
        return mView;
    }
}
