/*
 * Turns an inflated fragment_bottom_sheet_user_menu tree into a binding whose fields reach each
 * required child without further lookups. inflate creates the tree from the layout and always
 * passes its root to bind. bind walks the ids in a fixed order, stops at the first one it cannot
 * find and throws, and otherwise hands every view it found to the private constructor. getRoot
 * returns the same root that bind received.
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
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

/**
 * Binding for fragment_bottom_sheet_user_menu. It has eighteen required children plus the root,
 * and bind checks each one before the constructor runs, so no field is ever null.
 */
public final class FragmentBottomSheetUserMenuBinding implements ViewBinding {
  /**
   * This is the view given to bind, held as a RelativeLayout, and getRoot returns this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each view field below is filled only from bind's lookup of the id with the same name, and each
   * is found among the root's descendants.
   */
  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final LinearLayout llBlock;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llDismiss;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final AppTextView tvBlock;

  @NonNull
  public final AppTextView tvFollow;

  @NonNull
  public final AppTextView tvFriend;

  @NonNull
  public final AppTextView tvNickname;

  @NonNull
  public final AppTextView tvNotification;

  @NonNull
  public final AvatarView vAvatar;

  /**
   * The constructor is private and reached only through bind, so the arguments arrive in bind's
   * lookup order. Adding a view needs a new field, a parameter, a lookup and an argument, all kept
   * in matching positions.
   */
  private FragmentBottomSheetUserMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBlock, @NonNull ImageView ivChat, @NonNull ImageView ivFollow,
      @NonNull ImageView ivFriend, @NonNull ImageView ivNotification,
      @NonNull LinearLayout llBlock, @NonNull LinearLayout llChat, @NonNull LinearLayout llDismiss,
      @NonNull LinearLayout llFollow, @NonNull LinearLayout llFriend,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llReport, @NonNull AppTextView tvBlock,
      @NonNull AppTextView tvFollow, @NonNull AppTextView tvFriend, @NonNull AppTextView tvNickname,
      @NonNull AppTextView tvNotification, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.ivBlock = ivBlock;
    this.ivChat = ivChat;
    this.ivFollow = ivFollow;
    this.ivFriend = ivFriend;
    this.ivNotification = ivNotification;
    this.llBlock = llBlock;
    this.llChat = llChat;
    this.llDismiss = llDismiss;
    this.llFollow = llFollow;
    this.llFriend = llFriend;
    this.llNotification = llNotification;
    this.llReport = llReport;
    this.tvBlock = tvBlock;
    this.tvFollow = tvFollow;
    this.tvFriend = tvFriend;
    this.tvNickname = tvNickname;
    this.tvNotification = tvNotification;
    this.vAvatar = vAvatar;
  }

  /**
   * The return type is RelativeLayout rather than View, so callers get the layout type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // which bind needs. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_user_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. If a view with a matching id has
   * another type, or the root is not a RelativeLayout, it throws ClassCastException instead.
   */
  @NonNull
  public static FragmentBottomSheetUserMenuBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Checks run in this order: the five ImageViews, then the seven LinearLayouts, then the five
      // AppTextViews, then vAvatar. If both ivChat and tvFollow are missing, the error names
      // ivChat.
      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      // ivChat is read from this package's R, even though llChat further down is read from the
      // other one.
      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivFriend;
      ImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.llBlock;
      LinearLayout llBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBlock == null) {
        break missingId;
      }

      // This id is read from com.solralix.carerschat.R, not this package's R, and so is vAvatar's
      // below. The layout must carry the id from that class or this lookup breaks out.
      id = com.solralix.carerschat.R.id.llChat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.llDismiss;
      LinearLayout llDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llDismiss == null) {
        break missingId;
      }

      id = R.id.llFollow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.llFriend;
      LinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.llReport;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      AppTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      AppTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFriend;
      AppTextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      AppTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // This is the last check. A view carrying this id but not an AvatarView fails the generic
      // assignment with ClassCastException rather than breaking out.
      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new FragmentBottomSheetUserMenuBinding((RelativeLayout) rootView, ivBlock, ivChat,
          ivFollow, ivFriend, ivNotification, llBlock, llChat, llDismiss, llFollow, llFriend,
          llNotification, llReport, tvBlock, tvFollow, tvFriend, tvNickname, tvNotification, vAvatar);
    }
    // id may be a com.solralix.carerschat id. getResourceName resolves it through rootView's
    // resources and throws Resources.NotFoundException if they hold no such id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
