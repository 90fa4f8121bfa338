package org.cocos2dx.javascript.ad_csj;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

public class TTJuLiang {
    private static final String TAG = TTJuLiang.class.getSimpleName();

    public static void init() {

        // An empty ID skips all AppLog setup, so nothing below runs and no events are reported.
        if (AppActivity.JuLiangID.equals("")) {
            Log.e(TAG, "TTJuLiang init mJuLiangID is null");
            return;
        }

        // Config takes the ID and a channel name; every setter must run before AppLog.init reads
        // the config.
        final InitConfig config = new InitConfig(AppActivity.JuLiangID, "穿山甲");
        config.setUriConfig(0);
        config.setImeiEnable(false);//关闭应用app_log中的imei收集
        config.setAutoTrackEnabled(true);//是否进行点击、浏览等行为自动埋点数据的收集
        config.setLogEnable(true);//是否在Logcat中输出Debug日志
        config.setMacEnable(true);//是否采集Mac地址
        config.setAndroidIdEnabled(true);//是否采集AndroidID
        config.setIccIdEnabled(true);//是否采集IccId
        config.setSerialNumberEnable(true); //是否采集系统序列号
        config.setGaidEnabled(true); //是否采集系统GAID, GAID 是Google Play服务提供的广告标识符。
        config.setOperatorInfoEnabled(true); //是否采集当前运营商名称
        config.setEnablePlay(true);

        // Set before init so the setting is in place when the first event is sent.
        AppLog.setEncryptAndCompress(false); //关闭加密和压缩
        AppLog.init(AppActivity.gActivity, config);
        // start comes after init; the events below are only reported once logging has started.
        AppLog.start();

        // The test event and the fixed register and purchase below are for checking the
        // integration, so they are sent only in debug mode.
        if (!AppActivity.debugModel) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("origin_event", "test");
            AppLog.onEventV3("game_addiction", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GameReportHelper.onEventRegister("wechat", true);
        GameReportHelper.onEventPurchase("gift", "flower", "008", 1, "wechat", "¥", true, 1);
    }
}
