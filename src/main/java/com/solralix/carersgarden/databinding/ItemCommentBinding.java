/*
 * Binds the item_comment layout, a comment row with a reply field, action texts, two avatars,
 * layout containers and border views, to twenty typed fields. inflate builds the tree and hands
 * its root to bind. bind runs nineteen child lookups in a fixed order, stops at the first one not
 * found, and throws with that view's resource name. Only when all of them succeed does it call the
 * private constructor, which just stores the views. As a result, every field of a returned
 * instance is non-null and tied to the inflated root.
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
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etReplyComment;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivReplyComment;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llReplyComment;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlSubCommentPaddingLeft;

  @NonNull
  public final AppTextView tvComment;

  @NonNull
  public final AppTextView tvCommentEdit;

  @NonNull
  public final AppTextView tvCommentLike;

  @NonNull
  public final AppTextView tvCommentLikeCount;

  @NonNull
  public final AppTextView tvCommentReply;

  @NonNull
  public final AppTextView tvCommentReport;

  @NonNull
  public final AppTextView tvCommentUserNicknameAndCommentTime;

  /**
   * vAvatar and vReplyAvatar share the AvatarView type but are bound to different ids, so each
   * points at its own view.
   */
  @NonNull
  public final AvatarView vAvatar;

  /**
   * This field and the other two border fields are typed as plain View, so bind accepts a view of
   * any class under these ids.
   */
  @NonNull
  public final View vBottomBorder;

  @NonNull
  public final AvatarView vReplyAvatar;

  @NonNull
  public final View vSubCommentWithSubCommentBorder;

  @NonNull
  public final View vWithSubCommentBorder;

  /**
   * The parameters follow the order of the lookups in bind. Because the constructor only stores
   * them, the non-null guarantee on each field comes from bind alone.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull AppEditText etReplyComment,
      @NonNull ImageView ivDelete, @NonNull ImageView ivReplyComment,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llReplyComment,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlSubCommentPaddingLeft,
      @NonNull AppTextView tvComment, @NonNull AppTextView tvCommentEdit,
      @NonNull AppTextView tvCommentLike, @NonNull AppTextView tvCommentLikeCount,
      @NonNull AppTextView tvCommentReply, @NonNull AppTextView tvCommentReport,
      @NonNull AppTextView tvCommentUserNicknameAndCommentTime, @NonNull AvatarView vAvatar,
      @NonNull View vBottomBorder, @NonNull AvatarView vReplyAvatar,
      @NonNull View vSubCommentWithSubCommentBorder, @NonNull View vWithSubCommentBorder) {
    this.rootView = rootView;
    this.etReplyComment = etReplyComment;
    this.ivDelete = ivDelete;
    this.ivReplyComment = ivReplyComment;
    this.llContent = llContent;
    this.llReplyComment = llReplyComment;
    this.rlAvatar = rlAvatar;
    this.rlSubCommentPaddingLeft = rlSubCommentPaddingLeft;
    this.tvComment = tvComment;
    this.tvCommentEdit = tvCommentEdit;
    this.tvCommentLike = tvCommentLike;
    this.tvCommentLikeCount = tvCommentLikeCount;
    this.tvCommentReply = tvCommentReply;
    this.tvCommentReport = tvCommentReport;
    this.tvCommentUserNicknameAndCommentTime = tvCommentUserNicknameAndCommentTime;
    this.vAvatar = vAvatar;
    this.vBottomBorder = vBottomBorder;
    this.vReplyAvatar = vReplyAvatar;
    this.vSubCommentWithSubCommentBorder = vSubCommentWithSubCommentBorder;
    this.vWithSubCommentBorder = vWithSubCommentBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. The root is added to the parent by hand
    // below when attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block keeps id set to the last id tried. If the first 13 lookups succeed and
    // tvCommentUserNicknameAndCommentTime is absent, the break fires at the 14th lookup, id holds
    // that id, and the last five views are never searched. Only the first missing view is ever
    // reported, so restoring it in the layout can expose the next one on a later run.
    missingId: {
      id = com.solralix.carerschat.R.id.etReplyComment;
      // findChildViewById returns a generic type, so assigning the result inserts a cast. A view
      // found under this id but of another class throws ClassCastException rather than being
      // reported as missing.
      AppEditText etReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (etReplyComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivReplyComment;
      ImageView ivReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llReplyComment;
      LinearLayout llReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (llReplyComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.rlSubCommentPaddingLeft;
      RelativeLayout rlSubCommentPaddingLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlSubCommentPaddingLeft == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvComment;
      AppTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCommentEdit;
      AppTextView tvCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentEdit == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCommentLike;
      AppTextView tvCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLike == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCommentLikeCount;
      AppTextView tvCommentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLikeCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCommentReply;
      AppTextView tvCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReply == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCommentReport;
      AppTextView tvCommentReport = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReport == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCommentUserNicknameAndCommentTime;
      // This is the fourteenth of the nineteen lookups. Its id is also where a missing view in the
      // worked example above is reported.
      AppTextView tvCommentUserNicknameAndCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUserNicknameAndCommentTime == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vBottomBorder;
      View vBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBorder == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vReplyAvatar;
      AvatarView vReplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vReplyAvatar == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vSubCommentWithSubCommentBorder;
      View vSubCommentWithSubCommentBorder = ViewBindings.findChildViewById(rootView, id);
      if (vSubCommentWithSubCommentBorder == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vWithSubCommentBorder;
      View vWithSubCommentBorder = ViewBindings.findChildViewById(rootView, id);
      if (vWithSubCommentBorder == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when no child is missing.
      return new ItemCommentBinding((LinearLayout) rootView, etReplyComment, ivDelete,
          ivReplyComment, llContent, llReplyComment, rlAvatar, rlSubCommentPaddingLeft, tvComment,
          tvCommentEdit, tvCommentLike, tvCommentLikeCount, tvCommentReply, tvCommentReport,
          tvCommentUserNicknameAndCommentTime, vAvatar, vBottomBorder, vReplyAvatar,
          vSubCommentWithSubCommentBorder, vWithSubCommentBorder);
    }
    // This line is reached only through a break. The name resolved from id is that of the first
    // child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
