/*
 * Draws an animated swipe hint: a track bitmap revealed from one edge with a hand riding its
 * moving edge, then a fade-out. A repeating ValueAnimator feeds progress from 0 to 11; its
 * listener stores progress, calls updateHand to move one edge of trackRect and reposition
 * handRect, then invalidates. draw reads progress, trackRect and handRect to composite the track
 * with hand-shaped holes in an offscreen layer and paint the hand above it.
 */
package com.garlaren.dsp.internal.slide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;

import com.garlaren.dsp.R;
import com.garlaren.dsp.internal.util.DisplayUtils;

public class SlideHandDrawable extends AnimationDrawable {

    // 0: slide up, 1: slide left, 2: slide right
    public final int direction;
    public int trackWidth, trackHeight;

    public final int handWidth, handHeight;
    /**
     * handBitmap is drawn twice per frame, once as a cutout and once as the visible hand; the four
     * corner variants serve only as extra cutouts for directions 0 and 1.
     */
    public final Bitmap handBitmap, handLtBitmap, handLbBitmap, handRtBitmap, handRbBitmap;

    public float offsetX, offsetY;

    /**
     * Both rects are mutated in place on every animation tick with progress under 6 and are read
     * by draw.
     */
    public final RectF handRect;
    public final RectF trackRect;
    public final Paint handPaint, overlayPaint;
    public Bitmap backgroundBitmap;

    public final int spacing;
    public final Paint bodyPaint;

    public final PorterDuffXfermode xfermode;

    public final ValueAnimator animator;

    public float progress;

