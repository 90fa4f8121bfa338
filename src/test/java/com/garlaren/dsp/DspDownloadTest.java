/*
 * Follows app-download ads under Robolectric from click to install. A native ad for an app is
 * loaded, bound and clicked, and the tests check that the package lands in the ipd_dsp_dl cache
 * folder, is installed through an ACTION_VIEW intent, and that click and download events are
 * reported. They also cover the confirmation dialog, a file name that would leave the folder, a
 * server error, and how DownloadManager shares one task per URL and drops it.
 */
package com.garlaren.dsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.await;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.garlaren.dsp.ad.DspNativeAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adimpl.NativeAdImpl;
import com.garlaren.dsp.internal.download.AppInfoDialog;
import com.garlaren.dsp.internal.download.DownloadManager;
import com.garlaren.dsp.internal.download.DownloadTask;
import com.garlaren.dsp.internal.util.ActivityTracker;
import com.garlaren.dsp.request.DspNativeAdRequest;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import standin.Heard;

@RunWith(RobolectricTestRunner.class)
public class DspDownloadTest extends DspTestBase {

    /**
     * Finished packages are expected in this folder under the app's cache dir.
     */
    private final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ipd_dsp_dl");

    @Before
    public void clearTasks() throws Exception {
        // The manager is a shared singleton, so tasks left by an earlier test are cleared first.
        DownloadManager.Holder.getInstance().getTaskMap().clear();
        // Each test has its own cache dir here, while FileProvider keeps the first one it saw
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Android creates OkDownload's provider from the merged manifest; each test has its own app
        Field okDownload = OkDownload.class.getDeclaredField("singleton");
        okDownload.setAccessible(true);
        // With the singleton cleared, OkDownload is built again from its provider, which is set up
        // here for this test's application.
        okDownload.set(null, null);
        Robolectric.setupContentProvider(OkDownloadProvider.class);
    }

    private NativeAdImpl loadApp(String posId, boolean confirm) throws Exception {
        DspNativeAdRequest request = new DspNativeAdRequest(posId);
        // downloadConfirm chooses whether a click first shows the app's details dialog or starts
        // the download at once.
        request.downloadConfirm = confirm;
        DspLoadManager.loadNativeAd(request, loaded.as(DspLoadManager.NativeAdListener.class));
        return (NativeAdImpl) loadedAd("onNativeAdLoad");
    }

    /** Binds the ad to a container in the activity and clicks its button. */
    private void click(DspNativeAd ad) throws Exception {
        ad.setInteractionListener(heard.as(DspNativeAd.InteractionListener.class));
        FrameLayout container = new FrameLayout(activity);
        Button button = new Button(activity);
        container.addView(button);
        // Only the button is a click view here, and clicking it starts the ad's action.
        ad.bindAdView(container, Collections.singletonList((View) button));
        activity.setContentView(container);
        button.performClick();
    }

    private void assertInstalled() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent has the APK MIME type and points at star_farm.apk.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getDataString().endsWith("/star_farm.apk"));
        // The finished file exists under its final name, and no .tmp file is left beside it.
        assertTrue(new File(dir, "star_farm.apk").exists());
        assertFalse(new File(dir, "star_farm.apk.tmp").exists());
        // Click, download start and download success must all be reported for creative a1.
        await(() -> events("a1").containsAll(Arrays.asList("EVENT_CLICK", "EVENT_DOWNLOAD_START", "EVENT_DOWNLOAD_SUCCESS")));
    }

    @Test
    public void appAdClickedWithoutConfirmDownloadsAndInstalls() throws Exception {
        click(loadApp("app_native_1", false));
        assertInstalled();
    }

    @Test
    public void appAdWithConfirmShowsTheAppFirst() throws Exception {
        // started from the activity once it is up, as the README's example does
        ActivityTracker.getInstance().onActivityDestroyed(activity);
        Dsp.init(activity, "app_dsp");
        click(loadApp("app_native_1", true));
        await(() -> ShadowDialog.getLatestDialog() instanceof AppInfoDialog);
        AppInfoDialog dialog = (AppInfoDialog) ShadowDialog.getLatestDialog();
        String info = dialog.views.infoView.getText().toString();
        // Each of these parts must appear in the dialog's info text, including a privacy link on
        // the server.
        for (String part : new String[]{"Star Farm", "2.1.0", "Farm Studio", "2026-11-30", server.url() + "/dsp/landing/privacy"}) {
            assertTrue(info, info.contains(part));
        }
        assertEquals("下载", dialog.views.confirmButton.getText().toString());
        assertTrue(heard.has("onDownloadConfirmDialogShow"));

        // Confirming starts the download: the button's label changes at once, and changes again
        // once the install intent has been sent.
        dialog.views.confirmButton.performClick();
        assertEquals("暂停", dialog.views.confirmButton.getText().toString());
        assertInstalled();
        assertEquals("安装", dialog.views.confirmButton.getText().toString());

        // Closing dismisses the dialog, and the dismissal is reported to the listener.
        dialog.views.closeButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(heard.has("onDownloadConfirmDialogDismiss"));
    }

    @Test
    public void fileNameLeavingTheDirOrServerErrorFails() throws Exception {
        // The data of app_native_bad names ../../escape.apk; the task refuses it synchronously
        // before downloading, nothing is written two folders up, and the task stays idle.
        DownloadTask task = DownloadManager.getOrCreateTask(loadApp("app_native_bad", false).adData);
        Heard callbacks = new Heard();
        task.setListener(callbacks.as(DownloadTask.DownloadCallback.class));
        task.download();
        assertEquals(Arrays.asList("onFailure invalid file name: ../../escape.apk"), callbacks.calls);
        assertFalse(new File(dir.getParentFile().getParentFile(), "escape.apk").exists());
        assertTrue(task.isIdle());

        // The earlier load's calls are cleared before the next ad is loaded.
        loaded.clear();
        task = DownloadManager.getOrCreateTask(loadApp("app_native_missing", false).adData);
        task.setListener(callbacks.as(DownloadTask.DownloadCallback.class));
        task.download();
        // This failure arrives asynchronously: the server answers 404, the message carries the
        // code, EVENT_PAGE_OPEN_FAIL is reported for a3 and no file is left behind.
        await(() -> callbacks.calls.size() == 2);
        assertTrue(callbacks.calls.get(1), callbacks.calls.get(1).startsWith("onFailure") && callbacks.calls.get(1).contains(" 404 "));
        await(() -> events("a3").contains("EVENT_PAGE_OPEN_FAIL"));
        assertFalse(new File(dir, "missing.apk").exists());
    }

    @Test
    public void managerKeepsOneTaskPerUrlAndDropsItOnReleaseWhenIdle() throws Exception {
        NativeAdImpl ad = loadApp("app_native_1", false);
        DownloadTask task = DownloadManager.getOrCreateTask(ad.adData);
        assertSame(task, DownloadManager.getOrCreateTask(ad.adData));
        // While downloading is set, release keeps the task and the same instance comes back; once
        // idle, release drops it and a new task is created for the URL.
        task.downloading = true;
        task.release();
        assertSame(task, DownloadManager.getOrCreateTask(ad.adData));
        task.downloading = false;
        task.release();
        assertNotSame(task, DownloadManager.getOrCreateTask(ad.adData));
    }
}
