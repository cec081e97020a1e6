/*
 * Binds the fragment_sign_up_mobile_number layout, whose root is a RelativeLayout, to four
 * required child views: etMobileNumber, tvGetOtp, tvRegion and vAppBar. inflate creates the layout
 * without attaching it, optionally adds it to the given parent, and delegates to bind. bind looks
 * up each view by ID and throws NullPointerException naming the first one it cannot find.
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
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;

/**
 * View binding for the fragment_sign_up_mobile_number layout.
 */
public final class FragmentSignUpMobileNumberBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; bind casts the given view to that type, so a root
   * of a different type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppEditText etMobileNumber;

  @NonNull
  public final AppTextView tvGetOtp;

  @NonNull
  public final AppTextView tvRegion;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * Called only from bind once all four lookups have returned non-null views.
   */
  private FragmentSignUpMobileNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull AppEditText etMobileNumber, @NonNull AppTextView tvGetOtp,
      @NonNull AppTextView tvRegion, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.etMobileNumber = etMobileNumber;
    this.tvGetOtp = tvGetOtp;
    this.tvRegion = tvRegion;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind expects; a
    // given parent only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_sign_up_mobile_number, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpMobileNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and id keeps the most recent ID so that the error after a
      // break names the view that was missing.
      id = R.id.etMobileNumber;
      AppEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvGetOtp;
      AppTextView tvGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOtp == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      AppTextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      return new FragmentSignUpMobileNumberBinding((RelativeLayout) rootView, etMobileNumber,
          tvGetOtp, tvRegion, vAppBar);
    }
    // Converts the failing integer ID to its resource name, such as
    // "com.solralix.carersgarden:id/tvRegion", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
