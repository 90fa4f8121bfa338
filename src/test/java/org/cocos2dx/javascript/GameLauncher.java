package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.await;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.StandIn;
import standin.StandInServer;

/**
 * The game's start: the stand-in server on the manifest's port, AppActivity under Robolectric (the
 * host), then the script's calls for the networks named in -Dnetworks (csj, ylh, ks, zjsdk, or
 * single for the single-network call). Robolectric plays the device's part: a video plays to its
 * end, and the ad SDK stand-ins report the ecpms set here. It prints what the script receives, the
 * ecpm, the status posts and the analytics events.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void run() throws Exception {
        // Port 18080 is fixed and the meta-data is left as it is, unlike StandIn.start(). The
        // server only hears the app if the manifest's URLs name this port.
        StandInServer server = StandInServer.start(18080);
        try {
            // These are set before the activity is built, so even the first load reports them. CSJ
            // takes its ecpm as a string, GDT and KS as ints.
            TTAdSdk.ecpm = "120.5";
            GDTAdSdk.ecpm = 300;
            KsAdSDK.ecpm = 250;
            AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            // The default runs every network, in this order, when -Dnetworks is absent. The split
            // does no trimming, so "csj, ylh" passes " ylh" as it stands.
            for (String network : System.getProperty("networks", "single,csj,ylh,ks,zjsdk").split(",")) {
                // A new evaluated script after this count is the answer for this network.
                final int before = Cocos2dxJavascriptJavaBridge.evaluated.size();
                System.out.println("script calls the " + network + " video");
                if (network.equals("single")) {
                    AppActivity.showRewardVideo();
                } else {
                    AppActivity.showRewardVideoByType(network);
                }
                final View decor = activity.getWindow().getDecorView();
                // Either the script already has its answer, or the app has put up its own
                // VideoView, which needs the device's part below.
                await(() -> Cocos2dxJavascriptJavaBridge.evaluated.size() > before || StandIn.find(decor, VideoView.class) != null);
                if (StandIn.find(decor, VideoView.class) != null) {
                    StandIn.playToEnd(decor);
                    // The answer arrives on completion, before the close. The close button must
                    // stay the fifth child of the video's parent, or the click below hits another
                    // view.
                    await(() -> Cocos2dxJavascriptJavaBridge.evaluated.size() > before);
                    // the video ad's close button
                    ((ViewGroup) StandIn.find(decor, VideoView.class).getParent()).getChildAt(4).performClick();
                }
                // The sleep gives other threads time to post to the main looper. idle() then runs
                // what they posted before the ecpm is read.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("script reads the ecpm: " + AppActivity.getEcpm());
            }
            // Posts from all networks are recorded together and printed after the loop.
            for (Map<String, String> post : server.recorded("/game/video_status")) {
                System.out.println("game server status post: " + post);
            }
            for (String event : AppLog.events) {
                System.out.println("analytics event: " + event);
            }
        } finally {
            // This stops the server even when a wait times out, so port 18080 is free for the next
            // run.
            server.stop();
        }
    }
}
