/*
 * Binds the fragment_sign_up_mobile_number_verify_success layout, a RelativeLayout root, to its
 * two required views, tvConfirm and vAppBar. inflate creates the view tree unattached and
 * optionally adds it to a parent. bind then looks up tvConfirm and then vAppBar, returning a
 * binding or throwing NullPointerException with the resource name of the first missing ID.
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

/**
 * View binding for the fragment_sign_up_mobile_number_verify_success layout.
 */
public final class FragmentSignUpMobileNumberVerifySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView tvConfirm;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * Reached only from bind, after both lookups have returned non-null views.
   */
  private FragmentSignUpMobileNumberVerifySuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView tvConfirm, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpMobileNumberVerifySuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpMobileNumberVerifySuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout's own top view; the addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_mobile_number_verify_success, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpMobileNumberVerifySuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one that is missing.
    int id;
    missingId: {
      // If tvConfirm is missing, the block exits with id still equal to R.id.tvConfirm, and
      // vAppBar is never looked up.
      id = R.id.tvConfirm;
      AppTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      return new FragmentSignUpMobileNumberVerifySuccessBinding((RelativeLayout) rootView, tvConfirm,
          vAppBar);
    }
    // Runs only after a break and turns id into a resource name, such as
    // "com.solralix.carersgarden:id/vAppBar", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
