/*
 * Binds the item_comment_header layout to typed fields for a text input, an image, a count text
 * and an avatar. Each inflate overload creates the view tree from the layout and passes its root
 * to bind. bind searches for the four children under that root in a fixed order and stores them
 * with the root in an immutable instance. If any child is missing, bind throws a
 * NullPointerException naming the first one not found.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class ItemCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etComment;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final AppTextView tvCommentCount;

  @NonNull
  public final AvatarView vAvatar;

  /**
   * The constructor only stores its arguments. Every non-null guarantee on the fields comes from
   * the checks in bind.
   */
  private ItemCommentHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppEditText etComment,
      @NonNull ImageView ivComment, @NonNull AppTextView tvCommentCount,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivComment = ivComment;
    this.tvCommentCount = tvCommentCount;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attach forced to false.
    // When attachToParent is true the view is added explicitly afterwards, so a null parent in
    // that case fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The lookups run in the order etComment, ivComment, tvCommentCount, vAvatar. If both
    // ivComment and vAvatar are absent, the break fires at ivComment and only that name appears in
    // the message.
    missingId: {
      id = com.solralix.carerschat.R.id.etComment;
      // The generic result is cast on assignment, so a view of another class found under this id
      // throws ClassCastException.
      AppEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCommentCount;
      AppTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemCommentHeaderBinding((LinearLayout) rootView, etComment, ivComment,
          tvCommentCount, vAvatar);
    }
    // id still holds the value set just before the failed lookup, which lets a single error path
    // serve all four checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
