package com.fentetro;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melvilia.paopaolong.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String[] ALL = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private static final int YES = PERMISSION_GRANTED;
    private static final int NO = PERMISSION_DENIED;

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SplashActivity> launchUntilAdEnds() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MILLIS));
        return controller;
    }

    private SplashActivity answer(int... results) {
        SplashActivity splash = launchUntilAdEnds().get();
        splash.onRequestPermissionsResult(0, ALL, results);
        return splash;
    }

    private void pressDialogButton() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Robolectric hands out the started activities newest first. */
    private void assertGameOpened() {
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adShowsThenAllPermissionsAreAsked() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertNull(shadowOf(splash).getLastRequestedPermission());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MILLIS));
        assertArrayEquals(ALL, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void grantedPermissionsOpenTheGame() {
        shadowOf(app).grantPermissions(ALL[0], ALL[1], ALL[2]);
        assertTrue(launchUntilAdEnds().get().isFinishing());
        assertGameOpened();
    }

    @Test
    public void refusedStorageWriteBlocksAndOpensSettings() {
        answer(YES, NO, YES, YES);
        pressDialogButton();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.melvilia.paopaolong", settings.getDataString());
    }

    @Test
    public void refusedPhoneStateWithRationaleAsksAgain() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ALL[2], true);
        SplashActivity splash = answer(YES, YES, NO, YES);
        pressDialogButton();
        assertArrayEquals(new String[]{ALL[0], ALL[1], ALL[2]}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void refusedLocationAloneOpensTheGame() {
        answer(YES, YES, YES, NO);
        assertGameOpened();
    }

    @Test
    public void resumeAfterStopOpensTheGameOncePermissionsAreGranted() {
        ActivityController<SplashActivity> controller = launchUntilAdEnds().pause().stop().restart().resume();
        assertFalse(controller.get().isFinishing());
        shadowOf(app).grantPermissions(ALL[0], ALL[1], ALL[2]);
        controller.pause().stop().restart().resume();
        assertGameOpened();
    }
}
