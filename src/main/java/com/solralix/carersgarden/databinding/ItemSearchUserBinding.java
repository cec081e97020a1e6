/*
 * Binds the item_search_user row: a LinearLayout root holding an avatar, a title, a "more" text,
 * and friend request texts inside their own container. inflate builds the tree from
 * item_search_user and passes its root to bind. bind finds each child by id in a fixed order and
 * exposes the root again as llRoot. The first child that cannot be found is named in a
 * NullPointerException, so a returned binding always has all seven references set.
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

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFriendRequestActions;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvFriendRequest;

  @NonNull
  public final AppTextView tvFriendRequestCancel;

  @NonNull
  public final AppTextView tvMore;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AvatarView vAvatar;

  private ItemSearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFriendRequestActions, @NonNull LinearLayout llRoot,
      @NonNull AppTextView tvFriendRequest, @NonNull AppTextView tvFriendRequestCancel,
      @NonNull AppTextView tvMore, @NonNull AppTextView tvTitle, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.llFriendRequestActions = llFriendRequestActions;
    this.llRoot = llRoot;
    this.tvFriendRequest = tvFriendRequest;
    this.tvFriendRequestCancel = tvFriendRequestCancel;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back for bind to cast.
    // attachToParent alone decides whether the row is added to the parent.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from this package's R, while the later ones come from
      // com.solralix.carerschat.R. Each must match an id used in item_search_user, or its lookup
      // returns null.
      id = R.id.llFriendRequestActions;
      // A null result breaks out with id still set to this lookup's id, so the message names
      // llFriendRequestActions.
      LinearLayout llFriendRequestActions = ViewBindings.findChildViewById(rootView, id);
      if (llFriendRequestActions == null) {
        break missingId;
      }

      // The root is reused as llRoot rather than looked up. A root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view exception.
      LinearLayout llRoot = (LinearLayout) rootView;

      // The friend request lookups run before tvMore, tvTitle and vAvatar, so if several views are
      // missing, the error reports the earliest one in this order.
      id = com.solralix.carerschat.R.id.tvFriendRequest;
      AppTextView tvFriendRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendRequest == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvFriendRequestCancel;
      AppTextView tvFriendRequestCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendRequestCancel == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvMore;
      AppTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view. rootView and llRoot are passed as the
      // same object.
      return new ItemSearchUserBinding((LinearLayout) rootView, llFriendRequestActions, llRoot,
          tvFriendRequest, tvFriendRequestCancel, tvMore, tvTitle, vAvatar);
    }
    // Turns the failed id into its resource name for the exception message. Only one missing view
    // is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
