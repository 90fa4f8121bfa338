/*
 * Checks the SDK's start-up rules under Robolectric. Initialising from a secondary process fails
 * and leaves the SDK uninitialised. A stored plugin record newer than the bundled one, with no
 * file behind it, is reset to the bundled plugin. The manifest-driven initializer skips init when
 * the app id meta-data is missing. setUp clears ZjSdk.initialized and the loader's adApi, and
 * tearDown clears any process name a test set, so state does not carry from one test to the next.
 */
package com.zj.zjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zj.zjsdk.sdk.build.BuildInfo;
import com.zj.zjsdk.sdk.plugin.PluginLoader;
import com.zj.zjsdk.sdk.util.PrefsHelper;
import com.zj.zjsdk.sdk.util.SdkInitializer;
import com.zj.zjsdk.sdk.utils.ProcessUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZjSdkInitTest {

    private Application app;
    /**
     * Holds "success" or "<code> <message>" for each listener callback, in call order.
     */
    private final List<String> heard = new ArrayList<>();

    private final ZjSdk.ZjSdkInitListener listener = new ZjSdk.ZjSdkInitListener() {
        @Override
        public void initSuccess() {
            heard.add("success");
        }

        @Override
        public void initFail(int errCode, String errMsg) {
            heard.add(errCode + " " + errMsg);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ZjSdk.initialized.set(false);
        PluginLoader.getInstance().adApi = null;
    }

    @After
    public void tearDown() {
        ProcessUtils.setCurrentProcessName(null);
    }

    @Test
    public void initInAnotherProcessFailsAndStaysRetryable() {
        // The package name plus ":push" names a secondary process; init then fails with code
        // 999001 and initialized stays false.
        ZjSdk.setCurrProcessName(app.getPackageName() + ":push");
        ZjSdk.init(app, new ZJConfig.Builder("app1").build(), listener);

        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("999001 ") && heard.get(0).contains("ignore init on process"));
        assertFalse(ZjSdk.initialized.get());

        // The name set through ZjSdk is cleared through ProcessUtils, and the same init call now
        // succeeds, so a failed attempt leaves init retryable.
        ProcessUtils.setCurrentProcessName(null);
        ZjSdk.init(app, new ZJConfig.Builder("app1").build(), listener);
        assertEquals("success", heard.get(1));
        assertTrue(ZjSdk.initialized.get());
    }

    @Test
    public void newerStoredPluginWithoutFileResetsToSdkPlugin() {
        PrefsHelper prefs = PrefsHelper.getInstance(app);
        // The stored version is one above the bundled VERSION_CODE (for example 13 against a
        // bundled 12), and newer.jar has no file behind it.
        prefs.putInt("plug_ver", BuildInfo.VERSION_CODE + 1);
        prefs.putString("plug_name", "newer.jar");

        new PluginLoader().initPlugin(app);

        // initPlugin has written back the bundled version and the bundled file name.
        assertEquals(BuildInfo.VERSION_CODE, prefs.getInt("plug_ver", 0));
        assertEquals(BuildInfo.PLUGIN_FILE_NAME, prefs.getString("plug_name", null));
    }

    @Test
    public void initializerWithoutAppIdCallsBackWithoutInit() {
        // Removes ZJ_APP_ID from the shadow package's application meta-data, so the initializer
        // finds no app id.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("ZJ_APP_ID");
        final boolean[] called = {false};
        SdkInitializer.init(app, new SdkInitializer.InitCallback() {
            @Override
            public void callback() {
                called[0] = true;
            }
        });
        // The callback still runs before init returns, yet neither the SDK nor the plugin's adApi
        // was initialised.
        assertTrue(called[0]);
        assertFalse(ZjSdk.initialized.get());
        assertEquals(null, PluginLoader.getInstance().adApi);
    }
}
