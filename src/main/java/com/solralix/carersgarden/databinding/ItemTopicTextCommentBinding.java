/*
 * Holds typed references to the views of one inflated item_topic_text_comment row. The row is a
 * LinearLayout with a reply input, delete and reply icons, two avatars, several comment and like
 * texts, and border views. Callers either inflate the layout through an inflate overload, which
 * always ends in bind, or call bind on an already inflated root. bind looks up each required child
 * by id in a fixed order and builds the binding only when every one is found, so every public
 * field is non-null afterwards; otherwise it throws, naming the first missing id.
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

/**
 * Each reference is final and set once by the private constructor, which only bind calls, so no
 * instance exists with a missing child view.
 */
public final class ItemTopicTextCommentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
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
  public final AppTextView tvCommentLike;

  @NonNull
  public final AppTextView tvCommentLikeCount;

  @NonNull
  public final AppTextView tvCommentReply;

  @NonNull
  public final AppTextView tvCommentUserNicknameAndCommentTime;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final View vBottomBorder;

  @NonNull
  public final AvatarView vReplyAvatar;

  @NonNull
  public final View vSubCommentWithSubCommentBorder;

  @NonNull
  public final View vWithSubCommentBorder;

  /**
   * Does no checking of its own; the non-null contract on each field rests on bind having looked
   * up and tested every argument first.
   */
  private ItemTopicTextCommentBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etReplyComment, @NonNull ImageView ivDelete,
      @NonNull ImageView ivReplyComment, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llReplyComment, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlSubCommentPaddingLeft, @NonNull AppTextView tvComment,
      @NonNull AppTextView tvCommentLike, @NonNull AppTextView tvCommentLikeCount,
      @NonNull AppTextView tvCommentReply,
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
    this.tvCommentLike = tvCommentLike;
    this.tvCommentLikeCount = tvCommentLikeCount;
    this.tvCommentReply = tvCommentReply;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemTopicTextCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand when attachToParent is
   * true; passing parent still lets the inflater build layout params that fit it. If
   * attachToParent is true and parent is null, the call reaches parent.addView and throws
   * NullPointerException, so true must be paired with a real parent.
   */
  @NonNull
  public static ItemTopicTextCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_text_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, including one being reused.
   * ViewBindings.findChildViewById searches the descendants of rootView but not rootView itself.
   * The ids come from com.solralix.carerschat.R, so the inflated hierarchy must hold views with
   * those ids.
   */
  @NonNull
  public static ItemTopicTextCommentBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names it in the exception below.
    int id;
    // The labeled block is left either by the return on full success or by a break at the first
    // missing child, and later lookups never run; with etReplyComment and ivDelete both absent,
    // the error names etReplyComment only.
    missingId: {
      id = com.solralix.carerschat.R.id.etReplyComment;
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

      id = com.solralix.carerschat.R.id.tvCommentUserNicknameAndCommentTime;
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

      // Reached only after all seventeen lookups return views. The argument order must match the
      // constructor, because neighbouring arguments often share a type and a swap would still
      // compile. A root that is not a LinearLayout throws ClassCastException here.
      return new ItemTopicTextCommentBinding((LinearLayout) rootView, etReplyComment, ivDelete,
          ivReplyComment, llContent, llReplyComment, rlAvatar, rlSubCommentPaddingLeft, tvComment,
          tvCommentLike, tvCommentLikeCount, tvCommentReply, tvCommentUserNicknameAndCommentTime,
          vAvatar, vBottomBorder, vReplyAvatar, vSubCommentWithSubCommentBorder,
          vWithSubCommentBorder);
    }
    // id still holds the value assigned just before the failing break, and getResourceName turns
    // it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
