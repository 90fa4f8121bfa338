/*
 * Tests the JSON body RewardRequest builds for a reward check. buildGsoBody takes a GsoData and
 * writes gsoBody as a JSON string, adding the app id from SdkConfig and the uuid from DeviceInfo,
 * both set before each test. Optional fields appear only once they are set, and the version fields
 * depend on callbackVersion and on the mode given to the constructor.
 */
package com.zj.zjsdkplug.internal.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zj.zjsdkplug.internal.config.SdkConfig;
import com.zj.zjsdkplug.internal.device.DeviceInfo;
import com.zj.zjsdkplug.internal.gso.GsoData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardRequestTest {

    @Before
    public void setUp() {
        // DeviceInfo needs an application to produce the uuid the body carries.
        DeviceInfo.Holder.getInstance().init(RuntimeEnvironment.getApplication());
        SdkConfig.Holder.getInstance().appId = "app1";
    }

    @Test
    public void bodyLeavesOutUnsetOptionalFields() throws Exception {
        RewardRequest request = new RewardRequest(1);
        request.buildGsoBody(new GsoData("pos1", "u1", "", 3));
        JSONObject body = new JSONObject(request.gsoBody);
        assertEquals("pos1", body.getString("zj_adID"));
        assertEquals("u1", body.getString("user_id"));
        assertEquals("app1", body.getString("appId"));
        assertEquals(DeviceInfo.Holder.getInstance().getUuid(), body.getString("uuid"));
        // With no reward fields set and the default callbackVersion, none of these keys is
        // written.
        for (String key : new String[]{"trade_id", "reward_amount", "reward_name", "extrainfo", "version", "msel"}) {
            assertFalse(key, body.has(key));
        }

        // The same request is reused; once its fields are set and a trade id is passed, each field
        // appears under its own key.
        request.rewardAmount = 5;
        request.rewardName = "gold";
        request.extraInfo = "x";
        request.buildGsoBody(new GsoData("pos1", "u1", "t9", 3));
        body = new JSONObject(request.gsoBody);
        assertEquals("t9", body.getString("trade_id"));
        assertEquals(5, body.getInt("reward_amount"));
        assertEquals("gold", body.getString("reward_name"));
        assertEquals("x", body.getString("extrainfo"));
    }

    @Test
    public void newerCallbackVersionAddsVersionMselAndNotifyFlag() throws Exception {
        RewardRequest mode1 = new RewardRequest(1);
        // callbackVersion 2 adds version and msel; msel is the GsoData's fourth value, 7, written
        // as a string.
        mode1.callbackVersion = 2;
        mode1.buildGsoBody(new GsoData("pos1", "u1", "t", 7));
        JSONObject body = new JSONObject(mode1.gsoBody);
        assertEquals("2041704", body.getString("version"));
        assertEquals("7", body.getString("msel"));
        assertFalse(body.has("is_only_notify_self"));

        // Mode 2 at callbackVersion 2 adds is_only_notify_self as 1, which mode 1 leaves out.
        RewardRequest mode2 = new RewardRequest(2);
        mode2.callbackVersion = 2;
        mode2.buildGsoBody(new GsoData("pos1", "u1", "t", 7));
        assertEquals(1, new JSONObject(mode2.gsoBody).getInt("is_only_notify_self"));

        // At callbackVersion 1 the flag is left out even in mode 2.
        RewardRequest oldVersion = new RewardRequest(2);
        oldVersion.callbackVersion = 1;
        oldVersion.buildGsoBody(new GsoData("pos1", "u1", "t", 7));
        assertFalse(new JSONObject(oldVersion.gsoBody).has("is_only_notify_self"));
    }
}
