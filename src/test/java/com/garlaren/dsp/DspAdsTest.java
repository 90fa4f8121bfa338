/*
 * Loads each ad type through DspLoadManager under Robolectric and follows it through showing,
 * reporting and user actions. It covers banner, native, native express, interstitial and splash
 * ads, plus a position the server has no ad for. Load answers are captured by loaded and
 * interaction callbacks by heard. events(id) lists what was reported for a creative, while
 * activity and controller drive the hosting activity. The asserts check the view contents, the
 * order of callbacks, the landing page a click opens and the error codes.
 */
package com.garlaren.dsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.await;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Outline;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlaren.dsp.ad.DspBannerAd;
import com.garlaren.dsp.ad.DspInterstitialAd;
import com.garlaren.dsp.ad.DspNativeAd;
import com.garlaren.dsp.ad.DspNativeExpressAd;
import com.garlaren.dsp.ad.DspSplashAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adview.AdLabelView;
import com.garlaren.dsp.internal.adview.NativeAdSmallView;
import com.garlaren.dsp.request.DspBannerAdRequest;
import com.garlaren.dsp.request.DspInterstitialAdRequest;
import com.garlaren.dsp.request.DspNativeAdRequest;
import com.garlaren.dsp.request.DspNativeExpressAdRequest;
import com.garlaren.dsp.request.DspSplashAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.Heard;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DspAdsTest extends DspTestBase {

    /** The click was reported, and its answer opened the ad's landing page. */
    private void assertOpenedLanding(String creativeId) throws Exception {
        // The landing page opens only after the click's answer arrives, so the test waits for the
        // started activity instead of checking it at once.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The landing URL carries the creative id in its path and a click_id query parameter.
        assertTrue(opened.getDataString(), opened.getDataString().startsWith(server.url() + "/dsp/landing/" + creativeId + "?click_id="));
        assertTrue(events(creativeId).contains("EVENT_CLICK"));
    }

    @Test
    public void bannerShowsItsContentAndReportsShowAndClick() throws Exception {
        DspLoadManager.loadBannerAd(new DspBannerAdRequest("banner_1"), loaded.as(DspLoadManager.BannerAdListener.class));
        DspBannerAd ad = (DspBannerAd) loadedAd("onBannerAdLoad");
        ad.setInteractionListener(heard.as(DspBannerAd.InteractionListener.class));

        // The banner's view is a NativeAdSmallView whose title, description and button text come
        // from the loaded ad.
        NativeAdSmallView view = (NativeAdSmallView) ad.getBannerView(activity);
        assertEquals("Banner title", view.titleView.getText().toString());
        assertEquals("Banner text", view.descView.getText().toString());
        assertEquals("查看详情", view.ctaButton.getText().toString());
        // The cover image arrives asynchronously, so its drawable is awaited.
        await(() -> view.coverImage.getDrawable() != null);
        assertEquals(5, view.getChildCount());

        activity.setContentView(view);
        // Attaching the view to the activity leads to the onVisible report and to the single
        // onBannerAdShow callback checked below.
        await(() -> events("b1").contains("onVisible"));
        AdLabelView label = StandIn.find(view, AdLabelView.class);
        // The label's background is given the view's size as bounds so its outline can be read; a
        // non-empty outline means the rounded shape is actually filled.
        label.bg.setBounds(0, 0, label.getWidth(), label.getHeight());
        Outline outline = new Outline();
        label.bg.getOutline(outline);
        assertFalse("the label's rounded background is filled", outline.isEmpty());
        assertEquals(Arrays.asList("onBannerAdShow"), heard.calls);

        // Clicking the call-to-action button opens the landing page and adds onBannerAdClick after
        // the show.
        view.getCtaBtn().performClick();
        assertOpenedLanding("b1");
        assertEquals(Arrays.asList("onBannerAdShow", "onBannerAdClick"), heard.calls);
    }

    @Test
    public void nativeAdsBindShowOnceClickAndReleaseOnDetach() throws Exception {
        DspNativeAdRequest request = new DspNativeAdRequest("native_1");
        // Two ads are asked for and both come back; only the first is bound and checked.
        request.adNum = 2;
        DspLoadManager.loadNativeAd(request, loaded.as(DspLoadManager.NativeAdListener.class));
        await(() -> !loaded.calls.isEmpty());
        List<?> ads = (List<?>) loaded.argsOf("onNativeAdLoad")[0];
        assertEquals(2, ads.size());
        DspNativeAd ad = (DspNativeAd) ads.get(0);
        assertEquals("Native one", ad.getTitle());
        assertEquals("First native", ad.getDesc());
        ad.setInteractionListener(heard.as(DspNativeAd.InteractionListener.class));

        FrameLayout container = new FrameLayout(activity);
        Button button = new Button(activity);
        container.addView(button, new FrameLayout.LayoutParams(100, 50));
        // Both the button and the container are registered as click views, so a tap on either
        // counts as a click.
        ad.bindAdView(container, Arrays.asList(button, container));
        // The container is full width and 200 px high, so the later tap at (250, 150) lands inside
        // it but outside the 100x50 button at its top-left corner.
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        await(() -> events("n1").contains("onVisible"));
        // Another layout pass and 100 ms of main-looper time check that the show is not reported a
        // second time.
        container.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("onNativeAdShow"), heard.calls);

        button.performClick();
        assertOpenedLanding("n1");
        assertEquals(Arrays.asList("onNativeAdShow", "onNativeAdClick"), heard.calls);
        // a tap on the container itself, away from the button
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP 50 ms later at the same point form a tap that the container handles as
        // its own click.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 150, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 250, 150, 0));
        assertOpenedLanding("n1");
        assertEquals(Arrays.asList("onNativeAdShow", "onNativeAdClick", "onNativeAdClick"), heard.calls);

        // Destroying the activity detaches the container, and the ad then removes its click
        // listener from the bound button.
        controller.pause().stop().destroy();
        assertFalse(button.hasOnClickListeners());
    }

    @Test
    public void nativeExpressViewIsBuiltOnceAndReportsShowAndClick() throws Exception {
        DspLoadManager.loadNativeExpressAd(new DspNativeExpressAdRequest("feed_1"), loaded.as(DspLoadManager.NativeExpressAdListener.class));
        DspNativeExpressAd ad = (DspNativeExpressAd) loadedAd("onNativeExpressAdLoad");
        ad.setInteractionListener(heard.as(DspNativeExpressAd.InteractionListener.class));
        View view = ad.getNativeExpressView(activity);
        // A second call returns the same view instead of building a new one.
        assertSame(view, ad.getNativeExpressView(activity));

        activity.setContentView(view);
        // The click is made right after attaching and before onVisible is awaited, yet the
        // callbacks still list the show ahead of the click.
        view.performClick();
        assertOpenedLanding("f1");
        await(() -> events("f1").contains("onVisible"));
        assertEquals(Arrays.asList("onNativeExpressAdShow", "onNativeExpressAdClick"), heard.calls);
    }

    @Test
    public void interstitialShowsOverTheActivityAndCloses() throws Exception {
        DspLoadManager.loadInterstitialAd(new DspInterstitialAdRequest("interstitial_1"), loaded.as(DspLoadManager.InterstitialAdListener.class));
        DspInterstitialAd ad = (DspInterstitialAd) loadedAd("onInterstitialAdLoad");
        ad.setInteractionListener(heard.as(DspInterstitialAd.InteractionListener.class));
        // The ad shows itself in a dialog over the activity.
        ad.showInterstitialAd(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        await(() -> events("i1").contains("onVisible"));
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking the second child of the dialog's content root closes the ad; idling the main
        // looper lets the dismissal finish.
        root.getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("onInterstitialAdShow", "onInterstitialAdClose"), heard.calls);

        // A second interstitial is loaded and shown only after the activity has begun finishing,
        // so its own listener gets 40002 and no other call.
        DspLoadManager.loadInterstitialAd(new DspInterstitialAdRequest("interstitial_1"), loaded.as(DspLoadManager.InterstitialAdListener.class));
        await(() -> loaded.calls.size() == 2);
        DspInterstitialAd second = (DspInterstitialAd) loaded.argsOf("onInterstitialAdLoad")[0];
        Heard secondHeard = new Heard();
        second.setInteractionListener(secondHeard.as(DspInterstitialAd.InteractionListener.class));
        activity.finish();
        second.showInterstitialAd(activity);
        assertEquals(Arrays.asList("onInterstitialAdError 40002 no context or activity finishing"), secondHeard.calls);
    }

    @Test
    public void splashCountsDownInItsContainerAndSkips() throws Exception {
        DspLoadManager.loadSplashAd(new DspSplashAdRequest("splash_1"), loaded.as(DspLoadManager.SplashAdListener.class));
        DspSplashAd ad = (DspSplashAd) loadedAd("onSplashAdLoad");
        ad.setInteractionListener(heard.as(DspSplashAd.InteractionListener.class));
        // A null container fails at once with 40003 and no show, and the calls are cleared before
        // the real show.
        ad.show(activity, null);
        assertEquals(Arrays.asList("onSplashAdShowError 40003 empty container"), heard.calls);
        heard.calls.clear();

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(activity, container);
        // The splash adds one view to the container, and that view's second child holds the
        // countdown text.
        assertEquals(1, container.getChildCount());
        ViewGroup splash = (ViewGroup) container.getChildAt(0);
        TextView skip = (TextView) splash.getChildAt(1);
        assertEquals("跳过 5", skip.getText().toString());
        // The countdown starts at 5 and drops by one each second, so after 2500 ms of main-looper
        // time it reads 3.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("跳过 3", skip.getText().toString());
        // Skipping removes the splash from the container and reports the close right after the
        // show.
        skip.performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onSplashAdShow", "onSplashAdClose"), heard.calls);
    }

    @Test
    public void splashClosesWhenTheCountdownEnds() throws Exception {
        DspLoadManager.loadSplashAd(new DspSplashAdRequest("splash_1"), loaded.as(DspLoadManager.SplashAdListener.class));
        DspSplashAd ad = (DspSplashAd) loadedAd("onSplashAdLoad");
        ad.setInteractionListener(heard.as(DspSplashAd.InteractionListener.class));
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(activity, container);
        // After 5500 ms the countdown from 5 has run out, so the splash removes itself and reports
        // close without any skip.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onSplashAdShow", "onSplashAdClose"), heard.calls);
    }

    @Test
    public void unknownPositionEndsInOneLoadErrorForEachType() throws Exception {
        // The server has no ad for position nope, whatever the ad type.
        DspLoadManager.loadBannerAd(new DspBannerAdRequest("nope"), loaded.as(DspLoadManager.BannerAdListener.class));
        DspLoadManager.loadNativeAd(new DspNativeAdRequest("nope"), loaded.as(DspLoadManager.NativeAdListener.class));
        DspLoadManager.loadNativeExpressAd(new DspNativeExpressAdRequest("nope"), loaded.as(DspLoadManager.NativeExpressAdListener.class));
        DspLoadManager.loadInterstitialAd(new DspInterstitialAdRequest("nope"), loaded.as(DspLoadManager.InterstitialAdListener.class));
        DspLoadManager.loadSplashAd(new DspSplashAdRequest("nope"), loaded.as(DspLoadManager.SplashAdListener.class));
        await(() -> loaded.calls.size() >= 5);
        // The extra 100 ms and the main-looper idle give any late second callback time to arrive,
        // so a count of exactly 5 means each load ended once, each with onLoadError 40001.
        Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(5, loaded.calls.size());
        for (String call : loaded.calls) {
            assertEquals("onLoadError 40001 no ad", call);
        }
    }
}
