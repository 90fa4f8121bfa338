package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Test support: starts the stand-in server on a free port and points the app's settings at it;
 * waits for answers that arrive on the main looper.
 */
public final class StandIn {

    public static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("DSP_SERVER_URL", server.url() + "/dsp");
        metaData.putString("ZJ_SERVER_URL", server.url() + "/zj");
        metaData.putString("GAME_SERVER_URL", server.url() + "/game");
        return server;
    }

    /** Runs the main looper, its clock going on, until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
