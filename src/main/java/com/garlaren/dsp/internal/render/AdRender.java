package com.garlaren.dsp.internal.render;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlaren.dsp.internal.adview.NativeAdLargeView;
import com.garlaren.dsp.internal.adview.NativeAdSmallView;
import com.garlaren.dsp.internal.adview.VideoPlayerView;
import com.garlaren.dsp.internal.click.ClickInfo;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.nativead.NativeAdHelper;
import com.garlaren.dsp.internal.slide.GuideView;
import com.garlaren.dsp.internal.slide.PointerGuideView;
import com.garlaren.dsp.internal.slide.RotatePhoneGuideView;
import com.garlaren.dsp.internal.slide.ShakeGuideView;
import com.garlaren.dsp.internal.slide.SlideHintView;
import com.garlaren.dsp.internal.slide.SlideTouchView;

/**
 * What the renderers share: the show reported once when the ad's view reaches a window, and a tap
 * reported as a click whose answer the click helper carries out.
 */
public abstract class AdRender<L> {
    /** m/s², with gravity, when the request gives no force. */
    public static final float DEFAULT_SHAKE_FORCE = 15f;
    /** rad/s that count as a twist. */
    public static final float TWIST_SPEED = 3f;

    public final AdModel adData;
    /**
     * Holds the last down and up positions, which are sent with the click report.
     */
    public final ClickInfo clickInfo = new ClickInfo();
    public final NativeAdHelper clickHelper;
    public int bidPrice;
    public L listener;
    public View view;
    public boolean shown;

    public AdRender(AdModel adData) {
        this.adData = adData;
        // Null for an unknown action type; click then reports an error instead of acting.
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

    /** Reports the show to the server and the listener, the first time only. */
    public final void showOnce() {
        // The view's attach and the video's prepare can both call this; only the first one
        // reports.
        if (shown) return;
        shown = true;
        EventTracker.reportWithPrice(adData, bidPrice, "onVisible");
        onShow();
    }

    public final void trackShow(View v) {
        // Call this before v reaches a window; an attach that has already happened is not seen.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showOnce();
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
                // The view's size and screen position are recorded with the touch point, because
                // getX and getY are relative to the view.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clickInfo.setViewSize(view.getWidth(), view.getHeight());
                    clickInfo.onTouchDown(event.getX(), event.getY(), position[0], position[1]);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    clickInfo.onTouchUp(event.getX(), event.getY(), position[0], position[1]);
                }
                // Returning false lets the event go on to the click listener; true would swallow
                // it and click() would never run.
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
        // The button gets its own binding, because its own click handling would keep the tap from
        // reaching the card.
        bindClick(card.getCtaBtn());
        return card;
    }

