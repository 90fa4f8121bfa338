/*
 * Tests the pages the SDK opens in its own host activity: the H5 page, and the content ad shown
 * either as a page or as a fragment in the app's container. Creating or showing an ad makes the
 * SDK start an intent. hostedPage takes that intent from Robolectric's record of started
 * activities and builds the host from it, so the page's own lifecycle runs. Listener calls land in
 * the shared heard recorder, and each test compares the recorded names and arguments in order.
 * Back presses go to the host as key-down events through back.
 */
package com.zj.zjsdkplug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.activity.ZjCompatExtActivity;
import com.zj.zjsdk.ad.ZjContentAd;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.ad.ZjH5Ad;
import com.zj.zjsdk.ad.ZjH5AdListener;
import com.zj.zjsdkplug.internal.h5.H5Bridge;
import com.zj.zjsdkplug.internal.h5.H5Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PagesTest extends ApiTestBase {

    /**
     * An empty object registered as a JavaScript bridge; the test later finds it on the web view
     * under the name GameBridge, its class's simple name.
     */
    public static class GameBridge {
    }

    /** The page the shell started, hosted as the system would host it. */
    private ActivityController<ZjCompatExtActivity> hostedPage() {
        // Each call takes the next recorded intent off the list, so a test that opens two pages
        // must call this once per page, in order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Fails here, before anything is built, if the ad started some activity other than the
        // SDK's host.
        assertEquals(ZjCompatExtActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, so the page is attached and visible before the
        // test inspects it.
        return Robolectric.buildActivity(ZjCompatExtActivity.class, started).setup();
    }

    /**
     * Returns what the host's onKeyDown returns; whether the host then finishes is checked
     * separately through isFinishing.
     */
    private static boolean back(ZjCompatExtActivity host) {
        return host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void h5PageOpensWithTheUserReportsItsScriptAndGoesBack() throws Exception {
        GameBridge bridge = new GameBridge();
        ZjSdk.registerJSBridge(activity, bridge);
        // The constructor alone opens the page; no load or show call follows.
        new ZjH5Ad(activity, "h5_1", new ZjUser("player 9"), heard.as(ZjH5AdListener.class));
        ZjCompatExtActivity host = hostedPage().get();
        // The host keeps the page in lifeCycle; the cast fails if the host carries some other kind
        // of page.
        H5Page page = (H5Page) host.lifeCycle;
        ShadowWebView web = shadowOf(page.webView);
        // The user id "player 9" reaches the URL form-encoded as player+9, after ad_id.
        assertEquals(server.url() + "/zj/h5?ad_id=h5_1&user_id=player+9", web.getLastLoadedUrl());
        assertSame(page.webView, StandIn.find(host.getWindow().getDecorView(), WebView.class));
        assertSame(bridge, web.getJavascriptInterface("GameBridge"));

        ((H5Bridge) web.getJavascriptInterface("zjsdk")).onZjAdReward(10);

        // the user follows a link in the page
        web.pushEntryToHistory(web.getLastLoadedUrl());
        // With two history entries, the first back steps the web view back and leaves the host
        // open, and the second finishes it.
        web.pushEntryToHistory(server.url() + "/zj/h5?ad_id=h5_1&page=2");
        assertTrue(back(host));
        assertFalse(host.isFinishing());
        assertTrue(back(host));
        assertTrue(host.isFinishing());

        // After unregistering, a page opened later must not expose GameBridge.
        ZjSdk.unregisterJSBridge(bridge);
        new ZjH5Ad(activity, "h5_1", new ZjUser("player 9"), heard.as(ZjH5AdListener.class));
        host = hostedPage().get();
        page = (H5Page) host.lifeCycle;
        assertNull(shadowOf(page.webView).getJavascriptInterface("GameBridge"));
        ((H5Bridge) shadowOf(page.webView).getJavascriptInterface("zjsdk")).onGameExit();
        // The recorder spans both pages: the reward comes from the first page, the exit from the
        // second, in that order.
        assertEquals(Arrays.asList("onZjAdReward 10", "onGameExit"), heard.calls);
        // onGameExit carries the ZjUser given to the constructor as its first argument.
        assertEquals("player 9", ((ZjUser) heard.argsOf("onGameExit")[0]).userId);
        // The exit call also finishes the host.
        assertTrue(host.isFinishing());
    }

    @Test
    public void h5DeprecatedConstructorReportsEveryCallAndAFinishingActivityFails() throws Exception {
        // The older constructor takes the user before the listener and the ad id last, and uses
        // ZjH5ContentListener.
        new ZjH5Ad(activity, new ZjUser("u1"), heard.as(ZjH5ContentListener.class), "h5_2");
        H5Page page = (H5Page) hostedPage().get().lifeCycle;
        H5Bridge script = (H5Bridge) shadowOf(page.webView).getJavascriptInterface("zjsdk");
        // Each bridge call reaches the listener with its argument, including the reward given as a
        // JSON string.
        script.onZjAdLoaded("page");
        script.onFinishTasks(3);
        script.onZjAdReward("{\"amount\":5}");
        assertEquals(Arrays.asList("onZjAdLoaded page", "onFinishTasks 3", "onZjAdReward {\"amount\":5}"), heard.calls);

        // Cleared so that the error checked below is the first recorded call.
        heard.clear();
        // Once the calling activity is finishing, the constructor reports onZjAdError with code
        // 992012 and opens no page.
        activity.finish();
        new ZjH5Ad(activity, "h5_1", new ZjUser("u1"), heard.as(ZjH5AdListener.class));
        assertEquals("onZjAdError", heard.calls.get(0));
        assertEquals(992012, ((com.zj.zjsdk.ad.ZjAdError) heard.args.get(0)[0]).getErrorCode());
    }

    @Test
    public void contentAsAPageReportsItsEventsAndCloses() throws Exception {
        ZjContentAd ad = new ZjContentAd(activity, heard.as(ZjContentAdListener.class), "90009001");
        ad.showAd(0);
        // The controller is kept so the test can pause and resume the host.
        ActivityController<ZjCompatExtActivity> host = hostedPage();
        host.pause().resume();
        // Each lifecycle step gives a page event followed by a video event.
        assertEquals(Arrays.asList("onPageEnter", "onVideoPlayStart", "onPagePause", "onVideoPlayPaused", "onPageResume", "onVideoPlayResume"), heard.names());
        // The first argument of onPageEnter is the content item; its id is the ad id followed by
        // "-1".
        assertEquals("90009001-1", ((com.kwad.sdk.api.KsContentPage.ContentItem) heard.args.get(0)[0]).id);
        // The first back press is consumed and finishes the host; the second returns false and
        // leads to onPageLeave.
        assertTrue(ad.onBackPressed());
        assertTrue(host.get().isFinishing());
        assertFalse(ad.onBackPressed());
        assertTrue(heard.names().contains("onPageLeave"));

        // Showing the same ad again opens a new host, which a back key closes on its own.
        ad.showAd(0);
        ZjCompatExtActivity second = hostedPage().get();
        assertTrue(back(second));
        assertTrue(second.isFinishing());
    }

    @Test
    public void contentAsAFragmentInTheAppsContainer() throws Exception {
        // An AppCompatActivity is used because showFeed needs a support FragmentManager.
        AppCompatActivity app = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(app);
        // showFeed is given this id to find the container.
        container.setId(4242);
        app.setContentView(container);
        ZjContentAd ad = new ZjContentAd(app, heard.as(ZjContentAdListener.class), "90009002");
        ad.showFeed(4242, app.getSupportFragmentManager());
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("onPageEnter", "onVideoPlayStart"), heard.names());
        // hideAd removes the fragment and reports pause, video pause and leave, in that order.
        ad.hideAd();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onPageEnter", "onVideoPlayStart", "onPagePause", "onVideoPlayPaused", "onPageLeave"), heard.names());
        // After hideAd there is nothing for back to close.
        assertFalse(ad.onBackPressed());
    }
}
