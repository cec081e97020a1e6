/*
 * Binds the fragment_sign_up_mobile_number_verify layout, a RelativeLayout root, to its four
 * required views: tvVerify, vAppBar, vInputOtp and vResendCounter. Both inflate overloads inflate
 * the layout unattached, add it to a parent only on request, and call bind. bind checks the IDs in
 * that order and either builds the binding or throws NullPointerException naming the first ID it
 * does not find.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.InputOtpView;
import com.solralix.carersgarden.view.ResendCounterView;

/**
 * View binding for the fragment_sign_up_mobile_number_verify layout.
 */
public final class FragmentSignUpMobileNumberVerifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is bind's argument cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView tvVerify;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final InputOtpView vInputOtp;

  @NonNull
  public final ResendCounterView vResendCounter;

  /**
   * Private, so every instance has passed bind's null checks first.
   */
  private FragmentSignUpMobileNumberVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView tvVerify, @NonNull AppBarView vAppBar,
      @NonNull InputOtpView vInputOtp, @NonNull ResendCounterView vResendCounter) {
    this.rootView = rootView;
    this.tvVerify = tvVerify;
    this.vAppBar = vAppBar;
    this.vInputOtp = vInputOtp;
    this.vResendCounter = vResendCounter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpMobileNumberVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpMobileNumberVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root rather than the parent;
    // attaching afterwards with addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_sign_up_mobile_number_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpMobileNumberVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one that is missing.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so a break leaves id pointing at the missing
      // view; if tvVerify and vResendCounter were both absent, tvVerify would be reported.
      id = R.id.tvVerify;
      AppTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      id = R.id.vInputOtp;
      InputOtpView vInputOtp = ViewBindings.findChildViewById(rootView, id);
      if (vInputOtp == null) {
        break missingId;
      }

      id = R.id.vResendCounter;
      ResendCounterView vResendCounter = ViewBindings.findChildViewById(rootView, id);
      if (vResendCounter == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other type throws ClassCastException
      // here.
      return new FragmentSignUpMobileNumberVerifyBinding((RelativeLayout) rootView, tvVerify,
          vAppBar, vInputOtp, vResendCounter);
    }
    // The name comes from the last ID assigned, e.g. "com.solralix.carersgarden:id/vInputOtp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
