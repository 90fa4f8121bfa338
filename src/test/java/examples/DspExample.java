/*
 * Runs the ad platform's public API as an app would, in one Robolectric test against a
 * StandInServer on port 18080. After Dsp.init, each format follows the same path: a request goes
 * to DspLoadManager, the test waits for the load listener's first call, takes the ad from that
 * callback's first argument, sets a recording interaction listener, then shows the ad and acts on
 * it. Banner, native, splash and reward video run in that order, and the server is stopped in
 * finally even when a step fails.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.await;
import static standin.StandIn.playToEnd;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garlaren.dsp.Dsp;
import com.garlaren.dsp.ad.DspBannerAd;
import com.garlaren.dsp.ad.DspNativeAd;
import com.garlaren.dsp.ad.DspRewardVideoAd;
import com.garlaren.dsp.ad.DspSplashAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.request.DspBannerAdRequest;
import com.garlaren.dsp.request.DspNativeAdRequest;
import com.garlaren.dsp.request.DspRewardVideoAdRequest;
import com.garlaren.dsp.request.DspSplashAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.Heard;
import standin.StandInServer;

/**
 * What an app using the ad platform writes: Dsp.init, then a banner, a native ad, a splash and a
 * reward video loaded through DspLoadManager and shown once against the stand-in server on the
 * manifest's port, printing what each listener hears. Robolectric is the device; the run plays the
 * video to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class DspExample {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(18080);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Dsp.init(activity, "app_example");

            final Heard bannerLoad = new Heard("banner load");
            DspLoadManager.loadBannerAd(new DspBannerAdRequest("banner_1"), bannerLoad.as(DspLoadManager.BannerAdListener.class));
            // Loads finish asynchronously, so each format waits for its first load callback before
            // reading it.
            await(() -> !bannerLoad.calls.isEmpty());
            // The banner load delivers a list of ads; only the first is used.
            DspBannerAd banner = (DspBannerAd) ((List<?>) bannerLoad.argsOf("onBannerAdLoad")[0]).get(0);
            banner.setInteractionListener(new Heard("banner").as(DspBannerAd.InteractionListener.class));
            View bannerView = banner.getBannerView(activity);
            // The banner view is put into the window before the click.
            activity.setContentView(bannerView);
            bannerView.performClick();

            final Heard nativeLoad = new Heard("native load");
            DspNativeAdRequest nativeRequest = new DspNativeAdRequest("native_1");
            // adNum asks for two ads; only the first is bound.
            nativeRequest.adNum = 2;
            DspLoadManager.loadNativeAd(nativeRequest, nativeLoad.as(DspLoadManager.NativeAdListener.class));
            await(() -> !nativeLoad.calls.isEmpty());
            DspNativeAd nativeAd = (DspNativeAd) ((List<?>) nativeLoad.argsOf("onNativeAdLoad")[0]).get(0);
            // The recorder's name includes the ad's title, so printed lines show which ad was
            // heard.
            final Heard nativeHeard = new Heard("native " + nativeAd.getTitle());
            nativeAd.setInteractionListener(nativeHeard.as(DspNativeAd.InteractionListener.class));
            FrameLayout container = new FrameLayout(activity);
            Button button = new Button(activity);
            container.addView(button);
            // The button is registered as the ad's clickable view, so clicking it below counts as
            // a click on the ad.
            nativeAd.bindAdView(container, Collections.singletonList((View) button));
            activity.setContentView(container);
            // The show callback comes once the container is in the window, so the click waits for
            // it.
            await(() -> nativeHeard.has("onNativeAdShow"));
            button.performClick();

            final Heard splashLoad = new Heard("splash load");
            DspLoadManager.loadSplashAd(new DspSplashAdRequest("splash_1"), splashLoad.as(DspLoadManager.SplashAdListener.class));
            await(() -> !splashLoad.calls.isEmpty());
            // The splash load delivers a single ad rather than a list.
            DspSplashAd splash = (DspSplashAd) splashLoad.argsOf("onSplashAdLoad")[0];
            final Heard splashHeard = new Heard("splash");
            splash.setInteractionListener(splashHeard.as(DspSplashAd.InteractionListener.class));
            FrameLayout splashContainer = new FrameLayout(activity);
            activity.setContentView(splashContainer);
            splash.show(activity, splashContainer);
            // Nothing taps the splash; the test waits until the splash closes by itself.
            await(() -> splashHeard.has("onSplashAdClose"));

            final Heard rewardLoad = new Heard("reward video load");
            DspRewardVideoAdRequest rewardRequest = new DspRewardVideoAdRequest("reward_1");
            rewardRequest.userId = "player_1";
            DspLoadManager.loadRewardVideoAd(rewardRequest, rewardLoad.as(DspLoadManager.RewardVideoAdListener.class));
            await(() -> !rewardLoad.calls.isEmpty());
            DspRewardVideoAd reward = (DspRewardVideoAd) rewardLoad.argsOf("onRewardVideoAdLoad")[0];
            reward.setInteractionListener(new Heard("reward video").as(DspRewardVideoAd.InteractionListener.class));
            reward.showRewardVideo(activity);
            // Plays the reward video in the activity's window to its end.
            playToEnd(activity.getWindow().getDecorView());

            // The sleep gives background work time to finish and idle runs the main looper's
            // pending tasks, so event reports reach the server before they are counted.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("ad server heard: " + server.recorded("/dsp/event").size() + " events");
        } finally {
            server.stop();
        }
    }
}
