// Stand-in for the chat UI kit's HeaderView (com.sendbird.uikit.widgets): the title bar of its
// screens, with an optional button on each side.
package com.sendbird.uikit.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HeaderView extends LinearLayout {
    private final Button leftButton;
    private final TextView titleView;
    private final Button rightButton;

    public HeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        leftButton = new Button(context);
        titleView = new TextView(context);
        rightButton = new Button(context);
        leftButton.setVisibility(GONE);
        rightButton.setVisibility(GONE);
        addView(leftButton);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightButton);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftButton(CharSequence label, View.OnClickListener listener) {
        leftButton.setText(label);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(VISIBLE);
    }

    public void setRightButton(CharSequence label, View.OnClickListener listener) {
        rightButton.setText(label);
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(VISIBLE);
    }
}
