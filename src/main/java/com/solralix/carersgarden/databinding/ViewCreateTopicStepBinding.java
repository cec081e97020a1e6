/*
 * Gives typed references to the four AppTextView children of the view_create_topic_step layout,
 * whose root must be a LinearLayout. The inflate methods inflate the layout and pass its root to
 * bind. bind checks tvStep1 to tvStep4 in that order and either builds the binding through the
 * private constructor or throws, naming the first missing id.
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

public final class ViewCreateTopicStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvStep1;

  @NonNull
  public final AppTextView tvStep2;

  @NonNull
  public final AppTextView tvStep3;

  @NonNull
  public final AppTextView tvStep4;

  private ViewCreateTopicStepBinding(@NonNull LinearLayout rootView, @NonNull AppTextView tvStep1,
      @NonNull AppTextView tvStep2, @NonNull AppTextView tvStep3, @NonNull AppTextView tvStep4) {
    this.rootView = rootView;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateTopicStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateTopicStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies LayoutParams. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_create_topic_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateTopicStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with tvStep1 and tvStep2 present but tvStep3 absent, the break leaves id at
    // R.id.tvStep3 and tvStep4 is never looked up.
    missingId: {
      id = R.id.tvStep1;
      AppTextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      AppTextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      AppTextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tvStep4;
      AppTextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed. A root of another type
      // fails here with ClassCastException.
      return new ViewCreateTopicStepBinding((LinearLayout) rootView, tvStep1, tvStep2, tvStep3,
          tvStep4);
    }
    // In the case above, the resulting message ends in id/tvStep3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
