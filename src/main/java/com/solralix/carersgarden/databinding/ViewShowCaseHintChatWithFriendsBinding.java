/*
 * Binds the chat-with-friends show-case hint layout to typed fields: a RelativeLayout root holding
 * the llRoot container and three AppTextViews, tvHint, tvOk and tvSearchFriends. inflate builds
 * the tree and passes it to bind, which looks the four children up in a fixed order. bind throws,
 * naming the first missing id, before any binding is made, so a binding exists only when all four
 * are present.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class ViewShowCaseHintChatWithFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvHint;

  @NonNull
  public final AppTextView tvOk;

  @NonNull
  public final AppTextView tvSearchFriends;

  private ViewShowCaseHintChatWithFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull AppTextView tvHint, @NonNull AppTextView tvOk,
      @NonNull AppTextView tvSearchFriends) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvHint = tvHint;
    this.tvOk = tvOk;
    this.tvSearchFriends = tvSearchFriends;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowCaseHintChatWithFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowCaseHintChatWithFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent still supplies layout params, then adds the view by
    // hand. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_show_case_hint_chat_with_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowCaseHintChatWithFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run llRoot, tvHint, tvOk, tvSearchFriends, and id is set before each. A layout
    // lacking both tvOk and tvSearchFriends therefore reports only tvOk.
    missingId: {
      // Resolved from com.solralix.carerschat.R, unlike the other three ids.
      id = com.solralix.carerschat.R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView,
          com.solralix.carerschat.R.id.llRoot);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppTextView tvHint = ViewBindings.findChildViewById(rootView, R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppTextView tvOk = ViewBindings.findChildViewById(rootView, R.id.tvOk);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSearchFriends;
      AppTextView tvSearchFriends = ViewBindings.findChildViewById(rootView, R.id.tvSearchFriends);
      if (tvSearchFriends == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewShowCaseHintChatWithFriendsBinding((RelativeLayout) rootView, llRoot, tvHint,
          tvOk, tvSearchFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
