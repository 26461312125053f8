/*
 * Start-up screen that loads a splash ad and then opens AppActivity. The ad listeners, and
 * onResume after a stop, all lead into goToMainActivity. That method starts AppActivity and
 * finishes only when every permission in forcePermissions is granted; otherwise it requests
 * allPermissions and onRequestPermissionsResult decides what happens next. A blocking refusal
 * there shows a dialog that opens the settings screen or asks again. mForceGoMain is shared by
 * onStop and onResume, and mAdClicked by the click and download listeners.
 */
package com.fentetro;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melvilia.paopaolong.R;
import com.fentetro.headerInfo.CommonUtils;
import com.fentetro.headerInfo.DialogSafeUtils;
import com.fentetro.utlis.ToastUtils;

import org.cocos2dx.javascript.AppActivity;

public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";

    /**
     * 开屏广告加载超时时间(毫秒)
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Holds the ad's view; it is looked up in onCreate from the activity_splash layout.
     */
    private FrameLayout mSplashContainer;

    /**
     * Created in onCreate before loadSplashAd, which uses it to request the ad.
     */
    private TTAdNative mTTAdNative;

    private boolean mForceGoMain;

    /**
     * Requested all at once by goToMainActivity. ACCESS_FINE_LOCATION appears only here, so
     * refusing it never blocks startup.
     */
    private String[] allPermissions = new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * The set that hasPermission requires and that the dialogs ask for again. In
     * onRequestPermissionsResult only WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE refusals stop
     * startup, but a refused READ_EXTERNAL_STORAGE still makes the next hasPermission check fail.
     */
    private String[] forcePermissions = new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Ad slot code id placed in the AdSlot that loadSplashAd builds.
     */
    private String mCodeId = "887393427";
    /**
     * Set by onAdClicked and read by the download listener's onIdle.
     */
    private boolean mAdClicked = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ToastUtils.showLong("开屏广告");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mSplashContainer = findViewById(R.id.splash_container);
        // Shows the splash ad; when it ends, its listeners go on to goToMainActivity.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Must follow createAdNative, since loadSplashAd calls mTTAdNative.
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mForceGoMain is set in onStop, so this is true only once after the user has left and
        // come back, for example from the settings screen. goToMainActivity then opens the main
        // activity if the required permissions are now granted, or asks for them again.
        if (mForceGoMain) {
            mForceGoMain = false;
            goToMainActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on every stop, whatever the reason; onResume consumes it once.
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        Log.d(TAG, " 开屏广告ID      " + mCodeId);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(mCodeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .build();
        // The third argument, AD_TIME_OUT, bounds the wait: if nothing loads within 3000 ms,
        // onTimeout runs. After a load error or a timeout, a toast is shown and the screen goes on
        // to goToMainActivity.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                ToastUtils.showLong(message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                ToastUtils.showLong("开屏广告加载超时");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is shown only if it exists, the container was found and the activity is
                // not finishing. removeAllViews first keeps the container to this single ad view;
                // in the other cases the activity moves on at once.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        mAdClicked = true;
                        Log.e(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        ToastUtils.showLong(TAG);
                        Log.e(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                        Log.e(TAG, "onAdSkip");
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.e(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // Download listeners are attached only to ads whose interaction type is download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the progress toast appear once per listener, on the first
                        // onDownloadActive call.
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                            // An idle download state leaves the splash only after the user has
                            // clicked the ad.
                            if(mAdClicked) goToMainActivity();
                            Log.e(TAG, "onIdle");
                        }
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                ToastUtils.showLong("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showLong("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showLong("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            ToastUtils.showLong("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            ToastUtils.showLong("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Can be reached several times, from ad callbacks and from onResume. With the required
     * permissions it starts AppActivity and finishes. Without them it requests allPermissions
     * under request code 0 and leaves the next step to onRequestPermissionsResult.
     */
    private void goToMainActivity() {
        if (hasPermission()) {
            startActivity(new Intent(SplashActivity.this, AppActivity.class));
            finish();
        } else {
            ActivityCompat.requestPermissions(this, allPermissions, 0);
        }
    }

    /**
     * True only when every entry in forcePermissions is granted; the loop stops at the first
     * missing one. For example, with both storage permissions granted and READ_PHONE_STATE
     * refused, index 2 sets permissionMissing and the method returns false.
     */
    private boolean hasPermission() {
        boolean permissionMissing = false;
        for (int i = 0; i < forcePermissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, forcePermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionMissing = true;
                break;
            }
        }
        return !permissionMissing;
    }

    /**
     * Results are read in request order, with grantResults[i] belonging to permissions[i]. The
     * first refused WRITE_EXTERNAL_STORAGE or READ_PHONE_STATE clears canGoMain, shows one dialog
     * and ends the loop. A refused READ_EXTERNAL_STORAGE or ACCESS_FINE_LOCATION is passed over,
     * and requestCode is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean canGoMain = true;
        if (null != permissions) {
            try {
                for (int i = 0; i < permissions.length; i++) {
                    String strPermission = permissions[i];
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(strPermission) && null != grantResults && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        canGoMain = false;
                        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setCancelable(true)
                            .setMessage("，需要您允许获取设备、储存、位置信息。")
                            .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // shouldShowRequestPermissionRationale is false when the user
                                    // has chosen not to be asked again, so a new system prompt
                                    // would not appear; the settings screen is opened instead, and
                                    // onResume checks again on return. Otherwise only
                                    // forcePermissions is requested again, and its result comes
                                    // back to this method.
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, strPermission)) {
                                        CommonUtils.launchAppDetailsSettings(SplashActivity.this, getApplication().getPackageName());
                                    } else {
                                        ActivityCompat.requestPermissions(SplashActivity.this, forcePermissions, 0);
                                    }
                                }
                            }).create();
                        // Overrides the builder's setCancelable(true): neither Back nor an outside
                        // touch closes the dialog, so its button is the only way on.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        DialogSafeUtils.showDialogSafely(this, dialog);
                        break;
                    } else if (Manifest.permission.READ_PHONE_STATE.equals(strPermission)) {
                        if (null != grantResults && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            canGoMain = false;
                            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setCancelable(true)
                                .setMessage("需要您允许获取设备、储存、位置信息。")
                                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        if (!ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, strPermission)) {
                                            CommonUtils.launchAppDetailsSettings(SplashActivity.this, getApplication().getPackageName());
                                        } else {
                                            ActivityCompat.requestPermissions(SplashActivity.this, forcePermissions, 0);
                                        }
                                    }
                                }).create();
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            DialogSafeUtils.showDialogSafely(this, dialog);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // canGoMain stays true when no blocking refusal was found. It also stays true when
        // permissions is null or the loop throws, so startup goes ahead in those cases.
        if (canGoMain) {
            startActivity(new Intent(SplashActivity.this, AppActivity.class));
            finish();
        }
    }

}
