/*
 * Loads a single reward video ad, adding reward details to the request and filtering models by
 * landing page before wrapping them. The request's view options and listener are stored in fields
 * first, then reward name, extra and amount go into an extra-parameter map sent through
 * loadAdWithParams, which uses the shorter fixed timeout of 3. In convertAds, null models, models
 * without landing info and type-1 landing pages on other hosts are skipped, and conversion stops
 * at the first ad that builds.
 */
package com.garlaren.dsp.internal.loader;

import android.net.Uri;
import android.text.TextUtils;

import com.garlaren.dsp.ad.DspRewardVideoAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adimpl.RewardVideoAdImpl;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ErrorReporter;
import com.garlaren.dsp.internal.util.StringCodec;
import com.garlaren.dsp.request.DspRewardVideoAdRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RewardVideoAdLoader extends AdLoader<DspRewardVideoAd> {
    public DspLoadManager.RewardVideoAdListener rewardVideoListener;

    public void loadRewardVideoAd(DspRewardVideoAdRequest adRequest, DspLoadManager.RewardVideoAdListener listener) {
        setRequestParams(adRequest, "RewardVideo");
        shakeable = adRequest.isShakeable();
        shakeRequireForce = adRequest.getShakeRequireForce();
        disableFallingView = adRequest.isDisableFallingView();
        enableSlideView = adRequest.isEnableSlideView();

        this.rewardVideoListener = listener;

        // Name and extra are URL-encoded as UTF-8 and omitted when empty or when encoding throws;
        // the amount is sent only when positive, so 0 or a negative value adds no key. Common
        // parameters merged later in requestAd can override these keys.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(adRequest.getName())) {
            try {
                params.put("reward_name", URLEncoder.encode(adRequest.getName(), "utf-8"));
            } catch (Throwable ignore) {
            }
        }

        if (!TextUtils.isEmpty(adRequest.getExtra())) {
            try {
                params.put("reward_extra", URLEncoder.encode(adRequest.getExtra(), "utf-8"));
            } catch (Throwable ignore) {
            }
        }

        if (adRequest.getAmount() > 0) {
            params.put("reward_amount", adRequest.getAmount());
        }

        loadAdWithParams(params);
    }

    public boolean shakeable;
    public int shakeRequireForce;
    public boolean disableFallingView;
    public boolean enableSlideView;

    @Override
    public void onAdLoad(List<DspRewardVideoAd> ads) {
        if (rewardVideoListener != null) rewardVideoListener.onRewardVideoAdLoad(ads.get(0));
    }

    @Override
    public void onLoadError(int code, String message) {
        if (rewardVideoListener != null) rewardVideoListener.onLoadError(code, message);
    }

    @Override
    public List<DspRewardVideoAd> convertAds(List<AdModel> model) {
        ArrayList<DspRewardVideoAd> ads = new ArrayList<>();
        for (AdModel adModel : model) {
            // Null entries and entries without landing info are dropped before any field is
            // touched.
            if (adModel == null || adModel.landingInfo == null) continue;
            // landing pages of type 1 are skipped unless their host has one of the allowed suffixes
            if (adModel.landingInfo.type == 1) {
                try {
                    // A null URL or a URL without a host throws inside this block, and the catch
                    // turns that into a skip, just as for a host outside the allowed suffixes.
                    String domain = Uri.parse(adModel.landingInfo.url).getHost();
                    if (!domain.endsWith(StringCodec.decode("Ljh6aWJlbi5jb20="))
                            && !domain.endsWith(StringCodec.decode("LmZsaWR1by5jbg==")))
                        throw new IllegalArgumentException("invalid hostname");
                } catch (Throwable t) {
                    continue;
                }
            }
            adModel.adConfig.downloadConfirm = downloadConfirm;
            adModel.adConfig.shakeable = shakeable;
            adModel.adConfig.shakeRequireForce = shakeRequireForce;
            adModel.adConfig.disableFallingView = disableFallingView;
            adModel.adConfig.enableSlideView = enableSlideView;
            try {
                ads.add(new RewardVideoAdImpl(adModel));
                // Only the first model that passes the filters and wraps successfully is returned.
                break;
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
        return ads;
    }
}
