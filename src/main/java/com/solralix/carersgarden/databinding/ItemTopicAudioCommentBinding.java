/*
 * Inflates the item_topic_audio_comment layout, or wraps a copy already inflated, and holds typed
 * references to its nine required children beside the RelativeLayout root. Both inflate overloads
 * end in bind, which looks the children up in a fixed order and builds the holder only when all
 * are found; otherwise it throws naming the first id it could not find. The ids come from two
 * generated resource classes, com.solralix.carersgarden.R and com.solralix.carerschat.R, so a
 * renamed id has to change in the class that defines it.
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

public final class ItemTopicAudioCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final LinearLayout llAudioComment;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final AppTextView tvAudioRecordingLength;

  @NonNull
  public final AppTextView tvCreateDateTillNow;

  @NonNull
  public final AppTextView tvUserNickname;

  @NonNull
  public final AvatarView vAvatar;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ItemTopicAudioCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivPlaying,
      @NonNull LinearLayout llAudioComment, @NonNull RelativeLayout rlAvatar,
      @NonNull AppTextView tvAudioRecordingLength, @NonNull AppTextView tvCreateDateTillNow,
      @NonNull AppTextView tvUserNickname, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEmoji = ivEmoji;
    this.ivPlaying = ivPlaying;
    this.llAudioComment = llAudioComment;
    this.rlAvatar = rlAvatar;
    this.tvAudioRecordingLength = tvAudioRecordingLength;
    this.tvCreateDateTillNow = tvCreateDateTillNow;
    this.tvUserNickname = tvUserNickname;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are built from the root's layout attributes and nothing is
   * attached, so the caller places the view itself.
   */
  @NonNull
  public static ItemTopicAudioCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicAudioCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater builds layout params for that
    // parent's type, while the inflated view, not the parent, comes back for binding.
    View root = inflater.inflate(R.layout.item_topic_audio_comment, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicAudioCommentBinding bind(@NonNull View rootView) {
    // Each child's id is recorded before its lookup so a missing one can be named below.
    int id;
    // Any failed lookup leaves this labeled block for the throw below, and only a full set of
    // children reaches the return.
    missingId: {
      id = com.solralix.carerschat.R.id.ivDelete;
      // findChildViewById searches the root's descendants but not the root itself, and it yields
      // null when no descendant matches.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivPlaying;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.llAudioComment;
      LinearLayout llAudioComment = ViewBindings.findChildViewById(rootView, id);
      if (llAudioComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvAudioRecordingLength;
      AppTextView tvAudioRecordingLength = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordingLength == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCreateDateTillNow;
      AppTextView tvCreateDateTillNow = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDateTillNow == null) {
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

      // Even with every child found, this cast fails with ClassCastException if the bound root is
      // not a RelativeLayout.
      return new ItemTopicAudioCommentBinding((RelativeLayout) rootView, ivDelete, ivEmoji,
          ivPlaying, llAudioComment, rlAvatar, tvAudioRecordingLength, tvCreateDateTillNow,
          tvUserNickname, vAvatar);
    }
    // getResourceName gives the package:type/name form, so a missing ivEmoji is reported as its
    // package followed by :id/ivEmoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
