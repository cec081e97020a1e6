/*
 * Maps the fragment_topic_details_listen layout onto ten typed fields: three ImageViews, a
 * LinearLayout, two RelativeLayouts, three AppTextViews and one plain View. A caller either uses
 * inflate, which inflates into an optional parent and attaches by hand, or calls bind on an
 * existing root. bind checks each required child in field order, then either builds the binding
 * through the private constructor or throws a NullPointerException naming the first missing id.
 * The root must be a LinearLayout.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentTopicDetailsListenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecordingPlayerThumbnailImage;

  @NonNull
  public final LinearLayout llPlayer;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlNextOrPause;

  @NonNull
  public final AppTextView tvBody;

  @NonNull
  public final AppTextView tvBodyWithLinksDetection;

  @NonNull
  public final AppTextView tvPlayerTrackTitle;

  /**
   * Because this field is declared as plain View, the layout may use any view class under this id
   * without breaking the lookup in bind.
   */
  @NonNull
  public final View vPlayerSeekBar;

  /**
   * The constructor is private, so bind is the only caller, and every argument has already been
   * checked as non-null.
   */
  private FragmentTopicDetailsListenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRecordingPlayerThumbnailImage, @NonNull LinearLayout llPlayer,
      @NonNull RelativeLayout rlNext, @NonNull RelativeLayout rlNextOrPause,
      @NonNull AppTextView tvBody, @NonNull AppTextView tvBodyWithLinksDetection,
      @NonNull AppTextView tvPlayerTrackTitle, @NonNull View vPlayerSeekBar) {
    this.rootView = rootView;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivRecordingPlayerThumbnailImage = ivRecordingPlayerThumbnailImage;
    this.llPlayer = llPlayer;
    this.rlNext = rlNext;
    this.rlNextOrPause = rlNextOrPause;
    this.tvBody = tvBody;
    this.tvBodyWithLinksDetection = tvBodyWithLinksDetection;
    this.tvPlayerTrackTitle = tvPlayerTrackTitle;
    this.vPlayerSeekBar = vPlayerSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentTopicDetailsListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicDetailsListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build fitting layout parameters
    // while still returning the layout's own root. With attachToParent true and a null parent, the
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_topic_details_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicDetailsListenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Every lookup sets id first and breaks out of the block on null, so the code after the block
    // knows which id failed. A successful pass returns from inside the block and never reaches
    // that code.
    missingId: {
      id = R.id.ivPause;
      // The lookup searches below rootView, not rootView itself. A view found with this id but of
      // another class fails the typed assignment with a ClassCastException.
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRecordingPlayerThumbnailImage;
      ImageView ivRecordingPlayerThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingPlayerThumbnailImage == null) {
        break missingId;
      }

      id = R.id.llPlayer;
      LinearLayout llPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayer == null) {
        break missingId;
      }

      id = R.id.rlNext;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rlNextOrPause;
      RelativeLayout rlNextOrPause = ViewBindings.findChildViewById(rootView, id);
      if (rlNextOrPause == null) {
        break missingId;
      }

      id = R.id.tvBody;
      AppTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvBodyWithLinksDetection;
      AppTextView tvBodyWithLinksDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyWithLinksDetection == null) {
        break missingId;
      }

      id = R.id.tvPlayerTrackTitle;
      AppTextView tvPlayerTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTrackTitle == null) {
        break missingId;
      }

      id = R.id.vPlayerSeekBar;
      // The local is typed View, so this lookup can fail only because the view is absent, never
      // because of its type.
      View vPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerSeekBar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all ten lookups succeed, so a missing child is
      // always reported ahead of a wrong root type.
      return new FragmentTopicDetailsListenBinding((LinearLayout) rootView, ivPause, ivPlay,
          ivRecordingPlayerThumbnailImage, llPlayer, rlNext, rlNextOrPause, tvBody,
          tvBodyWithLinksDetection, tvPlayerTrackTitle, vPlayerSeekBar);
    }
    // The message carries the full package:type/entry name, for example one ending in ":id/tvBody"
    // when tvBody is missing. An id that is not a known resource makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
