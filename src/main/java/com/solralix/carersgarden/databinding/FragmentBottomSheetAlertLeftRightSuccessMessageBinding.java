/*
 * Inflates the fragment_bottom_sheet_alert_left_right_success_message layout and binds seven
 * children: the LinearLayout groups llConfirm and llSuccess, and five AppTextView fields. Both
 * inflate overloads create the view tree and hand the root to bind. bind looks the children up one
 * by one in declaration order and calls the private constructor only once all seven are found. A
 * single missing ID aborts binding with an exception naming it, so this class never yields a
 * partly filled binding.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentBottomSheetAlertLeftRightSuccessMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final AppTextView tvCancel;

  @NonNull
  public final AppTextView tvConfirm;

  @NonNull
  public final AppTextView tvDone;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvSuccessMessage;

  private FragmentBottomSheetAlertLeftRightSuccessMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llConfirm, @NonNull LinearLayout llSuccess,
      @NonNull AppTextView tvCancel, @NonNull AppTextView tvConfirm, @NonNull AppTextView tvDone,
      @NonNull AppTextView tvMessage, @NonNull AppTextView tvSuccessMessage) {
    this.rootView = rootView;
    this.llConfirm = llConfirm;
    this.llSuccess = llSuccess;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDone = tvDone;
    this.tvMessage = tvMessage;
    this.tvSuccessMessage = tvSuccessMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAlertLeftRightSuccessMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAlertLeftRightSuccessMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to the parent only on request; with
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_alert_left_right_success_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAlertLeftRightSuccessMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // The lookup order here decides which ID the error names: with both llConfirm and tvDone
      // missing, binding stops at llConfirm and tvDone is never searched.
      id = R.id.llConfirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.llSuccess;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      AppTextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout for this cast to succeed.
      return new FragmentBottomSheetAlertLeftRightSuccessMessageBinding((RelativeLayout) rootView, llConfirm,
          llSuccess, tvCancel, tvConfirm, tvDone, tvMessage, tvSuccessMessage);
    }
    // The id variable still holds the lookup that failed, so the resource name shows exactly which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
