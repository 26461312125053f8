/*
 * Bridges the Cocos2d-x game to native Android features through static methods. Each dialog or ad
 * method first moves to the UI thread with runOnUiThread on the activity from getActivity(), then
 * builds the dialog or starts the ad through TTAdHelper. When the user or the ad answers, it moves
 * back to the Cocos GL thread and calls a JSUtils function with evalString. Ad strings sent into
 * that JavaScript pass through escapeJs first. The remaining methods return encoded device header
 * info or forward analytics events to TalkingDataUtils.
 */
package com.fentetro;

import android.util.Log;
import android.view.View;

import com.melvilia.paopaolong.R;
import com.fentetro.dialog.EliminatesDialog;
import com.fentetro.dialog.PropDialog;
import com.fentetro.dialog.action.BaseDialog;
import com.fentetro.headerInfo.HttpHeaderUtil;
import com.fentetro.utlis.TalkingDataUtils;
import com.fentetro.utlis.ToastUtils;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AndroidHelper extends Cocos2dxHelper {
    /**
     * Shows the dialog for codeId. The determine button calls JSUtils.onItemClose() and the
     * eliminate_close button calls JSUtils.onItemCancel(). In both cases the dialog is dismissed
     * inside the GL-thread runnable, right after the JavaScript call.
     */
    public static void EliminatesDialog(String codeId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new EliminatesDialog.Builder(getActivity())
                        .setCodeId(codeId)
                        .setOnClickListener(R.id.determine, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                // evalString has to run on the Cocos GL thread, where the
                                // JavaScript engine lives, so the click handler posts the call
                                // there instead of making it on the UI thread.
                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("JSUtils.onItemClose()");
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setOnClickListener(R.id.eliminate_close, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("JSUtils.onItemCancel()");
                                        dialog.dismiss();
                                    }
                                });
                                // Shown right after the runnable is posted, so the toast can
                                // appear before the JavaScript call has run.
                                ToastUtils.showLong("关闭了弹框");
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Same flow as EliminatesDialog but with PropDialog: prop_determine leads to
     * JSUtils.onItemClose() and prop_close to JSUtils.onItemCancel(), and each click also shows
     * its own long toast.
     */
    public static void FreePropsDialog(String codeId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PropDialog.Builder(getActivity())
                        .setCodeId(codeId)
                        .setOnClickListener(R.id.prop_determine, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("JSUtils.onItemClose()");
                                        dialog.dismiss();
                                    }
                                });
                                ToastUtils.showLong("确定领取");
                            }
                        })
                        .setOnClickListener(R.id.prop_close, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("JSUtils.onItemCancel()");
                                        dialog.dismiss();
                                    }
                                });
                                ToastUtils.showLong("关闭了弹框");
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Starts a full-screen video ad for codeId. Each type/msg pair the callback reports is logged,
     * then passed to JSUtils.onFulladCallBack as two single-quoted strings.
     */
    public static void PlayTTFullScreenVideoAd(String codeId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdHelper.TTFullScreenVideoAd(getActivity(), codeId, new TTAdHelper.OnVideoCallback() {
                    @Override
                    public void onVideoCallback(final String type, final String msg) {
                        Log.e("onVideoCallback", type + "          " + msg);
                        // Posting to the GL thread keeps evalString on the thread Cocos2d-x
                        // requires, whatever thread TTAdHelper calls back on.
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("JSUtils.onFulladCallBack('%s','%s')", escapeJs(type), escapeJs(msg)));
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Works like PlayTTFullScreenVideoAd, but loads through TTAdHelper.loadAd, which also receives
     * userId, and reports to JSUtils.onVideoCallback. Both ids are logged before the thread
     * switch.
     */
    public static void PlayTTVideo(String userId, String codeId) {
        Log.e("onVideoCallback", userId + "          " + codeId);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdHelper.loadAd(getActivity(), userId, codeId, new TTAdHelper.OnVideoCallback() {
                    @Override
                    public void onVideoCallback(final String type, final String msg) {
                        Log.e("onVideoCallback", type + "          " + msg);
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("JSUtils.onVideoCallback('%s','%s')", escapeJs(type), escapeJs(msg)));
                            }
                        });
                    }
                });
            }
        });
    }

    // 转义后放入 JS 单引号字符串
    private static String escapeJs(String s) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: a'b\c becomes a\'b\\c. A null stays null, and String.format then
        // writes it as the text null inside the quotes.
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Returns the value from getHeaderInfoJsonStringBase64 and logs the one from
     * getHeaderInfoJsonString; the two come from separate calls.
     */
    public static String  getDeviceInfo() {
        String str = HttpHeaderUtil.getHeaderInfoJsonStringBase64();
        Log.e("获取设备信息", HttpHeaderUtil.getHeaderInfoJsonString());
        return str;
    }
    /**
     * From here on, each method forwards its arguments unchanged to the same-named
     * TalkingDataUtils method; only setAccount and setLevel also pass the activity from
     * getActivity().
     */
    public static void setAccount(String accountId) {
        TalkingDataUtils.setAccount(getActivity(), accountId);
    }

    public static void setLevel(int level) {
        TalkingDataUtils.setLevel(getActivity(), level);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        TalkingDataUtils.onReward(virtualCurrencyAmount, reason);
    }

    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        TalkingDataUtils.onPurchase(item, itemNumber, priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        TalkingDataUtils.onUse(item, itemNumber);
    }

    public static void onBegin(String missionId) {
        TalkingDataUtils.onBegin(missionId);
    }

    public static void onCompleted(String missionId) {
        TalkingDataUtils.onCompleted(missionId);
    }

    public static void onFailed(String missionId, String cause) {
        TalkingDataUtils.onFailed(missionId, cause);
    }

    public static void onEvent(String eventId, String value) {
        TalkingDataUtils.onEvent(eventId, value);
    }
}