    /**
     * Adds the guide the ad asks for at the bottom of root: the slide hint when the request enables
     * the slide view, the shake guide when it is shakeable, else the pointer, the twist (rotating
     * phone) or the rotating shake guide as the ad's data asks. A tap on the guide's clickable views,
     * a long enough slide, or the device shaken over the required force or twisted, clicks the ad.
     * Null when no guide is asked for.
     */
    public final GuideView addGuide(FrameLayout root) {
        Context context = root.getContext();
        AdModel.AdConfig config = adData.adConfig;
        GuideView guide;
        int sensorType = 0;
        // E.g. shakeRequireForce 0 gives 15 m/s². A twist replaces this with 3 rad/s.
        float threshold = config.shakeRequireForce > 0 ? config.shakeRequireForce : DEFAULT_SHAKE_FORCE;
        // The order sets the precedence: slide view, then shakeable, then the ad's interaction.
        if (config.enableSlideView) {
            SlideTouchView touchView = new SlideTouchView(context);
            // The touch view fills root and is added before the guide, so the guide draws above
            // it.
            root.addView(touchView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            guide = new SlideHintView(context, touchView, 0);
        } else if (config.shakeable) {
            guide = new ShakeGuideView(context, 1);
            sensorType = Sensor.TYPE_ACCELEROMETER;
        } else if ("shake".equals(adData.interaction)) {
            guide = new ShakeGuideView(context, 2);
            sensorType = Sensor.TYPE_ACCELEROMETER;
        } else if ("twist".equals(adData.interaction)) {
            guide = new RotatePhoneGuideView(context);
            sensorType = Sensor.TYPE_GYROSCOPE;
            threshold = TWIST_SPEED;
        } else if ("pointer".equals(adData.interaction)) {
            guide = new PointerGuideView(context);
        } else {
            return null;
        }
        for (View clickable : guide.getClickableViews()) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            });
        }
        // The guide's own margins are kept when it has any, so callers can add to bottomMargin
        // afterwards.
        FrameLayout.LayoutParams lp = guide.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) guide.getLayoutParams())
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        root.addView(guide, lp);
        guide.startAnimation();
        // Slide and pointer guides click only by touch and register no sensor.
        if (sensorType != 0) {
            clickOnMotion(guide, sensorType, threshold);
        }
        return guide;
    }

    /** While the guide is in a window, the sensor's reading over the threshold clicks the ad once. */
    public final void clickOnMotion(GuideView guide, int sensorType, final float threshold) {
        final SensorManager sensorManager = (SensorManager) guide.getContext().getSystemService(Context.SENSOR_SERVICE);
        final Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        // Without the sensor the guide still shows, but only its taps click.
        if (sensor == null) return;
        final SensorEventListener motion = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0], y = event.values[1], z = event.values[2];
                // Magnitude of the reading, e.g. (3, 4, 12) gives 13, below 15. The accelerometer
                // counts gravity, so a phone at rest reads about 9.8.
                if (Math.sqrt(x * x + y * y + z * z) > threshold) {
                    // Unregistering first makes one long shake click only once; the next attach
                    // registers again.
                    sensorManager.unregisterListener(this);
                    click();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        };
        guide.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The sensor is listened to only while the guide is in a window.
                sensorManager.registerListener(motion, sensor, SensorManager.SENSOR_DELAY_GAME);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                sensorManager.unregisterListener(motion);
            }
        });
    }

    /** The small ad card with the ad's data, on white; a tap on it or on its button clicks the ad. */
    public final NativeAdSmallView smallCard(Context context) {
        NativeAdSmallView card = new NativeAdSmallView(context);
        card.setData(adData);
        card.setBackgroundColor(Color.WHITE);
        bindClick(card);
        bindClick(card.getCtaBtn());
        return card;
    }

    /** A player of the ad's video, filling root; a tap on it clicks the ad. */
    public final VideoPlayerView videoPlayer(FrameLayout root, boolean trackProgress, VideoPlayerView.VideoPlayerListener playerListener) {
        VideoPlayerView player = new VideoPlayerView(root.getContext(), trackProgress);
        player.setListener(playerListener);
        player.setVideo(adData.videoUrl);
        bindClick(player);
        root.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return player;
    }

    /** A text button in a corner (gravity) of root. */
    public final TextView cornerButton(FrameLayout root, String text, int gravity, View.OnClickListener onClick) {
        TextView button = new TextView(root.getContext());
        button.setText(text);
        button.setPadding(24, 16, 24, 16);
        button.setOnClickListener(onClick);
        root.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public final void click() {
        // The click is reported first. The helper acts only when the server answers, using that
        // answer.
        EventTracker.reportWithCallback(adData, "EVENT_CLICK", clickInfo.getClickData(), bidPrice, new EventTracker.EventCallback<String>() {
            @Override
            public void onResult(String clickResult) {
                if (!TextUtils.isEmpty(clickResult)) {
                    // An empty answer keeps the earlier clickResult; a new one becomes the URL
                    // handleClick opens.
                    adData.action.clickResult = clickResult;
                }
                if (clickHelper != null) {
                    clickHelper.handleClick();
                } else {
                    EventTracker.reportWithMessage(adData, "EVENT_ERROR", "unknown click type [" + adData.action.type + "]");
                }
            }
        });
        // The listener hears of the click at once, before the server answers.
        onClick();
    }
}
