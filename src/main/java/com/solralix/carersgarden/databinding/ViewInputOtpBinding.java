/*
 * Wraps an inflated view_input_otp layout: a LinearLayout root with a ConstraintLayout, an
 * EditText, a LinearLayout row and six AppTextViews numbered 1 to 6. inflate hands the inflated
 * root to bind, which looks up all nine children in a fixed order. Any one missing stops the
 * binding and raises an exception naming it, so a returned instance has every field set.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class ViewInputOtpBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot; unlike some other layouts it has no separate named
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final LinearLayout llPin;

  @NonNull
  public final AppTextView tvPin1;

  @NonNull
  public final AppTextView tvPin2;

  @NonNull
  public final AppTextView tvPin3;

  @NonNull
  public final AppTextView tvPin4;

  @NonNull
  public final AppTextView tvPin5;

  @NonNull
  public final AppTextView tvPin6;

  private ViewInputOtpBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText etPin,
      @NonNull LinearLayout llPin, @NonNull AppTextView tvPin1, @NonNull AppTextView tvPin2,
      @NonNull AppTextView tvPin3, @NonNull AppTextView tvPin4, @NonNull AppTextView tvPin5,
      @NonNull AppTextView tvPin6) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.etPin = etPin;
    this.llPin = llPin;
    this.tvPin1 = tvPin1;
    this.tvPin2 = tvPin2;
    this.tvPin3 = tvPin3;
    this.tvPin4 = tvPin4;
    this.tvPin5 = tvPin5;
    this.tvPin6 = tvPin6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not parent, so bind receives the layout's own root view.
    View root = inflater.inflate(R.layout.view_input_otp, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputOtpBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.etPin;
      EditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.llPin;
      LinearLayout llPin = ViewBindings.findChildViewById(rootView, id);
      if (llPin == null) {
        break missingId;
      }

      // The six digit views are checked one at a time from tvPin1 to tvPin6; if all but tvPin4
      // exist, the break happens here at tvPin4 and the later ones are never looked up.
      id = R.id.tvPin1;
      AppTextView tvPin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPin1 == null) {
        break missingId;
      }

      id = R.id.tvPin2;
      AppTextView tvPin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPin2 == null) {
        break missingId;
      }

      id = R.id.tvPin3;
      AppTextView tvPin3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPin3 == null) {
        break missingId;
      }

      id = R.id.tvPin4;
      AppTextView tvPin4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPin4 == null) {
        break missingId;
      }

      id = R.id.tvPin5;
      AppTextView tvPin5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPin5 == null) {
        break missingId;
      }

      id = R.id.tvPin6;
      AppTextView tvPin6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPin6 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ViewInputOtpBinding((LinearLayout) rootView, constraintLayout, etPin, llPin,
          tvPin1, tvPin2, tvPin3, tvPin4, tvPin5, tvPin6);
    }
    // Turns the numeric id into its full resource name, for example package:id/tvPin4, so the
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
