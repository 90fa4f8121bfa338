/*
 * Entry point for loading each kind of ad. Every load method takes a request of its kind and a
 * listener, and hands both to a new loader of that kind, so this class keeps no state between
 * calls. Banner, native, native express and express video loads answer with a list of ads, while
 * interstitial, splash, reward video and full-screen loads answer with a single ad. Each listener
 * pairs its own load callback with the same onLoadError(code, message) shape.
 */
package com.garlaren.dsp.api;

import com.garlaren.dsp.ad.DspBannerAd;
import com.garlaren.dsp.ad.DspExpressVideoAd;
import com.garlaren.dsp.ad.DspFullScreenAd;
import com.garlaren.dsp.ad.DspInterstitialAd;
import com.garlaren.dsp.ad.DspNativeAd;
import com.garlaren.dsp.ad.DspNativeExpressAd;
import com.garlaren.dsp.ad.DspRewardVideoAd;
import com.garlaren.dsp.ad.DspSplashAd;
import com.garlaren.dsp.internal.loader.BannerAdLoader;
import com.garlaren.dsp.internal.loader.ExpressVideoAdLoader;
import com.garlaren.dsp.internal.loader.FullScreenAdLoader;
import com.garlaren.dsp.internal.loader.InterstitialAdLoader;
import com.garlaren.dsp.internal.loader.NativeAdLoader;
import com.garlaren.dsp.internal.loader.NativeExpressAdLoader;
import com.garlaren.dsp.internal.loader.RewardVideoAdLoader;
import com.garlaren.dsp.internal.loader.SplashAdLoader;
import com.garlaren.dsp.request.DspBannerAdRequest;
import com.garlaren.dsp.request.DspExpressVideoAdRequest;
import com.garlaren.dsp.request.DspFullScreenAdRequest;
import com.garlaren.dsp.request.DspInterstitialAdRequest;
import com.garlaren.dsp.request.DspNativeAdRequest;
import com.garlaren.dsp.request.DspNativeExpressAdRequest;
import com.garlaren.dsp.request.DspRewardVideoAdRequest;
import com.garlaren.dsp.request.DspSplashAdRequest;

import java.util.List;

/**
 * Loads the platform's ads; each listener hears once, with the ads or with onLoadError.
 */
public class DspLoadManager {

    public static void loadBannerAd(DspBannerAdRequest request, BannerAdListener listener) {
        new BannerAdLoader().loadBannerAd(request, listener);
    }

    public static void loadNativeAd(DspNativeAdRequest request, NativeAdListener listener) {
        new NativeAdLoader().loadNativeAd(request, listener);
    }

    public static void loadNativeExpressAd(DspNativeExpressAdRequest request, NativeExpressAdListener listener) {
        new NativeExpressAdLoader().loadNativeExpressAd(request, listener);
    }

    public static void loadInterstitialAd(DspInterstitialAdRequest request, InterstitialAdListener listener) {
        new InterstitialAdLoader().loadInterstitialAd(request, listener);
    }

    public static void loadSplashAd(DspSplashAdRequest request, SplashAdListener listener) {
        new SplashAdLoader().loadSplashAd(request, listener);
    }

    public static void loadRewardVideoAd(DspRewardVideoAdRequest request, RewardVideoAdListener listener) {
        new RewardVideoAdLoader().loadRewardVideoAd(request, listener);
    }

    public static void loadFullScreenAd(DspFullScreenAdRequest request, FullScreenAdListener listener) {
        new FullScreenAdLoader().loadFullScreenAd(request, listener);
    }

    public static void loadExpressVideoAd(DspExpressVideoAdRequest request, ExpressVideoAdListener listener) {
        new ExpressVideoAdLoader().loadExpressVideoAd(request, listener);
    }

    /**
     * A list listener: one banner request can bring several ads, and each one bids and shows on
     * its own through DspBannerAd.
     */
    public interface BannerAdListener {
        void onBannerAdLoad(List<DspBannerAd> ads);

        void onLoadError(int code, String message);
    }

    /**
     * One native request can give several ads, and each carries its own texts, images and
     * bindAdView.
     */
    public interface NativeAdListener {
        void onNativeAdLoad(List<DspNativeAd> ads);

        void onLoadError(int code, String message);
    }

    /**
     * Several native express ads can come from one request, and each builds its own view.
     */
    public interface NativeExpressAdListener {
        void onNativeExpressAdLoad(List<DspNativeExpressAd> ads);

        void onLoadError(int code, String message);
    }

    /**
     * Receives one ad rather than a list, unlike the banner and native listeners.
     */
    public interface InterstitialAdListener {
        void onInterstitialAdLoad(DspInterstitialAd ad);

        void onLoadError(int code, String message);
    }

    /**
     * Like the interstitial listener, this listener gets a single ad.
     */
    public interface SplashAdListener {
        void onSplashAdLoad(DspSplashAd ad);

        void onLoadError(int code, String message);
    }

    /**
     * A single reward video ad; its isValid can be checked before showing it.
     */
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(DspRewardVideoAd ad);

        void onLoadError(int code, String message);
    }

    /**
     * A single full-screen ad, which is shown once through showFullScreenAd.
     */
    public interface FullScreenAdListener {
        void onFullScreenAdLoad(DspFullScreenAd ad);

        void onLoadError(int code, String message);
    }

    /**
     * Express video ads arrive as a list, and each one must still be rendered with
     * render(activity) before its view exists.
     */
    public interface ExpressVideoAdListener {
        void onExpressVideoAdLoad(List<DspExpressVideoAd> ads);

        void onLoadError(int code, String message);
    }
}
