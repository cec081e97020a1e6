/*
 * Binds the item_topic_poll_option_result layout to typed fields: a ConstraintLayout, a
 * CircleProgressBar and two text views for the option label and its percentage. inflate builds the
 * tree and passes its root to bind. bind looks up the four required children in a fixed order,
 * casts the root to LinearLayout and calls the private constructor. A missing child ends binding
 * with a NullPointerException naming the first absent id.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.CircleProgressBar;

public final class ItemTopicPollOptionResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CircleProgressBar cpbPollPercentage;

  /**
   * rlRoot holds the same object as the private rootView.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final AppTextView tvOptionLabel;

  @NonNull
  public final AppTextView tvPercentage;

  private ItemTopicPollOptionResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CircleProgressBar cpbPollPercentage,
      @NonNull LinearLayout rlRoot, @NonNull AppTextView tvOptionLabel,
      @NonNull AppTextView tvPercentage) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.cpbPollPercentage = cpbPollPercentage;
    this.rlRoot = rlRoot;
    this.tvOptionLabel = tvOptionLabel;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPollOptionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPollOptionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only to build layout params and returns the item root
    // itself.
    View root = inflater.inflate(R.layout.item_topic_poll_option_result, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPollOptionResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup sets id first, so a break out of this block carries the failing id to the error
    // path.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.cpbPollPercentage;
      CircleProgressBar cpbPollPercentage = ViewBindings.findChildViewById(rootView, id);
      if (cpbPollPercentage == null) {
        break missingId;
      }

      // The cast throws a ClassCastException for a non-LinearLayout root, after constraintLayout
      // and cpbPollPercentage have already been found.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.tvOptionLabel;
      AppTextView tvOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionLabel == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvPercentage;
      AppTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // This is reached only when all four children were found. rootView is passed as both the
      // private root and rlRoot.
      return new ItemTopicPollOptionResultBinding((LinearLayout) rootView, constraintLayout,
          cpbPollPercentage, rlRoot, tvOptionLabel, tvPercentage);
    }
    // id still holds the failed lookup's id. For example, a missing tvPercentage gives a name
    // ending in id/tvPercentage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
