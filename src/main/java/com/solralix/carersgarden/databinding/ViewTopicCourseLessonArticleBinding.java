/*
 * Binds the topic course lesson article layout to typed fields: a LinearLayout root, which is also
 * exposed as llRoot, plus tvDescription, tvTitle and vBorder. inflate builds the tree and passes
 * it to bind, which finds the three children in order and throws, naming the first one missing.
 * Fields are final and set once by the private constructor.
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

public final class ViewTopicCourseLessonArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvDescription;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final View vBorder;

  private ViewTopicCourseLessonArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull AppTextView tvDescription,
      @NonNull AppTextView tvTitle, @NonNull View vBorder) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicCourseLessonArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicCourseLessonArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case so a given parent still supplies layout params, then adds
    // the view itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_topic_course_lesson_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicCourseLessonArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llRoot is the root itself, not looked up by id, so it and getRoot return the same
      // LinearLayout. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      // id is set before each lookup. If only vBorder is missing, id holds R.id.vBorder at the
      // break and the message names it.
      id = R.id.tvDescription;
      AppTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      // tvTitle resolves from com.solralix.carerschat.R, while the other ids use this package's
      // R.
      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView,
          com.solralix.carerschat.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBorder;
      // vBorder is bound as a plain View, so only View methods are available on it without a cast.
      View vBorder = ViewBindings.findChildViewById(rootView, R.id.vBorder);
      if (vBorder == null) {
        break missingId;
      }

      return new ViewTopicCourseLessonArticleBinding((LinearLayout) rootView, llRoot, tvDescription,
          tvTitle, vBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
