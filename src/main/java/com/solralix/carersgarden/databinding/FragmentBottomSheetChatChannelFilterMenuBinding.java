/*
 * Inflates the fragment_bottom_sheet_chat_channel_filter_menu layout and binds ten children, with
 * a RelativeLayout root. The children are four ImageView fields (ivAll, ivFriend, ivJoined,
 * ivNotJoined), the LinearLayout fields llBlockConfirm and llDismiss, and four RelativeLayout
 * rows. The inflate overloads build the tree and pass its root to bind, which resolves the IDs in
 * declaration order. One ID, for rlJoined, is taken from the carerschat R class instead of this
 * module's R. Any missing view stops binding with an exception naming its ID, and only a fully
 * resolved set reaches the private constructor.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;

public final class FragmentBottomSheetChatChannelFilterMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final ImageView ivJoined;

  @NonNull
  public final ImageView ivNotJoined;

  @NonNull
  public final LinearLayout llBlockConfirm;

  @NonNull
  public final LinearLayout llDismiss;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlFriend;

  @NonNull
  public final RelativeLayout rlJoined;

  @NonNull
  public final RelativeLayout rlNotJoined;

  /**
   * Private and called only from bind, so all ten fields are non-null and set once; callers read
   * them but cannot replace them.
   */
  private FragmentBottomSheetChatChannelFilterMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAll, @NonNull ImageView ivFriend, @NonNull ImageView ivJoined,
      @NonNull ImageView ivNotJoined, @NonNull LinearLayout llBlockConfirm,
      @NonNull LinearLayout llDismiss, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlFriend, @NonNull RelativeLayout rlJoined,
      @NonNull RelativeLayout rlNotJoined) {
    this.rootView = rootView;
    this.ivAll = ivAll;
    this.ivFriend = ivFriend;
    this.ivJoined = ivJoined;
    this.ivNotJoined = ivNotJoined;
    this.llBlockConfirm = llBlockConfirm;
    this.llDismiss = llDismiss;
    this.rlAll = rlAll;
    this.rlFriend = rlFriend;
    this.rlJoined = rlJoined;
    this.rlNotJoined = rlNotJoined;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetChatChannelFilterMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the caller
    // owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetChatChannelFilterMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached so binding runs the same way in both cases; attaching with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_chat_channel_filter_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetChatChannelFilterMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups stop at the first failure, so if both ivAll and rlNotJoined are missing, only
      // ivAll is reported.
      id = R.id.ivAll;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivFriend;
      ImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.ivJoined;
      ImageView ivJoined = ViewBindings.findChildViewById(rootView, id);
      if (ivJoined == null) {
        break missingId;
      }

      id = R.id.ivNotJoined;
      ImageView ivNotJoined = ViewBindings.findChildViewById(rootView, id);
      if (ivNotJoined == null) {
        break missingId;
      }

      id = R.id.llBlockConfirm;
      LinearLayout llBlockConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llBlockConfirm == null) {
        break missingId;
      }

      id = R.id.llDismiss;
      LinearLayout llDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llDismiss == null) {
        break missingId;
      }

      // The four rows use the RelativeLayout type, so a row whose ID matches but which has a
      // different view type would fail when assigned.
      id = R.id.rlAll;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rlFriend;
      RelativeLayout rlFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlFriend == null) {
        break missingId;
      }

      // This ID comes from com.solralix.carerschat.R, unlike the other IDs here. The joined row
      // in the layout must carry that ID value to be found.
      id = com.solralix.carerschat.R.id.rlJoined;
      RelativeLayout rlJoined = ViewBindings.findChildViewById(rootView, id);
      if (rlJoined == null) {
        break missingId;
      }

      id = R.id.rlNotJoined;
      RelativeLayout rlNotJoined = ViewBindings.findChildViewById(rootView, id);
      if (rlNotJoined == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; any other root makes this cast throw.
      return new FragmentBottomSheetChatChannelFilterMenuBinding((RelativeLayout) rootView, ivAll,
          ivFriend, ivJoined, ivNotJoined, llBlockConfirm, llDismiss, rlAll, rlFriend, rlJoined,
          rlNotJoined);
    }
    // getResourceName turns the failing ID into package:type/name, so a missing rlJoined is
    // reported under the carerschat entry that was searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
