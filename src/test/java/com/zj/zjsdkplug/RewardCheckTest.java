/*
 * Checks how a reward video reports a failed server reward check. rewardError loads the ad, shows
 * it, plays it to the end, waits for onZjAdError, closes the video and returns the error. One test
 * asks for an amount the server refuses; the other points the SDK at a port with nothing
 * listening.
 */
package com.zj.zjsdkplug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.await;
import static standin.StandIn.playToEnd;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RewardCheckTest extends ApiTestBase {

    private ZjAdError rewardError(ZjRewardVideoAd ad) throws Exception {
        ad.loadAd();
        await(() -> heard.names().contains("onZjAdLoaded"));
        ad.showAD();
        playToEnd(activity.getWindow().getDecorView());
        await(() -> heard.names().contains("onZjAdError"));
        // The exact list also proves that no reward callback came before the error.
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdError"), heard.names());
        closeVideo();
        return (ZjAdError) heard.argsOf("onZjAdError")[0];
    }

    @Test
    public void serverRefusesTheReward() throws Exception {
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, "reward_1", heard.as(ZjRewardVideoAdListener.class));
        // 5000 is over the 1000 limit named in the expected message.
        ad.setRewardAmount(5000);
        ZjAdError error = rewardError(ad);
        assertEquals(999301, error.getErrorCode());
        assertEquals("reward refused: amount over 1000", error.getErrorMsg());
    }

    @Test
    public void serverCannotBeReached() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port; closing the socket at the end of the try leaves
        // nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Reward checks are sent to the closed port through the app's manifest metadata.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("ZJ_SERVER_URL", "http://127.0.0.1:" + closedPort + "/zj");
        ZjAdError error = rewardError(new ZjRewardVideoAd(activity, "reward_1", heard.as(ZjRewardVideoAdListener.class)));
        assertEquals(999302, error.getErrorCode());
        assertEquals(true, error.getErrorMsg().startsWith("reward check failed: java.net.ConnectException"));
    }
}
