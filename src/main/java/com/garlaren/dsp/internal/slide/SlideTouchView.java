/*
 * Captures touches over the guide, draws a translucent trail behind the finger and reports taps
 * and slides to one listener. Each event first reaches a GestureDetector whose only active
 * callback is single tap up; whatever it does not consume is tracked by hand. Down restarts the
 * path at the touch point, move extends it through extendTrail, and up clears it and passes the
 * down and up points to onSlide.
 */
package com.garlaren.dsp.internal.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garlaren.dsp.internal.util.DisplayUtils;

public class SlideTouchView extends ImageView {
    public final GestureDetector gestureDetector;
    /**
     * Null means taps are not consumed by the detector and releases report no slide.
     */
    public OnSlideTouchListener touchListener;
    public final Path trailPath = new Path();
    public final Paint trailPaint = new Paint();
    public float lastX;
    public float lastY;
    public float downX;
    public float downY;

    public interface OnSlideTouchListener {
        void onSingleTapUp(MotionEvent motionEvent);

        void onSlide(float startX, float startY, float endX, float endY);
    }

    public SlideTouchView(Context context) {
        super(context);
        this.trailPaint.setStrokeCap(Paint.Cap.ROUND);
        this.trailPaint.setStrokeWidth(DisplayUtils.dpToPx(context, 15.0f));
        this.trailPaint.setStyle(Paint.Style.STROKE);
        this.trailPaint.setColor(Color.parseColor("#66FFFFFF"));
        this.trailPaint.setDither(true);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Returning false lets the down event fall through to the trail setup in
                // onTouchEvent.
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Without a listener the release is not consumed and is handled as the end of a
                // slide.
                if (SlideTouchView.this.touchListener == null) {
                    return false;
                }
                SlideTouchView.this.touchListener.onSingleTapUp(motionEvent);
                return true;
            }
        });
    }

    // Smooths the trail with a quadratic curve, ignoring moves of 3px or less
    public final void extendTrail(float x, float y) {
        float dx = Math.abs(x - this.lastX);
        float dy = Math.abs(y - this.lastY);
        // Each axis is checked on its own: from (100,100) to (102,105) dy is 5, so a curve with
        // control (100,100) ends at the midpoint (101,102.5).
        if (dx > 3.0f || dy > 3.0f) {
            this.trailPath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2.0f, (y + this.lastY) / 2.0f);
            // lastX and lastY change only when a segment is added, so small steps add up until one
            // axis exceeds 3 px.
            this.lastX = x;
            this.lastY = y;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.trailPath, this.trailPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When the detector consumes a tap's up event, this return skips the trail reset and
        // onSlide, so a tap never also counts as a slide.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        int actionMasked = motionEvent.getActionMasked();
        // Actions other than down, up and move, such as cancel, are consumed without touching the
        // trail.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    return true;
                }
                extendTrail(motionEvent.getX(), motionEvent.getY());
            } else {
                this.trailPath.reset();
                invalidate();
                if (this.touchListener != null) {
                    // Reports the straight line from the down point to the release point; the
                    // smoothed path plays no part.
                    this.touchListener.onSlide(this.downX, this.downY, motionEvent.getX(), motionEvent.getY());
                }
                return true;
            }
        } else {
            this.trailPath.reset();
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.lastX = this.downX;
            this.lastY = this.downY;
            this.trailPath.moveTo(this.downX, this.downY);
        }
        invalidate();
        return true;
    }

    public void setOnSlideTouchListener(OnSlideTouchListener onSlideTouchListener) {
        this.touchListener = onSlideTouchListener;
    }
}
