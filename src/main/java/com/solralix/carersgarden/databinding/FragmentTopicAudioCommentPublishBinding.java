/*
 * Wraps the inflated fragment_topic_audio_comment_publish layout in an object whose final fields
 * point at its avatar, emoji image, content container and four text views. Callers either inflate
 * the layout through one of the two inflate methods, both of which end in bind, or pass a root
 * inflated elsewhere straight to bind. bind looks up each required child by id in a fixed order
 * and builds the object only when every lookup succeeds. The first missing view ends the search
 * and raises a NullPointerException naming that id. The root must be a LinearLayout, since bind
 * casts it.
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
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

/**
 * A view binding for components in the R.layout.fragment_topic_audio_comment_publish layout file
 */
public final class FragmentTopicAudioCommentPublishBinding implements ViewBinding {
  /**
   * Root of the layout, handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppTextView tvAudioRecordingLength;

  @NonNull
  public final AppTextView tvPublish;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvUserNickname;

  @NonNull
  public final AvatarView vAvatar;

  private FragmentTopicAudioCommentPublishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmoji, @NonNull LinearLayout llContent,
      @NonNull AppTextView tvAudioRecordingLength, @NonNull AppTextView tvPublish,
      @NonNull AppTextView tvTitle, @NonNull AppTextView tvUserNickname,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.llContent = llContent;
    this.tvAudioRecordingLength = tvAudioRecordingLength;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
    this.tvUserNickname = tvUserNickname;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicAudioCommentPublishBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicAudioCommentPublishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false and attaching is left to addView below, so the inflater can
    // take layout params from parent while the view returned, and passed to bind, is still the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_topic_audio_comment_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicAudioCommentPublishBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores its id before searching, so when a break leaves the block,
    // id holds the id of the view that was not found.
    missingId: {
      // Several ids here come from com.solralix.carerschat.R, not this package's R. A view is
      // found only if that constant equals the id used in the inflated layout.
      id = com.solralix.carerschat.R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvAudioRecordingLength;
      AppTextView tvAudioRecordingLength = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordingLength == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      AppTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only when all seven lookups found a view, so every public field is non-null as
      // annotated.
      return new FragmentTopicAudioCommentPublishBinding((LinearLayout) rootView, ivEmoji,
          llContent, tvAudioRecordingLength, tvPublish, tvTitle, tvUserNickname, vAvatar);
    }
    // getResourceName turns the failing int id into its full resource name; for example, if
    // tvPublish is absent, id still holds R.id.tvPublish and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
