/*
 * Drives the platform's reward, full-screen, express video and interstitial ads end to end against
 * the server. Each ad is loaded through DspLoadManager and shown on the base activity. It is then
 * driven by prepare and complete on its VideoView, by synthetic touches and by sensor readings.
 * Results are checked through the callback order in heard and the events the server recorded.
 * Helpers load a reward ad, show an interstitial and return its guide view, feed sensor readings,
 * drag a view upward, and wait for a click to reach both the listener and the server.
 */
package com.garlaren.dsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.await;
import static standin.StandIn.complete;
import static standin.StandIn.prepare;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.garlaren.dsp.ad.DspExpressVideoAd;
import com.garlaren.dsp.ad.DspFullScreenAd;
import com.garlaren.dsp.ad.DspInterstitialAd;
import com.garlaren.dsp.ad.DspRewardVideoAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adimpl.FullScreenAdImpl;
import com.garlaren.dsp.internal.adimpl.InterstitialAdImpl;
import com.garlaren.dsp.internal.adimpl.RewardVideoAdImpl;
import com.garlaren.dsp.internal.cache.CacheManager;
import com.garlaren.dsp.internal.render.AdController;
import com.garlaren.dsp.internal.slide.GuideView;
import com.garlaren.dsp.internal.slide.PointerGuideView;
import com.garlaren.dsp.internal.slide.RotatePhoneGuideView;
import com.garlaren.dsp.internal.slide.ShakeGuideView;
import com.garlaren.dsp.internal.slide.SlideHintView;
import com.garlaren.dsp.internal.slide.SlideTouchView;
import com.garlaren.dsp.request.DspExpressVideoAdRequest;
import com.garlaren.dsp.request.DspFullScreenAdRequest;
import com.garlaren.dsp.request.DspInterstitialAdRequest;
import com.garlaren.dsp.request.DspRewardVideoAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DspVideoAdsTest extends DspTestBase {

    /**
     * Attaches heard as the interaction listener before returning, so every later callback of the
     * ad is recorded in order.
     */
    private RewardVideoAdImpl loadReward(String posId) throws Exception {
        DspLoadManager.loadRewardVideoAd(new DspRewardVideoAdRequest(posId), loaded.as(DspLoadManager.RewardVideoAdListener.class));
        RewardVideoAdImpl ad = (RewardVideoAdImpl) loadedAd("onRewardVideoAdLoad");
        ad.setInteractionListener(heard.as(DspRewardVideoAd.InteractionListener.class));
        return ad;
    }

    @Test
    public void rewardVideoPlaysToItsEndVerifiesAndCloses() throws Exception {
        RewardVideoAdImpl ad = loadReward("reward_1");
        ad.showRewardVideo(activity);
        AdController shown = ad.view;
        // The ad's root view is added straight into the activity's own content frame.
        assertSame(activity.findViewById(android.R.id.content), shown.root.getParent());

        prepare(shown.player);
        // Playback is completed only after the server has recorded onVisible for creative r1.
        await(() -> events("r1").contains("onVisible"));
        complete(shown.player);
        ViewGroup root = shown.root;
        // Child 4 of the root is the view whose click closes the ad; after the click the root has
        // no parent.
        root.getChildAt(4).performClick();
        assertNull(root.getParent());
        assertEquals(Arrays.asList("onRewardVideoShow", "onRewardVideoComplete", "onRewardVideoVerify", "onRewardVideoClose"), heard.calls);

        // A second show of the same instance fails with 40004, which becomes the fifth recorded
        // call after the four above.
        ad.showRewardVideo(activity);
        assertEquals("onRewardVideoError 40004 ad already shown", heard.calls.get(4));
    }

    @Test
    public void rewardVideoWithAForeignLandingPageIsSkippedAtLoad() throws Exception {
        // This position loads no usable ad: the only load callback is onLoadError with code 40001.
        DspLoadManager.loadRewardVideoAd(new DspRewardVideoAdRequest("reward_landing_1"), loaded.as(DspLoadManager.RewardVideoAdListener.class));
        await(() -> !loaded.calls.isEmpty());
        assertEquals(Arrays.asList("onLoadError 40001 no ad"), loaded.calls);
    }

    @Test
    public void fullScreenPlaysThroughItsOwnListenerWithoutReward() throws Exception {
        DspFullScreenAdRequest request = new DspFullScreenAdRequest("full_1");
        request.enableSlideView = true;
        DspLoadManager.loadFullScreenAd(request, loaded.as(DspLoadManager.FullScreenAdListener.class));
        FullScreenAdImpl ad = (FullScreenAdImpl) loadedAd("onFullScreenAdLoad");
        ad.setInteractionListener(heard.as(DspFullScreenAd.InteractionListener.class));
        ad.showFullScreenAd(activity);
        prepare(ad.view.player);
        // A plain click on the player during playback yields onFullScreenAdClick, so it falls
        // between show and complete in the expected order.
        ad.view.player.performClick();
        complete(ad.view.player);
        // The root's last child closes the ad; the expected calls contain no reward or verify
        // callback.
        ad.view.root.getChildAt(ad.view.root.getChildCount() - 1).performClick();
        await(() -> events("v1").contains("EVENT_CLICK"));
        assertEquals(Arrays.asList("onFullScreenAdShow", "onFullScreenAdClick", "onFullScreenAdComplete", "onFullScreenAdClose"), heard.calls);
    }

    @Test
    public void expressVideoRendersAViewThatPlays() throws Exception {
        DspLoadManager.loadExpressVideoAd(new DspExpressVideoAdRequest("express_video_1"), loaded.as(DspLoadManager.ExpressVideoAdListener.class));
        DspExpressVideoAd ad = (DspExpressVideoAd) loadedAd("onExpressVideoAdLoad");
        ad.setInteractionListener(heard.as(DspExpressVideoAd.InteractionListener.class));
        ad.render(activity);
        View view = (View) heard.argsOf("onExpressVideoRenderSuccess")[0];
        activity.setContentView(view);
        VideoView video = (VideoView) ((ViewGroup) view).getChildAt(0);
        // An error with what 1 and extra 7 before prepare is reported as onExpressVideoRenderFail
        // 1 7. Show and complete still follow once the video is prepared and completed.
        shadowOf(video).getOnErrorListener().onError(null, 1, 7);
        prepare(video);
        complete(video);
        assertEquals(Arrays.asList("onExpressVideoRenderSuccess", "onExpressVideoRenderFail 1 7", "onExpressVideoShow", "onExpressVideoComplete"), heard.calls);

        // Once the activity is finishing, render fails at once with 40002, recorded as the fifth
        // call.
        activity.finish();
        ad.render(activity);
        assertEquals("onExpressVideoRenderFail 40002 no context or activity finishing", heard.calls.get(4));
    }

    /**
     * Clears both recorders so each call starts fresh, then loads an interstitial with the given
     * slide and shake flags and a shake force of 20. After showing it, the main looper is advanced
     * 50 ms so a guide can be attached. Returns the first GuideView child of the ad's root, or
     * null when none was added.
     */
    private GuideView interstitialGuide(String posId, boolean slide, boolean shake) throws Exception {
        DspInterstitialAdRequest request = new DspInterstitialAdRequest(posId);
        request.enableSlideView = slide;
        request.shakeable = shake;
        request.shakeRequireForce = 20;
        loaded.clear();
        heard.clear();
        DspLoadManager.loadInterstitialAd(request, loaded.as(DspLoadManager.InterstitialAdListener.class));
        InterstitialAdImpl ad = (InterstitialAdImpl) loadedAd("onInterstitialAdLoad");
        ad.setInteractionListener(heard.as(DspInterstitialAd.InteractionListener.class));
        ad.showInterstitialAd(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < ad.view.root.getChildCount(); i++) {
            if (ad.view.root.getChildAt(i) instanceof GuideView) return (GuideView) ad.view.root.getChildAt(i);
        }
        return null;
    }

    /**
     * Sends one reading (x, y, z), stamped with the current elapsed time, to the listeners
     * registered on the shadow SensorManager. The sensor of that type must already have been added
     * to the shadow, or getDefaultSensor has nothing to return.
     */
    static void sense(int type, float x, float y, float z) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(new float[]{x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    /**
     * Sends a down at (100, 300), a move halfway, and an up dy pixels higher, spaced 50 ms apart:
     * an upward drag of dy pixels.
     */
    static void slide(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 - dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300 - dy, 0));
    }

    /**
     * Runs pending main-looper work and returns false if no onInterstitialAdClick was heard.
     * Otherwise it waits for the server to record EVENT_CLICK for the creative and returns true.
     */
    private boolean clicked(String creativeId) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        if (!heard.has("onInterstitialAdClick")) return false;
        await(() -> events(creativeId).contains("EVENT_CLICK"));
        return true;
    }

    @Test
    public void eachGuideAppearsAsAskedAndItsGestureClicksTheAd() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Both sensors are added first so the shake and twist guides, and sense, can obtain them
        // from the shadow SensorManager.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        // Drag distances are in dp scaled by density. A 40 dp drag does not click the ad and a 60
        // dp drag does, so the threshold lies between them.
        float density = activity.getResources().getDisplayMetrics().density;

        GuideView guide = interstitialGuide("interstitial_1", true, true);
        assertTrue(guide instanceof SlideHintView);
        ViewGroup root = (ViewGroup) guide.getParent();
        // The touch surface is the sibling placed directly before the hint view in the root.
        SlideTouchView touch = (SlideTouchView) root.getChildAt(root.indexOfChild(guide) - 1);
        // The root's last child is a TextView labelled 关闭 (close).
        assertEquals("关闭", ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString());
        slide(touch, 40 * density);
        assertTrue(!clicked("i1"));
        slide(touch, 60 * density);
        assertTrue(clicked("i1"));

        guide = interstitialGuide("interstitial_1", false, true);
        // With slide off and shake on, a ShakeGuideView with swingType 1 appears. Under
        // shakeRequireForce 20, a reading of (0, 9.8, 15) leaves the ad unclicked and (0, 9.8, 25)
        // clicks it.
        assertEquals(1, ((ShakeGuideView) guide).swingType);
        sense(Sensor.TYPE_ACCELEROMETER, 0, 9.8f, 15f);
        assertTrue(!clicked("i1"));
        sense(Sensor.TYPE_ACCELEROMETER, 0, 9.8f, 25f);
        assertTrue(clicked("i1"));

        // From here on both flags are off, so which guide appears, if any, depends on the position
        // requested.
        guide = interstitialGuide("interstitial_shake", false, false);
        assertEquals(2, ((ShakeGuideView) guide).swingType);
        sense(Sensor.TYPE_ACCELEROMETER, 0, 9.8f, 25f);
        assertTrue(clicked("is"));

        guide = interstitialGuide("interstitial_twist", false, false);
        assertTrue(guide instanceof RotatePhoneGuideView);
        // A gyroscope reading of 4 on the z axis clicks the ad under the rotate guide.
        sense(Sensor.TYPE_GYROSCOPE, 0, 0, 4f);
        assertTrue(clicked("it"));

        guide = interstitialGuide("interstitial_pointer", false, false);
        assertTrue(guide instanceof PointerGuideView);
        // The clickable view at index 1 of the pointer guide clicks the ad.
        guide.getClickableViews().get(1).performClick();
        assertTrue(clicked("ip"));

        // interstitial_1 with both flags off shows no guide at all.
        assertNull(interstitialGuide("interstitial_1", false, false));
    }

    @Test
    public void aDetachedGuideStopsAnimating() throws Exception {
        GuideView guide = interstitialGuide("interstitial_pointer", false, false);
        // Removing the guide from its parent sets cancelled. For the pointer guide it also leaves
        // currentAnimator stopped, and the slide hint cancels on removal as well.
        assertTrue(!guide.cancelled);
        ((ViewGroup) guide.getParent()).removeView(guide);
        assertTrue(guide.cancelled);
        assertTrue(!guide.currentAnimator.isRunning());

        guide = interstitialGuide("interstitial_1", true, false);
        ((ViewGroup) guide.getParent()).removeView(guide);
        assertTrue(guide.cancelled);
    }

    @Test
    public void aSecondPlayOfAVideoUsesItsCachedCopy() throws Exception {
        RewardVideoAdImpl ad = loadReward("reward_1");
        ad.showRewardVideo(activity);
        String url = shadowOf(ad.view.player).getVideoPath();
        // The cached file sits in CacheManager's dir and is named by the hex of the URL's
        // hashCode; a negative hash such as -1 gives ffffffff.
        File copy = new File(CacheManager.getInstance().dir, Integer.toHexString(url.hashCode()));
        await(copy::exists);
        // loaded is cleared so that loadedAd waits for and returns the second load's ad, not the
        // first.
        loaded.clear();
        ad = loadReward("reward_1");
        ad.showRewardVideo(activity);
        // The second play uses the local file, while adData.videoUrl still holds the original URL.
        assertEquals(copy.getAbsolutePath(), shadowOf(ad.view.player).getVideoPath());
        assertEquals(url, ad.adData.videoUrl);
    }

    @Test
    public void videoErrorReachesTheListenerOnlyBeforeTheVideoIsReady() throws Exception {
        RewardVideoAdImpl ad = loadReward("reward_1");
        ad.showRewardVideo(activity);
        VideoView video = ad.view.player;
        // An error before prepare reaches the listener as onRewardVideoError 1 7. The error 1 8
        // after prepare adds no call, and the ad's root stays attached.
        shadowOf(video).getOnErrorListener().onError(null, 1, 7);
        prepare(video);
        shadowOf(video).getOnErrorListener().onError(null, 1, 8);
        assertEquals(Arrays.asList("onRewardVideoError 1 7", "onRewardVideoShow"), heard.calls);
        assertNotNull(ad.view.root.getParent());
    }
}
