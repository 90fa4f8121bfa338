/*
 * Runs the SDK's public ad classes end to end on the DSP platform, using the activity, server,
 * heard recorder and closeVideo from ApiTestBase. Reward (both APIs), interstitial, full-screen,
 * splash, native, native express and native movie ads are loaded, then shown, played or clicked.
 * Each is checked by the order of its listener callbacks and by the fields of the requests the
 * server recorded. It also checks that init starts the platform only once, that personalisation
 * flags reach the next ad request, and that each ad type reports 40001 for an unknown position.
 */
package com.zj.zjsdkplug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.await;
import static standin.StandIn.find;
import static standin.StandIn.playToEnd;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlaren.dsp.Dsp;
import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjNativeExpressAdList;
import com.zj.zjsdk.ad.ZjNativeExpressAdListListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeMovieAd;
import com.zj.zjsdk.ad.natives.ZjNativeMovieAdListener;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAd;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdInteractionListener;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdLoadListener;
import com.zj.zjsdkplug.internal.config.SdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.Heard;

@RunWith(RobolectricTestRunner.class)
public class ApiAdsTest extends ApiTestBase {

    private void awaitHeard(String name) throws Exception {
        // Waits until any recorded call has this name, wherever it falls in the order.
        await(() -> heard.names().contains(name));
    }

    @Test
    public void initStartsThePlatformOnce() throws Exception {
        // Both flags are reset so this init runs in full. The second init, with another id, still
        // reports initSuccess but keeps the first app id.
        ZjSdk.initialized.set(false);
        Dsp.appId = null;
        ZjSdk.init(activity, new ZJConfig.Builder("zj_app_001").build(), heard.as(ZjSdk.ZjSdkInitListener.class));
        assertEquals("initSuccess", heard.calls.get(0));
        assertEquals("zj_app_001", Dsp.getAppId());
        assertEquals("zj_app_001", SdkConfig.Holder.getInstance().getAppId());

        ZjSdk.init(activity, new ZJConfig.Builder("another").build(), heard.as(ZjSdk.ZjSdkInitListener.class));
        assertEquals("initSuccess", heard.calls.get(1));
        assertEquals("zj_app_001", Dsp.getAppId());
    }

    @Test
    public void rewardVideoVerifiedByTheServer() throws Exception {
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, "reward_1", heard.as(ZjRewardVideoAdListener.class));
        // These settings travel as /dsp/ad request fields: user_id, reward_name, reward_extra, and
        // reward_amount as the string "5".
        ad.setUserId("player 7");
        ad.setRewardName("gold");
        ad.setRewardAmount(5);
        ad.setExtra("level=3");
        ad.loadAd();
        awaitHeard("onZjAdLoaded");
        assertTrue(ad.isValid());
        assertEquals(160, ad.getECPM());
        Map<String, String> request = server.recorded("/dsp/ad").get(0);
        assertEquals("player 7", request.get("user_id"));
        assertEquals("gold", request.get("reward_name"));
        assertEquals("level=3", request.get("reward_extra"));
        assertEquals("5", request.get("reward_amount"));

        ad.showAD();
        // Showing consumes the ad, so isValid is false at once.
        assertFalse(ad.isValid());
        playToEnd(activity.getWindow().getDecorView());
        awaitHeard("onZjAdReward");
        // Verification is a /zj/reward request with user_id and extra as fields and a JSON body
        // holding the position id, the app id from init and the amount. The body's trade_id is
        // what onZjAdReward passes, recorded as the third call.
        Map<String, String> check = server.recorded("/zj/reward").get(0);
        assertEquals("player 7", check.get("user_id"));
        assertEquals("level=3", check.get("extra"));
        JSONObject body = new JSONObject(check.get("body"));
        assertEquals("reward_1", body.getString("zj_adID"));
        assertEquals("zj_app_001", body.getString("appId"));
        assertEquals(5, body.getInt("reward_amount"));
        assertEquals("onZjAdReward " + body.getString("trade_id"), heard.calls.get(2));

