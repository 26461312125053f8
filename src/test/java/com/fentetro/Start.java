/*
 * Walks through a launch without assertions, printing each step. It resolves the package's launch
 * intent, starts that activity, and idles past the splash countdown. It grants whatever was
 * requested and passes all-granted results straight to onRequestPermissionsResult. Finally it
 * launches the next activity that was started and prints the engine's current activity.
 */
package com.fentetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melvilia.paopaolong.R;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app as the launcher does, on Robolectric: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MILLIS));
        ViewGroup container = screen.findViewById(R.id.splash_container);
        System.out.println("splash ad views shown: " + container.getChildCount() + ", countdown over");
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The request is null when the splash asked for nothing, and then no permissions are
        // granted.
        if (request != null) {
            System.out.println("granting " + Arrays.toString(request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // A new int array holds only zeros, and PERMISSION_GRANTED is 0, so three requested
            // permissions get {0, 0, 0}, all granted.
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }
        launch(shadowOf(app).getNextStartedActivity());
        System.out.println("open screen: " + Cocos2dxHelper.getActivity().getClass().getName());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("starting " + intent.getComponent().getClassName());
        // The activity class is taken from the intent's component, so this works for whichever
        // screen the intent names. The intent is also passed in so the activity receives it. setup
        // runs the activity through resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
