/*
 * Collects one click's geometry from the touch callbacks and turns it into a compact JSON string
 * for the click report.
 */
package com.garlaren.dsp.internal.click;

import org.json.JSONObject;

/**
 * Where a click went down and came up, sent with the click event.
 */
public class ClickInfo {
    public int width;
    public int height;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public int screenX;
    public int screenY;

    public void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onTouchDown(float x, float y, int viewScreenX, int viewScreenY) {
        downX = x;
        downY = y;
        screenX = viewScreenX;
        screenY = viewScreenY;
    }

    /**
     * Both touch methods overwrite screenX and screenY, so after a full click they hold the view's
     * screen position at the up event.
     */
    public void onTouchUp(float x, float y, int viewScreenX, int viewScreenY) {
        upX = x;
        upY = y;
        screenX = viewScreenX;
        screenY = viewScreenY;
    }

    public String getClickData() {
        try {
            return new JSONObject().put("w", width).put("h", height).put("dx", downX).put("dy", downY)
                    .put("ux", upX).put("uy", upY).put("sx", screenX).put("sy", screenY).toString();
        } catch (Throwable t) {
            // org.json rejects NaN or infinite numbers, and the click then goes with an empty
            // string instead of failing.
            return "";
        }
    }
}
