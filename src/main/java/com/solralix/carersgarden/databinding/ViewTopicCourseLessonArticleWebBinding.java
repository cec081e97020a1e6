/*
 * Binds the topic course lesson web article layout to typed fields: a LinearLayout root, which is
 * also exposed as llRoot, plus the rlLoadingSpinner container and the wvArticle WebView. inflate
 * builds the tree and passes it to bind, which finds the two children in order and throws, naming
 * the first one missing.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;

public final class ViewTopicCourseLessonArticleWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlLoadingSpinner;

  @NonNull
  public final WebView wvArticle;

  private ViewTopicCourseLessonArticleWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlLoadingSpinner,
      @NonNull WebView wvArticle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rlLoadingSpinner = rlLoadingSpinner;
    this.wvArticle = wvArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicCourseLessonArticleWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicCourseLessonArticleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent still supplies layout params, then adds the view by
    // hand. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_topic_course_lesson_article_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicCourseLessonArticleWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llRoot is the root itself, so it and getRoot return the same LinearLayout. This cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      // id is set before each lookup. If rlLoadingSpinner is present but wvArticle is not, id
      // holds R.id.wvArticle at the break and that resource is named.
      id = R.id.rlLoadingSpinner;
      RelativeLayout rlLoadingSpinner = ViewBindings.findChildViewById(rootView,
          R.id.rlLoadingSpinner);
      if (rlLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.wvArticle;
      WebView wvArticle = ViewBindings.findChildViewById(rootView, R.id.wvArticle);
      if (wvArticle == null) {
        break missingId;
      }

      return new ViewTopicCourseLessonArticleWebBinding((LinearLayout) rootView, llRoot,
          rlLoadingSpinner, wvArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
