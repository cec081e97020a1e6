/*
 * Binds the fragment_topic_audio_comment_publish_success layout, exposing its two text views,
 * tvDismiss and tvShare, next to the LinearLayout root. Both inflate methods lead into bind, which
 * finds each child by id. It either returns a complete binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

/**
 * A view binding for components in the R.layout.fragment_topic_audio_comment_publish_success layout
 * file
 */
public final class FragmentTopicAudioCommentPublishSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvDismiss;

  @NonNull
  public final AppTextView tvShare;

  private FragmentTopicAudioCommentPublishSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvDismiss, @NonNull AppTextView tvShare) {
    this.rootView = rootView;
    this.tvDismiss = tvDismiss;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicAudioCommentPublishSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicAudioCommentPublishSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topic_audio_comment_publish_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicAudioCommentPublishSuccessBinding bind(@NonNull View rootView) {
    int id;
    // tvDismiss is checked before tvShare, so if both are absent the exception names tvDismiss.
    missingId: {
      id = R.id.tvDismiss;
      AppTextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast assumes the top element of the bound layout is a LinearLayout; any other root
      // type fails here with a ClassCastException instead of the missing-view error.
      return new FragmentTopicAudioCommentPublishSuccessBinding((LinearLayout) rootView, tvDismiss,
          tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
