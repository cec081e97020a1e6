/*
 * Binds the topic course completeness layout to typed fields: a RelativeLayout root with the
 * tvProgress text and the vProgress view. inflate builds the tree and passes it to bind, which
 * finds tvProgress and then vProgress and throws, naming the first missing id.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class ViewTopicCourseCompletenessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView tvProgress;

  @NonNull
  public final View vProgress;

  private ViewTopicCourseCompletenessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView tvProgress, @NonNull View vProgress) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicCourseCompletenessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicCourseCompletenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent can still supply layout params, then adds the view by hand.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_topic_course_completeness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicCourseCompletenessBinding bind(@NonNull View rootView) {
    int id;
    // If tvProgress exists but vProgress does not, id holds R.id.vProgress at the break and its
    // resource name is reported.
    missingId: {
      id = R.id.tvProgress;
      AppTextView tvProgress = ViewBindings.findChildViewById(rootView, R.id.tvProgress);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vProgress;
      // vProgress is bound as a plain View, so only View methods are available on it without a
      // cast.
      View vProgress = ViewBindings.findChildViewById(rootView, R.id.vProgress);
      if (vProgress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewTopicCourseCompletenessBinding((RelativeLayout) rootView, tvProgress, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
