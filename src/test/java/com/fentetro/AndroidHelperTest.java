/*
 * Tests AndroidHelper's JS-facing calls on Robolectric. Each test starts AppActivity, clears the
 * recorded scripts, makes the call on the GL thread as the JS side would, then drains both threads
 * and compares the JS calls recorded. The dialog tests check that an ad fills the container and
 * that the confirm and close buttons each send one script and dismiss the dialog. The video tests
 * compare the full ordered event list.
 */
package com.fentetro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.Base64;
import android.view.ViewGroup;

import com.fentetro.headerInfo.SPManager;
import com.melvilia.paopaolong.R;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelperTest {

    /**
     * The list is static, so it keeps entries across tests until it is cleared.
     */
    private final List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;

    @Before
    public void startGame() {
        // setup runs the activity up to resumed. The list is cleared afterwards so that only
        // scripts from the test's own calls are compared.
        Robolectric.buildActivity(AppActivity.class).setup();
        scripts.clear();
    }

    /**
     * The call runs on the GL thread because that is the thread the JS side calls Java from.
     */
    private static void fromJs(Runnable call) throws InterruptedException {
        Cocos2dxHelper.runOnGLThread(call);
        settle();
    }

    /** Lets the GL thread and the main looper hand work to each other, there and back. */
    private static void settle() throws InterruptedException {
        // Round one drains the GL queue and then the main looper, for example an ad load the stub
        // posts there. Round two drains whatever that main-thread work queued back to GL, then the
        // main looper again.
        for (int round = 0; round < 2; round++) {
            CountDownLatch glDone = new CountDownLatch(1);
            // The latch task is queued behind any pending GL work, so its countdown means that
            // earlier work has run. The 5 second wait fails the test instead of hanging.
            Cocos2dxHelper.runOnGLThread(glDone::countDown);
            assertTrue(glDone.await(5, TimeUnit.SECONDS));
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * The dialog is opened twice because the first button press dismisses it. The second open
     * makes a new dialog, which getLatestDialog then returns.
     */
    private void assertDialog(Runnable open, int confirmId, int closeId) throws InterruptedException {
        fromJs(open);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Exactly one child is expected: the non-empty code id lets the express ad load, and
        // BaseDialog clears the container before adding that one view.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ad_container)).getChildCount());
        dialog.findViewById(confirmId).performClick();
        settle();
        // The whole list is compared, so confirm must send exactly one script.
        assertEquals(Arrays.asList("JSUtils.onItemClose()"), scripts);
        assertFalse(dialog.isShowing());

        fromJs(open);
        ShadowDialog.getLatestDialog().findViewById(closeId).performClick();
        settle();
        // The list keeps accumulating, so the second open may add only the cancel script.
        assertEquals(Arrays.asList("JSUtils.onItemClose()", "JSUtils.onItemCancel()"), scripts);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eliminatesDialogSendsConfirmAndClose() throws InterruptedException {
        assertDialog(() -> AndroidHelper.EliminatesDialog("945"), R.id.determine, R.id.eliminate_close);
    }

    @Test
    public void freePropsDialogSendsConfirmAndClose() throws InterruptedException {
        assertDialog(() -> AndroidHelper.FreePropsDialog("946"), R.id.prop_determine, R.id.prop_close);
    }

    @Test
    public void rewardedVideoEventsReachJs() throws InterruptedException {
        // The expected order is load, show, reward verify, close; the verify message uses the
        // rewardVerify:rewardAmount:rewardName form.
        fromJs(() -> AndroidHelper.PlayTTVideo("user1", "947"));
        assertEquals(Arrays.asList("JSUtils.onVideoCallback('onRewardVideoAdLoad','')",
                "JSUtils.onVideoCallback('onAdShow','')",
                "JSUtils.onVideoCallback('onRewardVerify','true:1:reward')",
                "JSUtils.onVideoCallback('onAdClose','')"), scripts);
    }

    @Test
    public void rewardedVideoLoadErrorReachesJs() throws InterruptedException {
        // An empty code id makes the stub loader answer onError with 40004 and "code id is empty",
        // so no load, show or close events follow.
        fromJs(() -> AndroidHelper.PlayTTVideo("user1", ""));
        assertEquals(Arrays.asList("JSUtils.onVideoCallback('onError','40004:code id is empty')"), scripts);
    }

    @Test
    public void fullScreenVideoEventsReachJs() throws InterruptedException {
        fromJs(() -> AndroidHelper.PlayTTFullScreenVideoAd("948"));
        // Full-screen events go to a different JS function and include no reward verify.
        assertEquals(Arrays.asList("JSUtils.onFulladCallBack('onFullScreenVideoAdLoad','')",
                "JSUtils.onFulladCallBack('onAdShow','')",
                "JSUtils.onFulladCallBack('onAdClose','')"), scripts);
    }

    @Test
    public void deviceInfoIsBase64OfTheHeaderJson() throws Exception {
        // DEFAULT decoding also reads NO_WRAP output. The oaid must equal the value SPManager
        // holds.
        JSONObject json = new JSONObject(new String(Base64.decode(AndroidHelper.getDeviceInfo(), Base64.DEFAULT), "UTF-8"));
        assertEquals(SPManager.getValue("oaid", null), json.getString("oaid"));
        assertEquals("com.melvilia.paopaolong", json.getString("appId"));
    }

    @Test
    public void analyticsReachTheSdkWithTheirValues() {
        AndroidHelper.onBegin("level1");
        AndroidHelper.onFailed("level1", "timeout");
        AndroidHelper.onPurchase("hammer", 2, 30.0);
        List<String> events = TalkingDataGA.events;
        // The list may already hold entries recorded earlier, so only the last three are compared,
        // each written as name followed by its arguments.
        assertEquals(Arrays.asList("onBegin [level1]", "onFailed [level1, timeout]", "onPurchase [hammer, 2, 30.0]"),
                events.subList(events.size() - 3, events.size()));
    }
}
