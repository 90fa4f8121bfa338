package com.garlaren.dsp.internal.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.garlaren.dsp.internal.adview.NativeAdLargeView;
import com.garlaren.dsp.internal.click.ClickInfo;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.nativead.NativeAdHelper;

/**
 * What the renderers share: the show reported once when the ad's view reaches a window, and a tap
 * reported as a click whose answer the click helper carries out.
 */
public abstract class AdRender<L> {
    public final AdModel adData;
    public final ClickInfo clickInfo = new ClickInfo();
    public final NativeAdHelper clickHelper;
    public int bidPrice;
    public L listener;
    public View view;
    public boolean shown;

    public AdRender(AdModel adData) {
        this.adData = adData;
        this.clickHelper = NativeAdHelper.create(adData);
    }

    public abstract void build(Context context);

    /** Tells the listener the ad was shown. */
    public abstract void onShow();

    /** Tells the listener the ad was clicked. */
    public abstract void onClick();

    public void setBidPrice(int bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setInteractionListener(L listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public final void trackShow(View v) {
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                EventTracker.reportWithPrice(adData, bidPrice, "onVisible");
                onShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public final void bindClick(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int[] position = new int[2];
                view.getLocationOnScreen(position);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clickInfo.setViewSize(view.getWidth(), view.getHeight());
                    clickInfo.onTouchDown(event.getX(), event.getY(), position[0], position[1]);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    clickInfo.onTouchUp(event.getX(), event.getY(), position[0], position[1]);
                }
                return false;
            }
        });
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click();
            }
        });
    }

    /** The large ad card with the ad's data; a tap on it or on its button clicks the ad. */
    public final NativeAdLargeView largeCard(Context context) {
        NativeAdLargeView card = new NativeAdLargeView(context);
        card.setData(adData);
        bindClick(card);
        bindClick(card.getCtaBtn());
        return card;
    }

    public final void click() {
        EventTracker.reportWithCallback(adData, "EVENT_CLICK", clickInfo.getClickData(), bidPrice, new EventTracker.EventCallback<String>() {
            @Override
            public void onResult(String clickResult) {
                if (!TextUtils.isEmpty(clickResult)) {
                    adData.action.clickResult = clickResult;
                }
                if (clickHelper != null) {
                    clickHelper.handleClick();
                } else {
                    EventTracker.reportWithMessage(adData, "EVENT_ERROR", "unknown click type [" + adData.action.type + "]");
                }
            }
        });
        onClick();
    }
}