    public SlideHandDrawable(Context context, int direction) {
        this.direction = direction;
        this.handWidth = (int) DisplayUtils.dpToPx(context, 51);
        this.handHeight = (int) DisplayUtils.dpToPx(context, 61);
        this.handBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ipd_ic_slide_hand);
        this.handLtBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ipd_ic_slide_hand_lt);
        this.handLbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ipd_ic_slide_hand_lb);
        this.handRtBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ipd_ic_slide_hand_rt);
        this.handRbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ipd_ic_slide_hand_rb);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ipd_ic_slide_bg);
        Matrix matrix;
        // The source art is vertical; left rotates it 270 degrees and right 90 degrees so it lies
        // along the horizontal track, and createBitmap swaps width and height.
        switch (direction) {
            case 0:
                backgroundBitmap = bitmap;
                break;
            case 1:
                matrix = new Matrix();
                matrix.postRotate(270f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                backgroundBitmap = bitmap;
                break;
            case 2:
                matrix = new Matrix();
                matrix.postRotate(90f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                backgroundBitmap = bitmap;
                break;
        }

        this.spacing = (int) DisplayUtils.dpToPx(context, 10);

        this.bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        switch (direction) {
            case 0: {
                this.trackHeight = (int) DisplayUtils.dpToPx(context, 168);
                this.trackWidth = (int) DisplayUtils.dpToPx(context, 60);
                // Example with trackWidth 120 px and handHeight 122 px: offsetX is 9.6 and offsetY
                // -26.84, so the hand sits just inside the track and pokes above its moving edge.
                this.offsetX = this.trackWidth * 0.08f;
                this.offsetY = -this.handHeight * 0.22f;
                break;
            }
            case 1: {
                this.trackHeight = (int) DisplayUtils.dpToPx(context, 60);
                this.trackWidth = (int) DisplayUtils.dpToPx(context, 168);
                this.offsetX = -this.handWidth * 0.2f;
                this.offsetY = this.trackHeight * 0.09f;
                break;
            }
            case 2: {
                this.trackHeight = (int) DisplayUtils.dpToPx(context, 60);
                this.trackWidth = (int) DisplayUtils.dpToPx(context, 168);
                this.offsetX = -this.handWidth * 0.5f;
                this.offsetY = this.trackHeight * 0.09f;
                break;
            }
        }

        this.trackRect = new RectF(0, 0, trackWidth, trackHeight);
        this.handPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.overlayPaint.setDither(true);
        this.handRect = new RectF(trackRect.right - handWidth, 0, trackRect.right, handHeight);

        // DST_OUT clears the layer wherever the source has alpha, so hand images drawn with it
        // punch holes in the track.
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        // Keyframes 0, 6 and 11 are spaced evenly over the 1100 ms cycle, so about the first half
        // moves the hand and the second half fades out.
        this.animator = ValueAnimator.ofFloat(0, 6, 11);
        this.animator.setDuration(1100);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = (float) valueAnimator.getAnimatedValue();
                updateHand(progress);
                invalidateSelf();
            }
        });
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    // The hand only moves during the first 6 units; the rest of the cycle fades out
    public final void updateHand(float progress) {
        if (progress < 6) {
            progress /= 6f;
        } else {
            return;
        }
        switch (direction) {
            case 0: {
                // The top edge rises from the bottom: with trackHeight 336 and progress 0.5, top
                // is 168, exposing the lower half, and the hand follows that edge.
                trackRect.top = trackHeight * (1f - progress);
                handRect.offsetTo(trackRect.left + offsetX, trackRect.top + offsetY);
                break;
            }
            case 1: {
                trackRect.left = trackWidth * (1f - progress);
                handRect.offsetTo(trackRect.left + offsetX, trackRect.top + offsetY);
                break;
            }
            case 2: {
                // The right edge grows from 0, and the hand is placed at it shifted left by half
                // its width.
                trackRect.right = trackWidth * progress;
                handRect.offsetTo(trackRect.right + offsetX, trackRect.top + offsetY);
                break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (trackRect == null) return;

        canvas.save();
        // Centers the track in the intrinsic box, splitting the extra hand width and the extra
        // hand height plus spacing evenly, with integer division.
        canvas.translate((getIntrinsicWidth() - trackWidth) / 2, (getIntrinsicHeight() - trackHeight) / 2);

        // While moving, the track fades in (progress 3 gives alpha 127) and the hand stays opaque;
        // afterwards both fade out, so progress 8.5 gives 255*(1-0.5) = 127.
        if (progress <= 6) {
            bodyPaint.setAlpha((int) (255 * progress / 6f));
            overlayPaint.setAlpha(255);
        } else {
            int alpha = (int) (255 * (1 - (progress - 6) / 5f));
            bodyPaint.setAlpha(alpha);
            overlayPaint.setAlpha(alpha);
        }

        int layerId = canvas.save();

        // bodyPaint acts both when the layer is composited back and when the track is drawn into
        // it, so both alphas apply to the track.
        int id = canvas.saveLayer(trackRect, bodyPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(backgroundBitmap, null, trackRect, bodyPaint);

        handPaint.setXfermode(xfermode);
        switch (direction) {
            case 0: {
                canvas.drawBitmap(handRtBitmap, null, handRect, handPaint);
                canvas.drawBitmap(handRbBitmap, null, handRect, handPaint);
                break;
            }
            case 1: {
                canvas.drawBitmap(handLtBitmap, null, handRect, handPaint);
                canvas.drawBitmap(handLbBitmap, null, handRect, handPaint);
                break;
            }
            case 2: {
                break;
            }
        }
        canvas.drawBitmap(handBitmap, null, handRect, handPaint);

        canvas.restoreToCount(id);// 关闭图层

        // The visible hand is painted outside the layer, filling the hole at the same rect with
        // overlayPaint's alpha.
        canvas.drawBitmap(handBitmap, null, handRect, overlayPaint);
        canvas.restoreToCount(layerId);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return trackWidth + handWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return trackHeight + handHeight + spacing;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void start() {
        if (animator != null) {
            // Each start runs a new cycle from 0; it repeats until stop cancels it, which leaves
            // progress at its last value.
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
