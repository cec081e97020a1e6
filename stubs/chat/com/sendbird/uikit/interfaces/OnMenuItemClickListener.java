// Stand-in for the chat UI kit's OnMenuItemClickListener (com.sendbird.uikit.interfaces): told of a
// tap on a menu item; returns whether it handled the tap (else the kit does its own action).
package com.sendbird.uikit.interfaces;

import android.view.View;

public interface OnMenuItemClickListener<T, R> {
    boolean onMenuItemClicked(View view, T menu, R data);
}
