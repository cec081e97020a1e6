/*
 * Binds the fragment_player layout, whose root is a LinearLayout, to thirteen typed child fields.
 * inflate turns the layout into a view tree and passes its root to bind. bind looks up each child
 * in a fixed order and either builds the holder with all of them or throws, naming the first id it
 * could not find. Two lookups take their ids from the com.solralix.carerschat R class while the
 * rest use this package's R, so the layout must carry both sets of id values for binding to
 * succeed.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlPause;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlPrev;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppTextView tvPlayedTime;

  @NonNull
  public final AppTextView tvRemainingTime;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Only bind calls this, and only once all thirteen children are non-null, which matches the
   * NonNull marks on every parameter.
   */
  private FragmentPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlDownload, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlNext, @NonNull RelativeLayout rlPause,
      @NonNull RelativeLayout rlPlay, @NonNull RelativeLayout rlPrev, @NonNull SeekBar seekBar,
      @NonNull AppTextView tvPlayedTime, @NonNull AppTextView tvRemainingTime,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.rlDownload = rlDownload;
    this.rlMore = rlMore;
    this.rlNext = rlNext;
    this.rlPause = rlPause;
    this.rlPlay = rlPlay;
    this.rlPrev = rlPrev;
    this.seekBar = seekBar;
    this.tvPlayedTime = tvPlayedTime;
    this.tvRemainingTime = tvRemainingTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to derive layout params from, and nothing
    // is attached. The caller adds the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if asked for, happens below through addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id, which is what the null checks below catch.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Setting id before each lookup keeps the error path correct. Moving an assignment after its
      // lookup would make a failure report the previous view's name.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlDownload;
      RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      // This id is read from the com.solralix.carerschat R class, not this package's R. The
      // lookup only finds a view whose id in the inflated layout equals that value.
      id = com.solralix.carerschat.R.id.rlMore;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rlNext;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rlPause;
      RelativeLayout rlPause = ViewBindings.findChildViewById(rootView, id);
      if (rlPause == null) {
        break missingId;
      }

      id = R.id.rlPlay;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.rlPrev;
      RelativeLayout rlPrev = ViewBindings.findChildViewById(rootView, id);
      if (rlPrev == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvPlayedTime;
      AppTextView tvPlayedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayedTime == null) {
        break missingId;
      }

      id = R.id.tvRemainingTime;
      AppTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      // As with rlMore, the id comes from the com.solralix.carerschat R class, so the view must
      // carry that id value.
      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a LinearLayout,
      // even if all children were found.
      return new FragmentPlayerBinding((LinearLayout) rootView, constraintLayout, imageView, ivBack,
          rlDownload, rlMore, rlNext, rlPause, rlPlay, rlPrev, seekBar, tvPlayedTime,
          tvRemainingTime, tvTitle);
    }
    // For example, if ivBack and seekBar are both missing, the checks stop at ivBack, so the
    // exception names only ivBack. Adding ivBack and binding again would then surface seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
