/*
 * Finds the first clickable non-group view under a point by walking a view tree depth first, in
 * child order.
 */
package com.garlaren.dsp.internal.slide;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewFinder {
    public static View findClickableView(ViewGroup viewGroup, int x, int y) {
        int left = viewGroup.getLeft();
        int top = viewGroup.getTop();
        // x and y arrive in the parent's coordinates; subtracting left and top gives the group's
        // own space used by getHitRect, so (130, 80) over a group at (100, 50) becomes (30, 30).
        x -= left;
        y -= top;
        Rect rect = new Rect();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            // A nested group is searched but never returned itself, even when it is clickable.
            if (childView instanceof ViewGroup) {
                View found = findClickableView((ViewGroup) childView, x, y);
                if (found != null) {
                    return found;
                }
                continue;
            }
            if (childView.isClickable()) {
                // 查看判断哪个区域被点击
                childView.getHitRect(rect);
                if (rect.contains(x, y)) {
                    return childView;
                }
            }
        }
        return null;
    }
}
