/*
 * Checks, under Robolectric, the rules the ad loaders apply to the parameters of an ad request.
 * These cover how the requested ad count is clamped, which fields the extra map can and cannot
 * replace, where the app id comes from and how the two recommendation switches are sent. They also
 * cover how an HTTP failure or a missing context reaches the listener. Each test reads the
 * parameters the server recorded for /dsp/ad and the listener calls captured by a Heard.
 */
package com.garlaren.dsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.await;

import android.app.Application;

import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.config.RecommendConfig;
import com.garlaren.dsp.internal.loader.BannerAdLoader;
import com.garlaren.dsp.request.DspBannerAdRequest;
import com.garlaren.dsp.request.DspNativeAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Heard;
import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderRulesTest {

    private StandInServer server;
    private final Heard heard = new Heard();

    @Before
    public void setUp() throws Exception {
        // A new server is started for each test, and the SDK is initialised with the application
        // under app_dsp, which is the appid sent when a request sets none.
        server = StandIn.start();
        Dsp.init(RuntimeEnvironment.getApplication(), "app_dsp");
    }

    @After
    public void tearDown() {
        // RecommendConfig is one shared instance and the tests turn its switches off, so both are
        // put back on after each test.
        RecommendConfig.getInstance().setPersonalRecommend(true);
        RecommendConfig.getInstance().setProgrammaticRecommend(true);
        server.stop();
    }

    /**
     * Waits until at least count listener calls have arrived, then returns the parameters of the
     * newest recorded /dsp/ad request; count is the number of loads made so far in the test.
     */
    private Map<String, String> sentFor(int count) throws Exception {
        await(() -> heard.calls.size() >= count);
        List<Map<String, String>> sent = server.recorded("/dsp/ad");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void adNumIsClampedAndLeftOutAtOne() throws Exception {
        // Pairs of {asked adNum, expected ad_num}: 10 is cut to 6, 3 is kept, and 1 or 0 leave
        // ad_num out of the request altogether.
        int[][] asked = {{10, 6}, {3, 3}, {1, 0}, {0, 0}};
        for (int i = 0; i < asked.length; i++) {
            DspNativeAdRequest request = new DspNativeAdRequest("native_1");
            request.adNum = asked[i][0];
            DspLoadManager.loadNativeAd(request, heard.as(DspLoadManager.NativeAdListener.class));
            Map<String, String> sent = sentFor(i + 1);
            if (asked[i][1] == 0) {
                assertFalse(sent.containsKey("ad_num"));
            } else {
                assertEquals(String.valueOf(asked[i][1]), sent.get("ad_num"));
            }
        }
        // The second captured call answers the {3, 3} load, and its list holds three ads.
        assertEquals(3, ((List<?>) heard.args.get(1)[0]).size());
    }

    @Test
    public void paramsLayerAppIdFallsBackAndUserIdIsEncoded() throws Exception {
        // Personal recommendation off must be sent as psr=0, while programmatic, still on, is sent
        // as pgr=1.
        RecommendConfig.getInstance().setPersonalRecommend(false);
        DspBannerAdRequest request = new DspBannerAdRequest("banner_1");
        // A space and an ampersand check that user_id is encoded into the query and reaches the
        // server unchanged.
        request.userId = "a b&c";
        BannerAdLoader loader = new BannerAdLoader();
        loader.setRequestParams(request, "Banner");
        loader.bannerListener = heard.as(DspLoadManager.BannerAdListener.class);
        HashMap<String, Object> extra = new HashMap<>();
        // The extra map is layered over the request: its ad_id replaces banner_1, but os is still
        // sent as android whatever the map says.
        extra.put("ad_id", "native_1");
        extra.put("os", "other");
        loader.loadAdWithParams(extra);
        Map<String, String> sent = sentFor(1);
        assertEquals("native_1", sent.get("ad_id"));
        assertEquals("android", sent.get("os"));
        assertEquals("Banner", sent.get("ad_type"));
        // The request sets no appId, so the id given to Dsp.init is sent.
        assertEquals("app_dsp", sent.get("appid"));
        assertEquals("a b&c", sent.get("user_id"));
        assertEquals("0", sent.get("psr"));
        assertEquals("1", sent.get("pgr"));

        RecommendConfig.getInstance().setPersonalRecommend(true);
        RecommendConfig.getInstance().setProgrammaticRecommend(false);
        // Once the request has its own appId, that id is sent instead of the init one, and the
        // swapped switches show as psr=1 and pgr=0.
        request.appId = "own_app";
        DspLoadManager.loadBannerAd(request, heard.as(DspLoadManager.BannerAdListener.class));
        sent = sentFor(2);
        assertEquals("own_app", sent.get("appid"));
        assertEquals("1", sent.get("psr"));
        assertEquals("0", sent.get("pgr"));
    }

    @Test
    public void httpFailureReachesLoadErrorWithItsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("DSP_SERVER_URL", server.url() + "/missing");
        DspLoadManager.loadBannerAd(new DspBannerAdRequest("banner_1"), heard.as(DspLoadManager.BannerAdListener.class));
        await(() -> !heard.calls.isEmpty());
        // The listener gets the HTTP status as the error code and "http 404" as the message.
        assertEquals("onLoadError 404 http 404", heard.calls.get(0));

        // With no context the load fails at once on the calling thread with 40002, which is why
        // the next assert does not wait.
        Dsp.context = null;
        DspLoadManager.loadBannerAd(new DspBannerAdRequest("banner_1"), heard.as(DspLoadManager.BannerAdListener.class));
        assertEquals("onLoadError 40002 no context or activity finishing", heard.calls.get(1));
    }
}
