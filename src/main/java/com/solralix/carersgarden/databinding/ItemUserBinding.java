/*
 * Binds one item_user row: a LinearLayout root with blocked and more icons, a chat container, an
 * action button with its label, a removed label, a nickname and an avatar. inflate creates the row
 * and hands it to bind, which resolves each child by id. bind refuses to build a partial binding
 * and instead throws with the first missing id. llRoot is not looked up; it is the root itself, so
 * it and getRoot return the same object.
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

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBlocked;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llChat;

  /**
   * Refers to the same LinearLayout that getRoot returns; bind assigns it from the cast root
   * rather than finding it by id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlActionButton;

  @NonNull
  public final AppTextView tvActionButton;

  @NonNull
  public final AppTextView tvRemoved;

  @NonNull
  public final AppTextView tvUserNickname;

  @NonNull
  public final AvatarView vAvatar;

  private ItemUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBlocked,
      @NonNull ImageView ivMore, @NonNull LinearLayout llChat, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlActionButton, @NonNull AppTextView tvActionButton,
      @NonNull AppTextView tvRemoved, @NonNull AppTextView tvUserNickname,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.ivBlocked = ivBlocked;
    this.ivMore = ivMore;
    this.llChat = llChat;
    this.llRoot = llRoot;
    this.rlActionButton = rlActionButton;
    this.tvActionButton = tvActionButton;
    this.tvRemoved = tvRemoved;
    this.tvUserNickname = tvUserNickname;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below is the only way the row gets attached;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names it in the exception below.
    int id;
    // Stops at the first child lookup that yields null; with ivMore and vAvatar both absent, the
    // exception names ivMore and no later lookups run.
    missingId: {
      id = com.solralix.carerschat.R.id.ivBlocked;
      ImageView ivBlocked = ViewBindings.findChildViewById(rootView, id);
      if (ivBlocked == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llChat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      // findChildViewById skips the view it is called on, so the root cannot be resolved that way
      // and is taken by cast instead, with no null check. A root that is not a LinearLayout throws
      // ClassCastException here, before rlActionButton and the later children are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.rlActionButton;
      RelativeLayout rlActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rlActionButton == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvActionButton;
      AppTextView tvActionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvActionButton == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvRemoved;
      AppTextView tvRemoved = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoved == null) {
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

      // The same root object is passed twice, once as rootView and once as llRoot.
      return new ItemUserBinding((LinearLayout) rootView, ivBlocked, ivMore, llChat, llRoot,
          rlActionButton, tvActionButton, tvRemoved, tvUserNickname, vAvatar);
    }
    // Converts the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
