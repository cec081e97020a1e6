/*
 * Inflates item_topic_audio_comment_emoji, or wraps a copy already inflated, and exposes its
 * RelativeLayout root and one required ImageView. Both inflate overloads end in bind, which throws
 * naming the id if that image is not found under the root.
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

public final class ItemTopicAudioCommentEmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final RelativeLayout rlRoot;

  private ItemTopicAudioCommentEmojiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmoji, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicAudioCommentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicAudioCommentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so the root gets layout params for that parent and
    // the inflated view is still returned. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.item_topic_audio_comment_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicAudioCommentEmojiBinding bind(@NonNull View rootView) {
    // Each child's id is recorded before its lookup so a missing one can be named below.
    int id;
    // ivEmoji is the only lookup that can fail, so it is the only id the message below can name.
    missingId: {
      id = com.solralix.carerschat.R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      // rlRoot is the root view under a second name, so rlRoot and getRoot() return the same
      // object.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ItemTopicAudioCommentEmojiBinding((RelativeLayout) rootView, ivEmoji, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
