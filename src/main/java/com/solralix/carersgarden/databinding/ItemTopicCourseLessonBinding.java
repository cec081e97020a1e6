/*
 * Inflates item_topic_course_lesson, or wraps a copy already inflated, and holds its LinearLayout
 * root plus two arrow images and a title text view. bind checks the collapsed arrow, the expanded
 * arrow and the title in that order, and throws naming the first id it cannot find. llRoot is
 * taken from the root rather than looked up, and both inflate overloads route through bind.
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

public final class ItemTopicCourseLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDropdownArrowCollapsed;

  @NonNull
  public final ImageView ivDropdownArrowExpanded;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvTitle;

  private ItemTopicCourseLessonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDropdownArrowCollapsed, @NonNull ImageView ivDropdownArrowExpanded,
      @NonNull LinearLayout llRoot, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.ivDropdownArrowCollapsed = ivDropdownArrowCollapsed;
    this.ivDropdownArrowExpanded = ivDropdownArrowExpanded;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no parent to produce layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static ItemTopicCourseLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCourseLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the layout params match it while the inflated root
    // is still returned. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_topic_course_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCourseLessonBinding bind(@NonNull View rootView) {
    // Each child's id is recorded before its lookup so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.ivDropdownArrowCollapsed;
      ImageView ivDropdownArrowCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownArrowCollapsed == null) {
        break missingId;
      }

      id = R.id.ivDropdownArrowExpanded;
      ImageView ivDropdownArrowExpanded = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownArrowExpanded == null) {
        break missingId;
      }

      // This cast runs after both arrow lookups, so a missing arrow is reported before a wrong
      // root type would fail with ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTopicCourseLessonBinding((LinearLayout) rootView, ivDropdownArrowCollapsed,
          ivDropdownArrowExpanded, llRoot, tvTitle);
    }
    // If only tvTitle is missing, id still holds its value here, and the message ends with that
    // id's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