        closeVideo();
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdReward", "onZjAdClose"), heard.names());
    }

    @Test
    public void rewardVideoWithoutVerifyRewardsAtOnce() throws Exception {
        // The trailing false turns off server verification: onZjAdReward follows playback
        // directly, and no /zj/reward request is made.
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, "reward_1", heard.as(ZjRewardVideoAdListener.class), false);
        ad.loadAd();
        awaitHeard("onZjAdLoaded");
        ad.showAD(activity);
        playToEnd(activity.getWindow().getDecorView());
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdReward"), heard.names());
        assertTrue(server.recorded("/zj/reward").isEmpty());
    }

    @Test
    public void rewardedV2LoadsShowsVerifiesAndCloses() throws Exception {
        final Heard interaction = new Heard();
        ZJRewardedAd.loadAd(activity, "reward_1", "userId", heard.as(ZJRewardedAdLoadListener.class));
        awaitHeard("onAdLoaded");
        // The loaded ad is the first argument of onAdLoaded. Interaction callbacks go to their own
        // recorder so their order is checked apart from the load.
        ZJRewardedAd ad = (ZJRewardedAd) heard.argsOf("onAdLoaded")[0];
        assertTrue(ad.isValid());
        ad.setAdInteractionListener(interaction.as(ZJRewardedAdInteractionListener.class));
        ad.show(activity);
        View decor = activity.getWindow().getDecorView();
        playToEnd(decor);
        await(() -> interaction.names().contains("onRewardVerify"));
        closeVideo();
        assertEquals(Arrays.asList("onRewardedAdShow", "onRewardVerify", "onRewardedAdClose"), interaction.names());
        // The user id given to loadAd reaches the verification request.
        assertEquals("userId", server.recorded("/zj/reward").get(0).get("user_id"));
    }

    @Test
    public void interstitialAndFullScreenVideo() throws Exception {
        ZjInterstitialAd interstitial = new ZjInterstitialAd(activity, "interstitial_1", heard.as(ZjInterstitialAdListener.class));
        interstitial.loadAd();
        awaitHeard("onZjAdLoaded");
        interstitial.showAd();
        awaitHeard("onZjAdShow");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking the NativeAdLargeView in the latest dialog is the ad's click. Dismissing the
        // dialog and idling the looper then yield onZjAdClose.
        find(dialog.getWindow().getDecorView(), com.garlaren.dsp.internal.adview.NativeAdLargeView.class).performClick();
        awaitHeard("onZjAdClick");
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdClick", "onZjAdClose"), heard.names());
        assertEquals(140, interstitial.getECPM());

        Heard full = new Heard();
        ZjFullScreenVideoAd video = new ZjFullScreenVideoAd(activity, "full_1", full.as(ZjFullScreenVideoAdListener.class));
        video.loadAd();
        await(() -> full.names().contains("onZjAdLoaded"));
        video.showAd();
        playToEnd(activity.getWindow().getDecorView());
        // Playing the full-screen video to its end adds no callback after onZjAdShow for this
        // listener.
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow"), full.names());
    }

    @Test
    public void splashFetchedAndShownOrFetchedThenShown() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new ZjSplashAd(activity, heard.as(ZjSplashAdListener.class), "splash_1").fetchAndShowIn(container);
        awaitHeard("onZjAdShow");
        assertEquals(1, container.getChildCount());
        // Six seconds of main-looper time let the splash close itself and remove its view from the
        // container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdClose"), heard.names());
        assertEquals(0, container.getChildCount());

        heard.clear();
        ZjSplashAd splash = new ZjSplashAd(activity, heard.as(ZjSplashAdListener.class), "splash_1");
        splash.setSize(300, 500);
        // With fetchAdOnly nothing is added to the container until showAd; the width from setSize,
        // 300, becomes the splash view's layout width.
        splash.fetchAdOnly();
        awaitHeard("onZjAdLoaded");
        assertEquals(0, container.getChildCount());
        splash.showAd(container);
        assertEquals(300, container.getChildAt(0).getLayoutParams().width);
        assertEquals(150, splash.getECPM());
        awaitHeard("onZjAdShow");
    }

    @Test
    public void nativeAdsBoundToTheContainerAndClicked() throws Exception {
        new ZjNativeAd(activity, "native_1", heard.as(ZjNativeAdListener.class)).loadAd();
        awaitHeard("onZjNativeAdLoaded");
        ZjNativeAdData data = (ZjNativeAdData) heard.argsOf("onZjNativeAdLoaded")[0];
        assertEquals("Native one", data.getTitle());
        // The image URL is resolved against the server's base URL.
        assertEquals(server.url() + "/dsp/files/ad.png", data.getImgUrl());
        Heard events = new Heard();
        data.setNativeAdEventListener(events.as(ZjNativeAdEventListener.class));
        ZjNativeAdContainer container = new ZjNativeAdContainer(activity);
        Button button = new Button(activity);
        container.addView(button);
        // Only the button is registered as clickable, and onZjAdShow is heard once the container
        // is laid out in the activity.
        data.bindAdToView(activity, container, null, Collections.singletonList((View) button));
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        await(() -> events.names().contains("onZjAdShow"));
        button.performClick();
        assertEquals(Arrays.asList("onZjAdShow", "onZjAdClick"), events.names());

        final List<ZjNativeAdData> list = new ArrayList<>();
        ZjNativeAd listAd = new ZjNativeAd(activity, "native_1", new ZjNativeAdListListener() {
            @Override
            public void onZjAdLoaded(List<ZjNativeAdData> adList) {
                list.addAll(adList);
            }

            @Override
            public void onZjAdError(ZjAdError adError) {
            }
        });
        // Asking for 2 yields two data items in one callback; the second is titled "Native two".
        listAd.loadAdList(2);
        await(() -> list.size() == 2);
        assertEquals("Native two", list.get(1).getTitle());
    }

    @Test
    public void nativeExpressListGivesSizedViews() throws Exception {
        ZjNativeExpressAdList ads = new ZjNativeExpressAdList(activity, "feed_1", heard.as(ZjNativeExpressAdListListener.class));
        ads.setSize(new ZjSize(320, 240));
        ads.loadAd(2);
        awaitHeard("onZjAdLoaded");
        @SuppressWarnings("unchecked")
        List<View> views = (List<View>) heard.argsOf("onZjAdLoaded")[0];
        assertEquals(2, views.size());
        // The view's layout height equals the 240 given in setSize.
        assertEquals(240, views.get(0).getLayoutParams().height);
        activity.setContentView(views.get(0));
        views.get(0).performClick();
        awaitHeard("onZjAdClick");
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdClick"), heard.names());
    }

    @Test
    public void nativeMovieSkippableAfterItsTimeAndReleasedOnDestroy() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ZjNativeMovieAd movie = new ZjNativeMovieAd(activity, container, "express_video_1", heard.as(ZjNativeMovieAdListener.class));
        movie.setSkipTime(3);
        movie.loadAd();
        awaitHeard("onZjAdLoaded");
        // Child 1 of the movie view is the skip label. It stays hidden until the 3 seconds from
        // setSkipTime have passed on the main looper.
        TextView skip = (TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(1);
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, skip.getVisibility());
        standin.StandIn.prepare(container);
        // destroy removes the movie view, and the recorded calls contain neither a complete nor a
        // close.
        movie.destroy();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow"), heard.names());
    }

    @Test
    public void personalizedStateOffReachesTheNextRequest() throws Exception {
        new ZjInterstitialAd(activity, "interstitial_1", heard.as(ZjInterstitialAdListener.class)).loadAd();
        awaitHeard("onZjAdLoaded");
        // The first request carried psr 1. After both states are set to 0, the second request
        // carries psr 0 and pgr 0.
        assertTrue(ZjSdk.setPersonalizedState(0));
        ZjSdk.setProgrammaticState(0);
        new ZjInterstitialAd(activity, "interstitial_1", heard.as(ZjInterstitialAdListener.class)).loadAd();
        await(() -> heard.calls.size() == 2);
        assertEquals("1", server.recorded("/dsp/ad").get(0).get("psr"));
        assertEquals("0", server.recorded("/dsp/ad").get(1).get("psr"));
        assertEquals("0", server.recorded("/dsp/ad").get(1).get("pgr"));
    }

    @Test
    public void unknownPositionsEndInOnZjAdError() throws Exception {
        new ZjRewardVideoAd(activity, "nope", heard.as(ZjRewardVideoAdListener.class)).loadAd();
        new ZjInterstitialAd(activity, "nope", heard.as(ZjInterstitialAdListener.class)).loadAd();
        new ZjFullScreenVideoAd(activity, "nope", heard.as(ZjFullScreenVideoAdListener.class)).loadAd();
        // The first three errors are awaited before the next four loads. Then all seven calls are
        // checked to be onZjAdError with code 40001.
        await(() -> heard.calls.size() == 3);
        new ZjSplashAd(activity, heard.as(ZjSplashAdListener.class), "nope").fetchAdOnly();
        new ZjNativeAd(activity, "nope", heard.as(ZjNativeAdListener.class)).loadAd();
        new ZjNativeExpressAdList(activity, "nope", heard.as(ZjNativeExpressAdListListener.class)).loadAd(1);
        new ZjNativeMovieAd(activity, new FrameLayout(activity), "nope", heard.as(ZjNativeMovieAdListener.class)).loadAd();
        await(() -> heard.calls.size() == 7);
        for (Object[] args : heard.args) {
            assertEquals(40001, ((ZjAdError) args[0]).getErrorCode());
        }
        assertEquals(Collections.nCopies(7, "onZjAdError"), heard.names());
    }
}
