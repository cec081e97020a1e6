/*
 * Binds the resend counter layout, a LinearLayout root with one required AppTextView, to typed
 * fields. inflate builds the view tree and passes it to bind, which finds tvResendOtp by id and
 * throws if it is absent.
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

public final class ViewResendCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvResendOtp;

  private ViewResendCounterBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvResendOtp) {
    this.rootView = rootView;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResendCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResendCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so layout params still come from parent. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_resend_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResendCounterBinding bind(@NonNull View rootView) {
    int id;
    // If tvResendOtp is missing, the break skips the constructor and the exception names
    // R.id.tvResendOtp's resource.
    missingId: {
      id = R.id.tvResendOtp;
      AppTextView tvResendOtp = ViewBindings.findChildViewById(rootView, R.id.tvResendOtp);
      if (tvResendOtp == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewResendCounterBinding((LinearLayout) rootView, tvResendOtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
