/*
 * Binds the fragment_login_verify layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which finds four required children by id and wraps them with the root in one
 * holder. Callers may instead pass an already inflated tree straight to bind. Both paths end in
 * the same checks, so an instance exists only when every child was found.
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

public final class FragmentLoginVerifyBinding implements ViewBinding {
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
   * Private, so bind is the only route to an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private FragmentLoginVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView tvVerify, @NonNull AppBarView vAppBar, @NonNull InputOtpView vInputOtp,
      @NonNull ResendCounterView vResendCounter) {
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
  public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false lets the parent supply layout params without
   * attaching. attachToParent then adds the root explicitly through addView, so it needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new FragmentLoginVerifyBinding((RelativeLayout) rootView, tvVerify, vAppBar, vInputOtp,
          vResendCounter);
    }
    // With vAppBar and vResendCounter both absent, the break at vAppBar leaves id holding its
    // value, so the message names vAppBar alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
