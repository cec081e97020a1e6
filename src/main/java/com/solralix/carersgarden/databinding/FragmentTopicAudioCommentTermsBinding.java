/*
 * Binds the fragment_topic_audio_comment_terms layout, exposing its LinearLayout root and two
 * AppTextViews, tvAgree and tvDisagree. Inflating through either overload ends in bind, which
 * finds both children by id. If one is absent, bind throws a NullPointerException naming the first
 * missing id.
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
 * A view binding for components in the R.layout.fragment_topic_audio_comment_terms layout file
 */
public final class FragmentTopicAudioCommentTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvAgree;

  @NonNull
  public final AppTextView tvDisagree;

  /**
   * Called only from bind, and only with views already checked to be non-null.
   */
  private FragmentTopicAudioCommentTermsBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvAgree, @NonNull AppTextView tvDisagree) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
  }

  /**
   * Overrides the ViewBinding accessor with the narrower LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicAudioCommentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicAudioCommentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topic_audio_comment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicAudioCommentTermsBinding bind(@NonNull View rootView) {
    int id;
    // If tvAgree is missing, tvDisagree is never searched for, so the error names the first id
    // that failed.
    missingId: {
      id = R.id.tvAgree;
      AppTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      AppTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      return new FragmentTopicAudioCommentTermsBinding((LinearLayout) rootView, tvAgree,
          tvDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
