/*
 * Stacks, top to bottom and on white, a close label aligned to the end, the info text, and a
 * full-width confirm button. The layout sets no click handlers and no confirm text; all three
 * views are exposed so the caller can wire them up.
 */
package com.garlaren.dsp.internal.view;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app download dialog's content: a close button, the app's information and the confirm button.
 */
public class DialogLayout extends LinearLayout {
    public final TextView closeButton;
    public final TextView infoView;
    public final Button confirmButton;

    public DialogLayout(Context context, String infoText) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(32, 16, 32, 32);

        closeButton = new TextView(context);
        closeButton.setText("关闭");
        closeButton.setPadding(16, 16, 16, 16);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        addView(closeButton, closeParams);

        infoView = new TextView(context);
        infoView.setText(infoText);
        infoView.setTextColor(Color.BLACK);
        // scrolls when the dialog is too low for all its lines
        infoView.setMovementMethod(new ScrollingMovementMethod());
        // Height 0 with weight 1 gives the info view all the height left after the close and
        // confirm buttons, so both stay visible however long the text is.
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        confirmButton = new Button(context);
        addView(confirmButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
