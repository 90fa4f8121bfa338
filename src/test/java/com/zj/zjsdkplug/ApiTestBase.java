package com.zj.zjsdkplug;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garlaren.dsp.internal.adview.VideoPlayerView;
import com.garlaren.dsp.internal.config.RecommendConfig;
import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.sdk.plugin.PluginLoader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import standin.Heard;
import standin.StandIn;
import standin.StandInServer;

/**
 * Test support for the plug-in's tests: the stand-in server, an activity, the SDK started as an app
 * starts it, and a recording listener.
 */
public abstract class ApiTestBase {
    protected StandInServer server;
    protected Activity activity;
    protected final Heard heard = new Heard();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Resets the SDK's started flag and the plug-in's loaded API so that init below runs in
        // full for every test, instead of keeping what the test before it left.
        ZjSdk.initialized.set(false);
        PluginLoader.getInstance().adApi = null;
        RecommendConfig.getInstance().setPersonalRecommend(true);
        RecommendConfig.getInstance().setProgrammaticRecommend(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZjSdk.init(activity, new ZJConfig.Builder("zj_app_001").build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the close button of the video ad shown over the activity. */
    protected void closeVideo() {
        // The close button is taken as the fifth child of the player's parent, so a change to that
        // layout's child order breaks every test that closes a video.
        View player = StandIn.find(activity.getWindow().getDecorView(), VideoPlayerView.class);
        ((ViewGroup) player.getParent()).getChildAt(4).performClick();
    }
}
