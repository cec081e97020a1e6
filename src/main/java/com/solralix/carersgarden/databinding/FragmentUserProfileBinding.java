/*
 * Binds the user profile layout to typed view references. inflate builds
 * R.layout.fragment_user_profile, optionally adds it to a parent, then hands the root to bind.
 * bind looks up fifteen child views by ID in a fixed order and stops at the first absent one,
 * throwing a NullPointerException that names its resource; only when every view is found does it
 * call the private constructor. The IDs come from two R classes, this package's and
 * com.solralix.carerschat, so each lookup depends on its constant resolving to a view in this
 * layout. An instance holds nothing but these final references.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind fills it by casting the view it was given, so the layout
   * root has to be a LinearLayout or bind fails with ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivBlocked;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llFriendBeRequestingActions;

  @NonNull
  public final LinearLayout llFriendRequestAccept;

  @NonNull
  public final LinearLayout llFriendRequestActions;

  @NonNull
  public final LinearLayout llFriendRequestDecline;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final AppTextView tvFriendRequest;

  @NonNull
  public final AppTextView tvFriendRequestCancel;

  @NonNull
  public final AppTextView tvUnFriend;

  @NonNull
  public final AppTextView tvUserNickname;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final AvatarView vAvatar;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private FragmentUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivBlocked, @NonNull ImageView ivFollow,
      @NonNull LinearLayout llChat, @NonNull LinearLayout llFriendBeRequestingActions,
      @NonNull LinearLayout llFriendRequestAccept, @NonNull LinearLayout llFriendRequestActions,
      @NonNull LinearLayout llFriendRequestDecline, @NonNull LinearLayout llInformation,
      @NonNull AppTextView tvFriendRequest, @NonNull AppTextView tvFriendRequestCancel,
      @NonNull AppTextView tvUnFriend, @NonNull AppTextView tvUserNickname,
      @NonNull AppBarView vAppBar, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivBlocked = ivBlocked;
    this.ivFollow = ivFollow;
    this.llChat = llChat;
    this.llFriendBeRequestingActions = llFriendBeRequestingActions;
    this.llFriendRequestAccept = llFriendRequestAccept;
    this.llFriendRequestActions = llFriendRequestActions;
    this.llFriendRequestDecline = llFriendRequestDecline;
    this.llInformation = llInformation;
    this.tvFriendRequest = tvFriendRequest;
    this.tvFriendRequestCancel = tvFriendRequestCancel;
    this.tvUnFriend = tvUnFriend;
    this.tvUserNickname = tvUserNickname;
    this.vAppBar = vAppBar;
    this.vAvatar = vAvatar;
  }

  /**
   * Returns the same root instance on every call; after inflate(inflater) that root has no parent,
   * so the caller must add it to a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root's layout attributes have no
    // container to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout parameters generated by
    // parent, then attaches explicitly below. If attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already added to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labeled block used as a jump target: each break skips the constructor call and lands on the
    // throw below, with id still holding the lookup that failed.
    missingId: {
      id = com.solralix.carerschat.R.id.frameLayout;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when none carries the ID.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivBlocked;
      ImageView ivBlocked = ViewBindings.findChildViewById(rootView, id);
      if (ivBlocked == null) {
        break missingId;
      }

      // This ID comes from this package's R class, unlike the two com.solralix.carerschat IDs
      // before it; the two sources are mixed through the rest of the method.
      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llChat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.llFriendBeRequestingActions;
      LinearLayout llFriendBeRequestingActions = ViewBindings.findChildViewById(rootView, id);
      if (llFriendBeRequestingActions == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llFriendRequestAccept;
      LinearLayout llFriendRequestAccept = ViewBindings.findChildViewById(rootView, id);
      if (llFriendRequestAccept == null) {
        break missingId;
      }

      id = R.id.llFriendRequestActions;
      LinearLayout llFriendRequestActions = ViewBindings.findChildViewById(rootView, id);
      if (llFriendRequestActions == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llFriendRequestDecline;
      LinearLayout llFriendRequestDecline = ViewBindings.findChildViewById(rootView, id);
      if (llFriendRequestDecline == null) {
        break missingId;
      }

      id = R.id.llInformation;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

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

      id = R.id.tvUnFriend;
      AppTextView tvUnFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvUnFriend == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvUserNickname;
      AppTextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new FragmentUserProfileBinding((LinearLayout) rootView, frameLayout, ivBlocked,
          ivFollow, llChat, llFriendBeRequestingActions, llFriendRequestAccept,
          llFriendRequestActions, llFriendRequestDecline, llInformation, tvFriendRequest,
          tvFriendRequestCancel, tvUnFriend, tvUserNickname, vAppBar, vAvatar);
    }
    // The lookup order decides the message. If both ivFollow and vAvatar are absent, id still
    // holds ivFollow's value and only that view is named. getResourceName returns a name of the
    // form package:id/entry and throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
