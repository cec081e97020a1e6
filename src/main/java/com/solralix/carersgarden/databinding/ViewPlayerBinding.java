/*
 * Wraps an inflated view_player layout with a LinearLayout root, exposing its play, pause and
 * thumbnail images, an inner LinearLayout, three RelativeLayouts, a title text and a seek-bar
 * view. inflate passes the inflated root to bind, which looks up all nine children in a fixed
 * order. The first one not found stops the lookup and raises an exception naming it, so a returned
 * binding has no null fields.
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

public final class ViewPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayerThumbnailImage;

  @NonNull
  public final LinearLayout llPlayer;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlPlayOrPause;

  @NonNull
  public final RelativeLayout rlPrev;

  @NonNull
  public final AppTextView tvPlayeritle;

  /**
   * Declared as a plain View, so any view with this id passes the lookup and callers get only the
   * View API without a cast.
   */
  @NonNull
  public final View vPlayerSeekBar;

  private ViewPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPause,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayerThumbnailImage,
      @NonNull LinearLayout llPlayer, @NonNull RelativeLayout rlNext,
      @NonNull RelativeLayout rlPlayOrPause, @NonNull RelativeLayout rlPrev,
      @NonNull AppTextView tvPlayeritle, @NonNull View vPlayerSeekBar) {
    this.rootView = rootView;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPlayerThumbnailImage = ivPlayerThumbnailImage;
    this.llPlayer = llPlayer;
    this.rlNext = rlNext;
    this.rlPlayOrPause = rlPlayOrPause;
    this.rlPrev = rlPrev;
    this.tvPlayeritle = tvPlayeritle;
    this.vPlayerSeekBar = vPlayerSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not parent, which is the view bind casts and searches.
    View root = inflater.inflate(R.layout.view_player, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first missing view.
    int id;
    missingId: {
      // Lookups run from ivPause to vPlayerSeekBar; if ivPause and ivPlay exist but
      // ivPlayerThumbnailImage does not, the break happens at the third lookup and none after it
      // run.
      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayerThumbnailImage;
      ImageView ivPlayerThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerThumbnailImage == null) {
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

      id = R.id.rlPlayOrPause;
      RelativeLayout rlPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayOrPause == null) {
        break missingId;
      }

      id = R.id.rlPrev;
      RelativeLayout rlPrev = ViewBindings.findChildViewById(rootView, id);
      if (rlPrev == null) {
        break missingId;
      }

      // tvPlayeritle must match the id in the layout exactly; the field and id names are the same.
      id = R.id.tvPlayeritle;
      AppTextView tvPlayeritle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayeritle == null) {
        break missingId;
      }

      id = R.id.vPlayerSeekBar;
      View vPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerSeekBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, else ClassCastException instead of
      // the missing-view error.
      return new ViewPlayerBinding((LinearLayout) rootView, ivPause, ivPlay, ivPlayerThumbnailImage,
          llPlayer, rlNext, rlPlayOrPause, rlPrev, tvPlayeritle, vPlayerSeekBar);
    }
    // Converts the failing id into its full resource name, for example package:id/rlNext, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
