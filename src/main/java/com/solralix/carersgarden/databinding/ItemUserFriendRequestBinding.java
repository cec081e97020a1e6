/*
 * Binds one item_user_friend_request row: accept and decline containers, date, response and
 * nickname texts, and an avatar inside a LinearLayout root. Rows come either from inflate, which
 * routes through bind, or from bind on an existing view. bind checks every required child before
 * constructing, so all fields are non-null on success; otherwise it throws, naming the first
 * missing id. llRoot is the root view itself, not a looked-up child.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class ItemUserFriendRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFriendRequestAccept;

  @NonNull
  public final LinearLayout llFriendRequestDecline;

  /**
   * The same instance as rootView and getRoot; assigned from the cast in bind.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvDate;

  @NonNull
  public final AppTextView tvResponse;

  @NonNull
  public final AppTextView tvUserNickname;

  @NonNull
  public final AvatarView vAvatar;

  private ItemUserFriendRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFriendRequestAccept, @NonNull LinearLayout llFriendRequestDecline,
      @NonNull LinearLayout llRoot, @NonNull AppTextView tvDate, @NonNull AppTextView tvResponse,
      @NonNull AppTextView tvUserNickname, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.llFriendRequestAccept = llFriendRequestAccept;
    this.llFriendRequestDecline = llFriendRequestDecline;
    this.llRoot = llRoot;
    this.tvDate = tvDate;
    this.tvResponse = tvResponse;
    this.tvUserNickname = tvUserNickname;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. Attaching happens through the
    // addView below, which throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.item_user_friend_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserFriendRequestBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run accept, decline, date, response, nickname, avatar, and the first null ends the
    // block; a row missing both tvDate and vAvatar reports tvDate.
    missingId: {
      id = com.solralix.carerschat.R.id.llFriendRequestAccept;
      LinearLayout llFriendRequestAccept = ViewBindings.findChildViewById(rootView, id);
      if (llFriendRequestAccept == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llFriendRequestDecline;
      LinearLayout llFriendRequestDecline = ViewBindings.findChildViewById(rootView, id);
      if (llFriendRequestDecline == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches only descendants.
      // A root that is not a LinearLayout throws ClassCastException here, before tvDate and the
      // later children are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.tvDate;
      AppTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvResponse;
      AppTextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvUserNickname;
      AppTextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // llRoot and the first argument are the same object, so the two root references cannot
      // diverge.
      return new ItemUserFriendRequestBinding((LinearLayout) rootView, llFriendRequestAccept,
          llFriendRequestDecline, llRoot, tvDate, tvResponse, tvUserNickname, vAvatar);
    }
    // Turns the failing id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
