package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.await;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.tools.ui.ToolsActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.sdk.plugin.PluginLoader;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The bridge's static list of evaluated script strings; it is cleared only in setUp, so the
     * counts given to awaitScript add up across one test.
     */
    private final List<String> script = Cocos2dxJavascriptJavaBridge.evaluated;
    private StandInServer server;
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        script.clear();
        AppLog.events.clear();
        AppLog.started = false;
        TTAdSdk.ready = false;
        ZjSdk.initialized.set(false);
        PluginLoader.getInstance().adApi = null;
    }

    @After
    public void tearDown() {
        // Tests blank these statics or turn on debug mode, and the changes would carry into the
        // next test; the ZJ id restored here is the one the zjsdk test expects in its reward
        // request.
        AppActivity.debugModel = false;
        AppActivity.JuLiangID = "218765";
        AppActivity.CSJVideoID = "958620134";
        AppActivity.YLHVideoID = "4083251604930218";
        AppActivity.KSVideoID = "11302000011";
        AppActivity.ZJSDKVideoID = "reward_1";
        server.stop();
    }

    private void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Flattens each recorded /game/video_status post to "network status", e.g. network=csj and
     * status=1 give "csj 1", so a test can compare the whole list at once.
     */
    private List<String> statusPosts() {
        List<String> posts = new ArrayList<>();
        for (Map<String, String> post : server.recorded("/game/video_status")) {
            posts.add(post.get("network") + " " + post.get("status"));
        }
        return posts;
    }

    private void awaitScript(int count) throws Exception {
        await(() -> script.size() >= count);
    }

    @Test
    public void csjRewardAnswersTheSingleAndTheNamedCall() throws Exception {
        // The CSJ ecpm is a string and is expected back from getEcpm unchanged; the single call
        // answers with onVideoSucceed, the typed call with onVideoSucceedMulti('csj').
        TTAdSdk.ecpm = "88.5";
        start();
        AppActivity.showRewardVideo();
        awaitScript(1);
        assertEquals("88.5", AppActivity.getEcpm());
        await(() -> statusPosts().equals(Collections.singletonList("csj 1")));

        AppActivity.showRewardVideoByType("csj");
        awaitScript(2);
        assertEquals(Arrays.asList("sdk.onVideoSucceed()", "sdk.onVideoSucceedMulti('csj')"), script);
    }

    @Test
    public void ylhRewardThenCloseFails() throws Exception {
        // A negative ecpm is expected to read back as "0"; awaitScript(2) waits for both the
        // reward and the failure that follows.
        GDTAdSdk.ecpm = -5;
        start();
        AppActivity.showRewardVideoByType("ylh");
        awaitScript(2);
        assertEquals(Arrays.asList("sdk.onVideoSucceedMulti('ylh')", "sdk.onVideoFail()"), script);
        assertEquals("0", AppActivity.getEcpm());
        await(() -> statusPosts().equals(Collections.singletonList("ylh 1")));
    }

    @Test
    public void ksRewardAndSkip() throws Exception {
        KsAdSDK.ecpm = 230;
        start();
        AppActivity.showRewardVideoByType("ks");
        awaitScript(1);
        assertEquals("230", AppActivity.getEcpm());
        await(() -> statusPosts().equals(Collections.singletonList("ks 1")));

        // This second ks show ends in a skip with an ecpm of -1, so the script should hear
        // onVideoFail and getEcpm should give "0".
        KsAdSDK.ecpm = -1;
        KsAdSDK.nextPlayEnd = "skip";
        AppActivity.showRewardVideoByType("ks");
        awaitScript(2);
        assertEquals(Arrays.asList("sdk.onVideoSucceedMulti('ks')", "sdk.onVideoFail()"), script);
        assertEquals("0", AppActivity.getEcpm());
    }

    /** The video ad's close button, once the plug-in shows its video. */
    private View zjsdkVideoClose() throws Exception {
        // Waits for the plug-in to add a VideoView, then takes the last child of that view's
        // parent as the close button.
        await(() -> StandIn.find(activity.getWindow().getDecorView(), VideoView.class) != null);
        ViewGroup root = (ViewGroup) StandIn.find(activity.getWindow().getDecorView(), VideoView.class).getParent();
        return root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void zjsdkRewardIsVerifiedThroughThePluginAndThePlatform() throws Exception {
        start();
        AppActivity.showRewardVideoByType("zjsdk");
        View close = zjsdkVideoClose();
        // Playing to the end is what earns the reward, so the success is awaited before close is
        // clicked.
        StandIn.playToEnd(activity.getWindow().getDecorView());
        awaitScript(1);
        close.performClick();
        assertEquals(Collections.singletonList("sdk.onVideoSucceedMulti('zjsdk')"), script);
        // Pulls zj_adID out of the recorded JSON body, e.g. {"zj_adID":"reward_1",...} gives
        // reward_1, the ZJSDKVideoID in force.
        assertEquals("reward_1", server.recorded("/zj/reward").get(0).get("body").replaceAll(".*\"zj_adID\":\"([^\"]*)\".*", "$1"));
        await(() -> statusPosts().equals(Collections.singletonList("zjsdk 1")));

        // closed before its end: no reward, so the script hears of a failure
        AppActivity.showRewardVideoByType("zjsdk");
        zjsdkVideoClose().performClick();
        awaitScript(2);
        assertEquals(Arrays.asList("sdk.onVideoSucceedMulti('zjsdk')", "sdk.onVideoFail()"), script);
    }

    @Test
    public void anEmptyIdShowsNotIntegratedAndFails() throws Exception {
        start();
        String[] networks = {"csj", "ylh", "ks", "zjsdk"};
        AppActivity.CSJVideoID = "";
        AppActivity.YLHVideoID = "";
        AppActivity.KSVideoID = "";
        AppActivity.ZJSDKVideoID = "";
        for (int i = 0; i < networks.length; i++) {
            // Reset for each network so getLatestDialog can only return the dialog this call
            // raised.
            ShadowAlertDialog.reset();
            AppActivity.showRewardVideoByType(networks[i]);
            // Each network adds one onVideoFail, so the wait is for i + 1 calls in all.
            awaitScript(i + 1);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("当前版本未接入广告", shadowOf(dialog).getMessage().toString());
        }
        assertEquals(Collections.nCopies(4, "sdk.onVideoFail()"), script);
    }

    @Test
    public void aSecondTapWhileOneLoadsIsIgnored() throws Exception {
        start();
        AppActivity.showRewardVideoByType("ks");
        // The duplicates come before the looper runs, while the first load of each network is
        // still pending.
        AppActivity.showRewardVideoByType("ks");
        AppActivity.showRewardVideoByType("ylh");
        AppActivity.showRewardVideoByType("ylh");
        awaitScript(3);
        // Leaves time for a late answer to an ignored tap, so the list below would show it.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("sdk.onVideoSucceedMulti('ks')", "sdk.onVideoSucceedMulti('ylh')", "sdk.onVideoFail()"), script);
    }

    @Test
    public void aLoadErrorShowsItsMessageFailsAndTheNextTapLoads() throws Exception {
        start();
        TTAdSdk.nextLoadError = 20005;
        AppActivity.showRewardVideo();
        awaitScript(1);
        // Code 20005 is expected to show the fixed no-ad message, while the ks error below shows
        // its own code and message.
        assertEquals("当前平台未返回广告，请稍后重试或者尝试切换网络!", ShadowToast.getTextOfLatestToast());
        KsAdSDK.nextLoadError = 40001;
        KsAdSDK.nextLoadErrorMessage = "no fill";
        AppActivity.showRewardVideoByType("ks");
        awaitScript(2);
        assertEquals("errCode: 40001, errMsg: no fill", ShadowToast.getTextOfLatestToast());
        GDTAdSdk.nextLoadError = 20005;
        AppActivity.showRewardVideoByType("ylh");
        awaitScript(3);
        assertEquals("当前平台未返回广告，请稍后重试或者尝试切换网络!", ShadowToast.getTextOfLatestToast());

        AppActivity.showRewardVideo();
        awaitScript(4);
        assertEquals(Arrays.asList("sdk.onVideoFail()", "sdk.onVideoFail()", "sdk.onVideoFail()", "sdk.onVideoSucceed()"), script);
    }

    @Test
    public void csjBeforeItsSdkIsReadyFails() throws Exception {
        // Only create, with no looper idle, so the CSJ SDK is not ready when showRewardVideo runs.
        activity = Robolectric.buildActivity(AppActivity.class).create().get();
        AppActivity.showRewardVideo();
        awaitScript(1);
        assertEquals(Collections.singletonList("sdk.onVideoFail()"), script);
    }

    @Test
    public void csjInDebugModeOpensTheToolsAndFails() throws Exception {
        start();
        // Set after start, so only the show sees debug mode: it should open ToolsActivity instead
        // of an ad, then fail.
        AppActivity.debugModel = true;
        AppActivity.showRewardVideo();
        awaitScript(1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Collections.singletonList("sdk.onVideoFail()"), script);
    }

    @Test
    public void juLiangStartsOnlyWithAnIdAndSendsItsTestEventsOnlyInDebugMode() throws Exception {
        start();
        assertTrue(AppLog.started);
        assertTrue(AppLog.events.toString(), AppLog.events.isEmpty());

        // Reset before each start, since nothing else here sets started back to false.
        AppLog.started = false;
        AppActivity.debugModel = true;
        start();
        assertEquals(3, AppLog.events.size());
        assertTrue(AppLog.events.get(2), AppLog.events.get(2).startsWith("purchase") && AppLog.events.get(2).contains("\"content_name\":\"flower\""));

        AppLog.events.clear();
        AppLog.started = false;
        AppActivity.JuLiangID = "";
        start();
        // With an empty id the activity is expected to start no analytics and send no events.
        assertFalse(AppLog.started);
        assertTrue(AppLog.events.isEmpty());
    }
}
