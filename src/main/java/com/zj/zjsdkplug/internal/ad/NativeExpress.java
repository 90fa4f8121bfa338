/*
 * Loads native express ads and gives the listener the views the platform renders for them. loadAd
 * stores the requested size before it sends the request, because onNativeExpressAdLoad reads that
 * size when the platform answers. The same object listens to the load and to every loaded ad's
 * interactions, so show, click and render-failure events from any ad in a batch reach one
 * listener.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garlaren.dsp.ad.DspNativeExpressAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.request.DspNativeExpressAdRequest;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.api.i.INativeExpress;

import java.util.ArrayList;
import java.util.List;

/**
 * Native express ads over the platform's: the listener gets their views, sized when a size is given.
 */
public class NativeExpress implements INativeExpress, DspLoadManager.NativeExpressAdListener, DspNativeExpressAd.InteractionListener {
    public final Activity activity;
    public final String posId;
    public final ZjNativeExpressAdListener listener;
    public ZjSize size;

    public NativeExpress(Activity activity, String posId, ZjNativeExpressAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void loadAd(int count, ZjSize size, boolean volumeOn) {
        // Kept in a field so the load callback can apply it; if a second loadAd runs before the
        // first answer arrives, that answer uses the newer size.
        this.size = size;
        DspNativeExpressAdRequest request = new DspNativeExpressAdRequest(posId);
        request.adNum = count;
        DspLoadManager.loadNativeExpressAd(request, this);
    }

    @Override
    public void onNativeExpressAdLoad(List<DspNativeExpressAd> ads) {
        List<View> views = new ArrayList<>();
        for (DspNativeExpressAd ad : ads) {
            // Every ad in the batch reports to this object, so the listener cannot tell which ad a
            // show or click came from.
            ad.setInteractionListener(this);
            View view = ad.getNativeExpressView(activity);
            // Ads that give no view are skipped, so the list can be shorter than ads; for example,
            // three ads with one null view give a list of two views.
            if (view == null) continue;
            if (size != null) {
                // The ZjSize width and height go straight into the layout params; with no size,
                // the platform's own layout params are kept.
                view.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
            }
            views.add(view);
        }
        listener.onZjAdLoaded(views);
    }

    @Override
    public void onLoadError(int code, String message) {
        listener.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdShow() {
        listener.onZjAdShow();
    }

    @Override
    public void onNativeExpressAdClick() {
        listener.onZjAdClick();
    }

    @Override
    public void onNativeExpressAdRenderFail(int code, String message) {
        // A render failure after loading reaches onZjAdError in the same way as a load failure.
        listener.onZjAdError(new ZjAdError(code, message));
    }
}
