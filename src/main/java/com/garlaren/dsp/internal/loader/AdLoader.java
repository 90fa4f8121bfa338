/*
 * Builds an ad request parameter map from the request settings held in fields, sends it through
 * RequestExecutor, and turns the response into typed ads for subclasses. A subclass first calls
 * setRequestParams, and optionally setAdNum, then one of the three load methods, all of which
 * funnel into requestAd. On success the parsed models go to convertAds and, if that yields
 * anything, to onAdLoad. A missing context, an empty parse, an empty conversion or a request error
 * ends in onLoadError instead.
 */
package com.garlaren.dsp.internal.loader;

import android.text.TextUtils;
import android.util.Log;

import com.garlaren.dsp.Dsp;
import com.garlaren.dsp.internal.config.RecommendConfig;
import com.garlaren.dsp.internal.error.AdError;
import com.garlaren.dsp.internal.http.HttpRequest;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.model.AdResponseParser;
import com.garlaren.dsp.internal.net.RequestExecutor;
import com.garlaren.dsp.internal.util.CommonParams;
import com.garlaren.dsp.request.DspAdRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public abstract class AdLoader<T> {
    public String posId;
    public String adType;
    public String appId;
    public String userId;

    public boolean downloadConfirm;

    /**
     * Number of ads asked for; it stays 1 unless setAdNum is called, and only values above 1 are
     * sent as ad_num.
     */
    public int adNum = 1;

    public void setRequestParams(DspAdRequest adRequest, String adType) {
        this.adType = adType;
        this.appId = adRequest.getAppId();
        this.posId = adRequest.getPosId();
        this.userId = adRequest.getUserId();
        this.downloadConfirm = adRequest.isDownloadConfirm();
    }

    /**
     * Fixed timeout of 5 with no extra parameters.
     */
    public void loadAd() {
        requestAd(null, 5);
    }

    /**
     * The extra-parameter path uses a shorter fixed timeout of 3.
     */
    public void loadAdWithParams(HashMap<String, Object> extraParams) {
        requestAd(extraParams, 3);
    }

    public void loadAdWithTimeout(int timeout) {
        requestAd(null, timeout);
    }

    public void requestAd(HashMap<String, Object> extraParams, int timeout) {
        // Without a context nothing is sent and the failure is reported synchronously through
        // onLoadError.
        if (Dsp.getContext() == null) {
            AdError error = AdError.noContext();
            onLoadError(error.code, error.message);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_id", posId);
        params.put("ad_type", adType);

        // An empty per-request appId falls back to the value from Dsp.getAppId().
        params.put("appid", TextUtils.isEmpty(appId) ? Dsp.getAppId() : appId);
        if (adNum > 1) {
            params.put("ad_num", adNum);
        }

        // userId is URL-encoded as UTF-8; if encoding throws, user_id is simply omitted.
        if (!TextUtils.isEmpty(userId)) {
            try {
                params.put("user_id", URLEncoder.encode(userId, "utf-8"));
            } catch (Throwable ignore) {
            }
        }
        params.put("psr", RecommendConfig.getInstance().getPersonalRecommend() ? 1 : 0);
        params.put("pgr", RecommendConfig.getInstance().getProgrammaticRecommend() ? 1 : 0);

        // Order matters: extraParams can override any key set above, and the common parameters
        // merged next override both when keys collide.
        if (extraParams != null) params.putAll(extraParams);

        params.putAll(CommonParams.getInstance().getParams());

        // 开始请求
        RequestExecutor.execute(new HttpRequest(params, timeout, new RequestExecutor.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // The parser receives the loader's own appId field, not the fallback value sent in
                // the request, so it may be null or empty here.
                List<AdModel> model = AdResponseParser.parse(response, appId, posId, adType);
                // An empty parse and a conversion that drops every model both fall through to the
                // same default error.
                if (model.size() > 0) {
                    List<T> list = convertAds(model);
                    if (list.size() > 0) {
                        onAdLoad(list);
                        return;
                    }
                }
                AdError adError = AdError.defaultError();
                onLoadError(adError.code, adError.message);
            }

            @Override
            public void onError(int code, String message, Throwable t) {
                // The error is reported before the optional debug log of the throwable.
                onLoadError(code, message);
                if (Dsp.isDebugLogEnable()) {
                    Log.d("IPDDsp", " req error", t);
                }
            }
        }));
    }

    public abstract void onLoadError(int code, String message);

    public abstract void onAdLoad(List<T> ads);

    public abstract List<T> convertAds(List<AdModel> model);

    /**
     * Clamps to the range 1..6: for example 10 becomes 6, 0 or -3 become 1, and 4 stays 4.
     */
    public void setAdNum(int adNum) {
        this.adNum = adNum;
        this.adNum = Math.min(6, adNum);
        this.adNum = Math.max(1, this.adNum);
    }
}
