/*
 * Shows a full-width dialog at the bottom of the screen with an ad's app details (name, version,
 * developer, update time, privacy link), taken from an AdModel, plus a close button and a confirm
 * button. The constructor builds infoText before initViews because DialogLayout gets that text
 * when it is created, and the views must exist before setConfirmText sets the button label. The
 * Callback gives the confirm label, decides whether the screen behind dims, and is told when the
 * dialog is cancelled, after which its context, views and callback references are cleared.
 */
package com.garlaren.dsp.internal.download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garlaren.dsp.R;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.view.DialogLayout;
import com.garlaren.dsp.internal.util.CommonParams;

public class AppInfoDialog extends Dialog implements View.OnClickListener {
    public DialogLayout views;
    public Context context;
    public String infoText;
    public Callback callback;

    
    public interface Callback {
        String getButtonText();

        void onDismiss();

        boolean shouldDim();
    }

    
    public AppInfoDialog(Context context, AdModel adData, String info, Callback callback) {
        super(context, R.style.IPD_FULL_SCREEN_DIALOG);
        this.context = context;
        buildInfoText(adData);
        this.callback = callback;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        initViews();

        setConfirmText(info);
    }

    public final void initViews() {
        views = new DialogLayout(context, infoText);
        setContentView(views);

        views.closeButton.setOnClickListener(this);
        views.confirmButton.setOnClickListener(this);
    }

    public final void buildInfoText(AdModel adData) {


        infoText =  "\n应用名:\t" +  adData.appInfo.appName +
                "\n应用版本:\t" + adData.appInfo.appVersion +
                "\n开发者:\t" + adData.appInfo.developer +
                "\n更新时间:\t" + adData.appInfo.updateTime +
                "\n隐私条款链接:\t" + adData.appInfo.privacyUrl;
    }


    public final void setConfirmText(String text) {
        views.confirmButton.setText(text);
    }

    @Override
    public void cancel() {
        super.cancel();
        // References are cleared after super.cancel. The callback is set to null after onDismiss,
        // so a later cancel does not notify it a second time.
        context = null;
        views = null;
        if (callback != null) {
            callback.onDismiss();
            callback = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == views.closeButton) {
            cancel();
        } else if (v == views.confirmButton) {
            if (callback != null) {
                // A confirm tap does not dismiss the dialog; it only swaps the button label for
                // the callback's current text.
                setConfirmText(callback.getButtonText());
            }
        }
    }

    @Override
    public void onStart() {
        int screenHeight = CommonParams.getInstance().getScreenHeight(context);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 30% of the screen height, so a 2000 px screen gives a 600 px dialog.
        lp.height = (int) (screenHeight * 0.3);
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.IPD_ANIM_UP;
        if (callback.shouldDim()) {
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setDimAmount(0.5f);
        }
        window.setAttributes(lp);
        // Once the dialog is shown, its window animations are set to 0, so IPD_ANIM_UP plays on
        // entry but is no longer applied to later window transitions.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    getWindow().setWindowAnimations(0);
                } catch (Throwable ignored) {

                }
            }
        });
    }
}
