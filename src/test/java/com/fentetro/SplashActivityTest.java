/*
 * Tests SplashActivity: a splash ad shows, and after its countdown the activity requests four
 * permissions. The answers decide whether the game opens, settings open, or the request is
 * repeated. The helpers fake the user's answer by delivering an activity result to the started
 * permission-request intent, with the names and grant results in the framework's extras.
 */
package com.fentetro;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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

    /**
     * The order matters: answer maps its results to these permissions by index, so (YES, NO, YES,
     * YES) refuses WRITE_EXTERNAL_STORAGE.
     */
    private static final String[] ALL = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private static final int YES = PackageManager.PERMISSION_GRANTED;
    private static final int NO = PackageManager.PERMISSION_DENIED;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper for the countdown lets the ad end, which is what starts the
     * permission request.
     */
    private ActivityController<SplashActivity> launchUntilAdEnds() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MILLIS));
        return controller;
    }

    private ActivityController<SplashActivity> answer(int... results) {
        ActivityController<SplashActivity> controller = launchUntilAdEnds();
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, ALL)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The intent taken here is the one started last, the permission request, and the result is
        // delivered as its reply.
        shadowOf(controller.get()).receiveResult(shadowOf(app).getNextStartedActivity(), RESULT_OK, data);
        return controller;
    }

    private void pressDialogButton() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click runs any work the button posted.
        shadowOf(getMainLooper()).idle();
    }

    /** Robolectric hands out the started activities newest first. */
    private void assertGameOpened() {
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adShowsThenAllPermissionsAreAsked() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle runs only the tasks already due without moving the clock, so the ad is shown but
        // the countdown has not ended and nothing is requested yet.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertNull(shadowOf(splash).getLastRequestedPermission());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MILLIS));
        // All four permissions are requested together, in the order of ALL.
        assertArrayEquals(ALL, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void grantedPermissionsOpenTheGame() {
        // Location is left ungranted, yet the splash still finishes and the game opens.
        shadowOf(app).grantPermissions(ALL[0], ALL[1], ALL[2]);
        assertTrue(launchUntilAdEnds().get().isFinishing());
        assertGameOpened();
    }

    @Test
    public void refusedStorageWriteOpensSettingsThenAsksAgainOnReturn() {
        // Refusing storage write brings up a dialog whose button opens the app details screen. Its
        // URI takes the "package:" form that CommonUtils.launchAppDetailsSettings builds.
        ActivityController<SplashActivity> controller = answer(YES, NO, YES, YES);
        pressDialogButton();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.melvilia.paopaolong", settings.getDataString());
        Object asked = shadowOf(controller.get()).getLastRequestedPermission();
        controller.pause().stop().restart().resume();
        // assertNotSame compares identity, so coming back from settings must create a new request
        // object even if it lists the same permissions.
        assertNotSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
        shadowOf(app).grantPermissions(ALL[0], ALL[1], ALL[2]);
        // Once the first three permissions are granted, the next return opens the game.
        controller.pause().stop().restart().resume();
        assertGameOpened();
    }

    @Test
    public void refusedPhoneStateWithRationaleAsksAgain() {
        // With a rationale set for phone state, the refusal is treated as one that can be asked
        // again. The dialog's button then requests only the first three permissions, leaving
        // location out.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ALL[2], true);
        SplashActivity splash = answer(YES, YES, NO, YES).get();
        pressDialogButton();
        assertArrayEquals(new String[]{ALL[0], ALL[1], ALL[2]}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void refusedLocationAloneOpensTheGame() {
        // With only location refused, no dialog is pressed and the game opens directly.
        answer(YES, YES, YES, NO);
        assertGameOpened();
    }
}
