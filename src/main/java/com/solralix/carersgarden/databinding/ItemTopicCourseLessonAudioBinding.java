/*
 * Inflates item_topic_course_lesson_audio, or wraps a copy already inflated, and holds its
 * LinearLayout root and five required children: a playing icon, three text views and a plain View.
 * bind looks them up in a fixed order and throws naming the first id it cannot find, and both
 * inflate overloads end there. Some ids are read from com.solralix.carerschat.R and others from
 * this package's R, so each must exist in the class that names it.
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
import com.solralix.carersgarden.view.AudioPlayingIconView;

public final class ItemTopicCourseLessonAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioPlayingIconView ivAudioPlaying;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvAudioDescription;

  @NonNull
  public final AppTextView tvIndex;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final View vBorder;

  private ItemTopicCourseLessonAudioBinding(@NonNull LinearLayout rootView,
      @NonNull AudioPlayingIconView ivAudioPlaying, @NonNull LinearLayout llRoot,
      @NonNull AppTextView tvAudioDescription, @NonNull AppTextView tvIndex,
      @NonNull AppTextView tvTitle, @NonNull View vBorder) {
    this.rootView = rootView;
    this.ivAudioPlaying = ivAudioPlaying;
    this.llRoot = llRoot;
    this.tvAudioDescription = tvAudioDescription;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCourseLessonAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCourseLessonAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false, so it only supplies layout params. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_topic_course_lesson_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCourseLessonAudioBinding bind(@NonNull View rootView) {
    // Each child's id is recorded before its lookup so a missing one can be named below.
    int id;
    // When several children are missing, the lookup order decides which is reported:
    // ivAudioPlaying, then tvAudioDescription, tvIndex, tvTitle and vBorder.
    missingId: {
      id = com.solralix.carerschat.R.id.ivAudioPlaying;
      AudioPlayingIconView ivAudioPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlaying == null) {
        break missingId;
      }

      // llRoot is the root itself. This cast comes after the first lookup, so a wrong root type
      // surfaces only once ivAudioPlaying has been found; if that icon is missing, the missing-id
      // exception comes first.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvAudioDescription;
      AppTextView tvAudioDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDescription == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      AppTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBorder;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      return new ItemTopicCourseLessonAudioBinding((LinearLayout) rootView, ivAudioPlaying, llRoot,
          tvAudioDescription, tvIndex, tvTitle, vBorder);
    }
    // getResourceName can itself throw if the recorded id is not defined in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
