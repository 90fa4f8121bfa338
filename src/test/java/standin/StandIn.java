package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Test support: starts the stand-in server on a free port and points the app's settings at it;
 * waits for answers that arrive on the main looper.
 */
public final class StandIn {

    public static StandInServer start() throws Exception {
        // Port 0 gives a free port.
        StandInServer server = StandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // The meta-data is changed in the package info that the app's package manager hands out,
        // so this must run before the app reads its URLs.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("DSP_SERVER_URL", server.url() + "/dsp");
        metaData.putString("ZJ_SERVER_URL", server.url() + "/zj");
        // The game URL ends in /game, so the server records its posts under paths like
        // /game/video_status.
        metaData.putString("GAME_SERVER_URL", server.url() + "/game");
        return server;
    }

    /** Runs the main looper, its clock going on, until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each turn moves the paused looper's clock 10 ms and runs what falls due. The sleep
            // lets other threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // This runs what the satisfying event posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's part: the first VideoView under root gets ready, then plays to its end. */
    public static void playToEnd(View root) throws Exception {
        prepare(root);
        complete(root);
    }

    /** The first VideoView under root gets ready to play. */
    public static void prepare(View root) throws Exception {
        // This registers a 15000 ms video with no preparation delay, so prepare() succeeds on the
        // shadow player. The player handed to the app is this new one, not the VideoView's.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("video");
        player.prepare();
        // The app must have set the listener; if it has not, this is null and the call throws.
        shadowOf(find(root, VideoView.class)).getOnPreparedListener().onPrepared(player);
    }

    /** The first VideoView under root plays to its end. */
    public static void complete(View root) {
        // The completion listener gets null as its player, so it must not use its argument.
        shadowOf(find(root, VideoView.class)).getOnCompletionListener().onCompletion(null);
    }

    /** The first view of that type in the tree, root included; null when there is none. */
    public static <T> T find(View root, Class<T> type) {
        // The search is depth-first, checking each node before its children, so the first match in
        // child order wins.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
