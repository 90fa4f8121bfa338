/*
 * Runs each ad class of the SDK once as an app would, in one Robolectric test against a
 * StandInServer on port 18080, with a named Heard recording each listener. ZjSdk.init comes first;
 * then each ad is created with an activity, an ad id and a listener, loaded, and the test waits on
 * the recorded callbacks before showing it and acting as a user would: playing videos to the end,
 * dismissing a dialog, tapping buttons, pressing back. The full-screen video runs in a second
 * activity and the ads after it in a third. The server is stopped in finally, and the run ends by
 * printing the recorded event and reward-check requests.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.await;
import static standin.StandIn.playToEnd;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.activity.ZjCompatExtActivity;
import com.zj.zjsdk.ad.ZjContentAd;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.ad.ZjFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjH5Ad;
import com.zj.zjsdk.ad.ZjH5AdListener;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjNativeExpressAdList;
import com.zj.zjsdk.ad.ZjNativeExpressAdListListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeMovieAd;
import com.zj.zjsdk.ad.natives.ZjNativeMovieAdListener;
import com.zj.zjsdkplug.internal.h5.H5Bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import standin.Heard;
import standin.StandIn;
import standin.StandInServer;

/**
 * What an app using the SDK writes: init, then each ad class loaded and shown once, against the
 * stand-in server on the manifest's port, printing what each listener hears. Robolectric is the
 * device; where a person would watch a video to its end, the run plays it to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(18080);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Heard init = new Heard("init");
            // Init callbacks are recorded but the run does not wait on them.
            ZjSdk.init(activity, new ZJConfig.Builder("zj_app_001").build(), init.as(ZjSdk.ZjSdkInitListener.class));

            Heard reward = new Heard("ZjRewardVideoAd");
            ZjRewardVideoAd rewardVideo = new ZjRewardVideoAd(activity, "reward_1", reward.as(ZjRewardVideoAdListener.class));
            // User id, reward name and amount are set before loadAd; the reward checks the server
            // records are printed at the end.
            rewardVideo.setUserId("player_1");
            rewardVideo.setRewardName("gold");
            rewardVideo.setRewardAmount(10);
            rewardVideo.loadAd();
            await(() -> reward.has("onZjAdLoaded"));
            rewardVideo.showAD();
            playToEnd(activity.getWindow().getDecorView());
            // The reward callback comes after playback ends, so the run waits for it before moving
            // on.
            await(() -> reward.names().contains("onZjAdReward"));

            Heard interstitialHeard = new Heard("ZjInterstitialAd");
            ZjInterstitialAd interstitial = new ZjInterstitialAd(activity, "interstitial_1", interstitialHeard.as(ZjInterstitialAdListener.class));
            interstitial.loadAd();
            await(() -> interstitialHeard.has("onZjAdLoaded"));
            interstitial.showAd();
            await(() -> interstitialHeard.has("onZjAdShow"));
            // The interstitial is shown as a dialog; dismissing the latest one closes it, and
            // idling the main looper runs the callbacks that follow.
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();

            Activity second = Robolectric.buildActivity(Activity.class).setup().get();
            Heard full = new Heard("ZjFullScreenVideoAd");
            ZjFullScreenVideoAd fullScreen = new ZjFullScreenVideoAd(second, "full_1", full.as(ZjFullScreenVideoAdListener.class));
            fullScreen.loadAd();
            await(() -> full.has("onZjAdLoaded"));
            fullScreen.showAd();
            // The video is played to its end in the second activity's window.
            playToEnd(second.getWindow().getDecorView());

            Activity third = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout splashContainer = new FrameLayout(third);
            third.setContentView(splashContainer);
            Heard splash = new Heard("ZjSplashAd");
            // fetchAndShowIn loads the splash and shows it in the container in one call.
            new ZjSplashAd(third, splash.as(ZjSplashAdListener.class), "splash_1").fetchAndShowIn(splashContainer);
            await(() -> splash.has("onZjAdShow"));
            // Advances the main looper's clock by six seconds, running the tasks the splash posted
            // within that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

            Heard nativeHeard = new Heard("ZjNativeAd");
            new ZjNativeAd(third, "native_1", nativeHeard.as(ZjNativeAdListener.class)).loadAd();
            await(() -> nativeHeard.names().contains("onZjNativeAdLoaded"));
            // onZjNativeAdLoaded carries the ad data as its first argument.
            ZjNativeAdData data = (ZjNativeAdData) nativeHeard.argsOf("onZjNativeAdLoaded")[0];
            System.out.println("ZjNativeAd data: " + data.getTitle() + " / " + data.getDesc() + " / " + data.getImgUrl());
            Heard nativeEvents = new Heard("ZjNativeAdData");
            data.setNativeAdEventListener(nativeEvents.as(ZjNativeAdEventListener.class));
            ZjNativeAdContainer container = new ZjNativeAdContainer(third);
            Button button = new Button(third);
            container.addView(button);
            // The button is passed as the clickable view, so clicking it below counts as a click
            // on the ad.
            data.bindAdToView(third, container, null, Collections.singletonList((View) button));
            third.setContentView(container);
            // The show event comes once the container is the activity's content, so the click
            // waits for it.
            await(() -> nativeEvents.has("onZjAdShow"));
            button.performClick();

            Heard express = new Heard("ZjNativeExpressAdList");
            // loadAd(2) asks for two ads; onZjAdLoaded delivers a list of views, and the first
            // becomes the content.
            new ZjNativeExpressAdList(third, "feed_1", express.as(ZjNativeExpressAdListListener.class)).loadAd(2);
            await(() -> express.names().contains("onZjAdLoaded"));
            third.setContentView((View) ((List<?>) express.argsOf("onZjAdLoaded")[0]).get(0));
            await(() -> express.has("onZjAdShow"));

            FrameLayout movieContainer = new FrameLayout(third);
            third.setContentView(movieContainer);
            Heard movie = new Heard("ZjNativeMovieAd");
            // The movie ad is given its container at construction and plays into it, so playToEnd
            // is called on that container.
            ZjNativeMovieAd nativeMovie = new ZjNativeMovieAd(third, movieContainer, "express_video_1", movie.as(ZjNativeMovieAdListener.class));
            nativeMovie.loadAd();
            await(() -> movie.has("onZjAdLoaded"));
            playToEnd(movieContainer);
            // The ad is destroyed once its video has played through.
            nativeMovie.destroy();

            Heard h5 = new Heard("ZjH5Ad");
            new ZjH5Ad(third, "h5_1", new ZjUser("player_1"), h5.as(ZjH5AdListener.class));
            // The H5 ad opens its page by starting the SDK's host activity, built here from that
            // intent.
            ZjCompatExtActivity h5Host = Robolectric.buildActivity(ZjCompatExtActivity.class, shadowOf(third).getNextStartedActivity()).setup().get();
            WebView web = StandIn.find(h5Host.getWindow().getDecorView(), WebView.class);
            System.out.println("ZjH5Ad page: " + shadowOf(web).getLastLoadedUrl());
            // Robolectric runs no page script: the run taps the page's buttons by calling its bridge
            H5Bridge script = (H5Bridge) shadowOf(web).getJavascriptInterface("zjsdk");
            // A reward and a game exit are sent through the page's bridge, then the back key goes
            // to the host.
            script.onZjAdReward(10);
            script.onGameExit();
            h5Host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

            Heard content = new Heard("ZjContentAd");
            ZjContentAd contentAd = new ZjContentAd(third, content.as(ZjContentAdListener.class), "90009001");
            // showAd opens the host activity, which is built from the started intent;
            // onBackPressed then closes it.
            contentAd.showAd(0);
            Robolectric.buildActivity(ZjCompatExtActivity.class, shadowOf(third).getNextStartedActivity()).setup();
            contentAd.onBackPressed();

            System.out.println("ad server heard: " + server.recorded("/dsp/event").size() + " events");
            // Prints the reward-check requests the server recorded, including the one from the
            // reward video above.
            System.out.println("reward checks: " + server.recorded("/zj/reward"));
        } finally {
            server.stop();
        }
    }
}
