/*
 * Builds the reward-verification payload for an ad. buildGsoBody turns ad data from GsoData plus
 * this request's reward fields into a JSON string stored in gsoBody, and getParams supplies user
 * id and extra info as plain parameters. Set rewardAmount, rewardName, extraInfo and
 * callbackVersion before calling buildGsoBody, since it reads them at call time.
 */
package com.zj.zjsdkplug.internal.reward;

import com.zj.zjsdk.sdk.build.BuildInfo;
import com.zj.zjsdkplug.internal.config.SdkConfig;
import com.zj.zjsdkplug.internal.device.DeviceInfo;
import com.zj.zjsdkplug.internal.gso.GsoData;
import com.zj.zjsdkplug.internal.util.Logger;
import com.zj.zjsdkplug.internal.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardRequest extends BaseRequest {
    /**
     * A value of 2 adds is_only_notify_self to the body, but only when callbackVersion is above 1.
     */
    public final int notifyMode;
    public boolean verified;
    public int callbackVersion;
    public String gsoBody;
    /**
     * Sent as user_id by getParams unless replaced.
     */
    public String userId = "def";
    public String rewardName = "";
    public int rewardAmount = 0;
    public String extraInfo = "";

    public void buildGsoBody(GsoData gsoData) {
        JSONObject body = new JSONObject();
        try {
            body.put("zj_adID", gsoData.adId);
            body.put("user_id", gsoData.userId);
            body.put("appId", SdkConfig.Holder.getInstance().getAppId());
            if (StringUtils.isNotEmpty(gsoData.tradeId)) {
                body.put("trade_id", gsoData.tradeId);
            }
            // Zero or negative amounts leave reward_amount out of the body.
            if (rewardAmount > 0) {
                body.put("reward_amount", rewardAmount);
            }
            if (StringUtils.isNotEmpty(rewardName)) {
                body.put("reward_name", rewardName);
            }
            if (StringUtils.isNotEmpty(extraInfo)) {
                body.put("extrainfo", extraInfo);
            }
            body.put("uuid", DeviceInfo.Holder.getInstance().getUuid());
            // Newer callback versions also carry the SDK version and selection info
            if (callbackVersion > 1) {
                body.put("version", String.valueOf(BuildInfo.VERSION_CODE));
                body.put("msel", String.valueOf(gsoData.msel));
                // For example, callbackVersion 2 with notifyMode 2 adds is_only_notify_self=1,
                // while callbackVersion 1 never adds it.
                if (notifyMode == 2) {
                    body.put("is_only_notify_self", 1);
                }
            }
        } catch (JSONException exception) {
            Logger.error("GSO", exception);
        }
        // Runs even after a JSONException, so gsoBody keeps whatever keys were added before the
        // failure.
        gsoBody = body.toString();
    }

    public RewardRequest(int notifyMode) {
        this.notifyMode = notifyMode;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("extra", extraInfo);
        return params;
    }
}
