/*
 * Gives typed access to the views of the item_group_channel row layout, whose root is a
 * RelativeLayout. The inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up twelve child views, each by an id from com.solralix.carerschat.R, in a fixed
 * order, and creates the binding only when every lookup finds its view. The first id that is not
 * found is converted to its resource name and thrown as a NullPointerException, so a caller gets
 * either a fully populated binding or an exception. Every field is final and set once, in the
 * private constructor.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.CircleView;

public final class ItemGroupChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlJoin;

  @NonNull
  public final RelativeLayout rlJoined;

  @NonNull
  public final RelativeLayout rlNew;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking it up.
   * Either name refers to the row container.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final AppTextView tvJoin;

  @NonNull
  public final AppTextView tvLastMessage;

  @NonNull
  public final AppTextView tvLastMessageDate;

  @NonNull
  public final AppTextView tvMemberCount;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvUnreadMessageCount;

  @NonNull
  public final CircleView vUnreadMessageCount;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so none of
   * these fields is null.
   */
  private ItemGroupChannelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlJoin, @NonNull RelativeLayout rlJoined, @NonNull RelativeLayout rlNew,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlRoot, @NonNull AppTextView tvJoin,
      @NonNull AppTextView tvLastMessage, @NonNull AppTextView tvLastMessageDate,
      @NonNull AppTextView tvMemberCount, @NonNull AppTextView tvTitle,
      @NonNull AppTextView tvUnreadMessageCount, @NonNull CircleView vUnreadMessageCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlJoin = rlJoin;
    this.rlJoined = rlJoined;
    this.rlNew = rlNew;
    this.rlRight = rlRight;
    this.rlRoot = rlRoot;
    this.tvJoin = tvJoin;
    this.tvLastMessage = tvLastMessage;
    this.tvLastMessageDate = tvLastMessageDate;
    this.tvMemberCount = tvMemberCount;
    this.tvTitle = tvTitle;
    this.tvUnreadMessageCount = tvUnreadMessageCount;
    this.vUnreadMessageCount = vUnreadMessageCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated root. Callers attach this view or hand it out as the item view.
    return rootView;
  }

  @NonNull
  public static ItemGroupChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot, so inflate returns the layout's own root rather than the
    // parent, which bind then needs to cast. A non-null parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_group_channel, parent, false);
    // Attaching is a separate addView call that runs only when requested. A list adapter can
    // therefore pass false and let the list attach the row later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChannelBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it still holds the failed id after a break.
    // For example, if tvJoin is missing, the break leaves id equal to the tvJoin id, and the
    // message names that id.
    int id;
    missingId: {
      id = com.solralix.carerschat.R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.rlJoin;
      RelativeLayout rlJoin = ViewBindings.findChildViewById(rootView, id);
      if (rlJoin == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.rlJoined;
      RelativeLayout rlJoined = ViewBindings.findChildViewById(rootView, id);
      if (rlJoined == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.rlNew;
      RelativeLayout rlNew = ViewBindings.findChildViewById(rootView, id);
      if (rlNew == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.rlRight;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      // There is no lookup and no break here, because the root itself is rlRoot. The cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = com.solralix.carerschat.R.id.tvJoin;
      AppTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvLastMessage;
      AppTextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvLastMessageDate;
      AppTextView tvLastMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessageDate == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvMemberCount;
      AppTextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvUnreadMessageCount;
      AppTextView tvUnreadMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMessageCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vUnreadMessageCount;
      CircleView vUnreadMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (vUnreadMessageCount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above have found their views.
      return new ItemGroupChannelBinding((RelativeLayout) rootView, ivIcon, rlJoin, rlJoined, rlNew,
          rlRight, rlRoot, tvJoin, tvLastMessage, tvLastMessageDate, tvMemberCount, tvTitle,
          tvUnreadMessageCount, vUnreadMessageCount);
    }
    // Turns the numeric id into its package:type/name form for the message. Only the first missing
    // view is reported, because the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
