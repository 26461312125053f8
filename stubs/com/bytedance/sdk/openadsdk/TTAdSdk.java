// Stand-in for the ad SDK's entry point (an ad service, not rebuilt here).
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager sAdManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
