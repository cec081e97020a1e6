/*
 * Wraps the no-blocked-user bottom sheet layout in an object that exposes its RelativeLayout root
 * and the tvOkay text view as final fields. Both inflate overloads load the layout and end in
 * bind. Callers that already have the root view can call bind directly. bind resolves tvOkay once,
 * and the fields never change afterwards.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentBottomSheetNoBlockedUserBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so this
   * reference can never be missing.
   */
  public final RelativeLayout rlRoot;

  public final AppTextView tvOkay;

  private FragmentBottomSheetNoBlockedUserBinding(RelativeLayout rootView, RelativeLayout rlRoot,
      AppTextView tvOkay) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvOkay = tvOkay;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomSheetNoBlockedUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomSheetNoBlockedUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while the false
    // flag leaves attaching to the addView below. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_no_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomSheetNoBlockedUserBinding bind(View rootView) {
    RelativeLayout rlRoot = (RelativeLayout) rootView;

    AppTextView tvOkay = ViewBindings.findChildViewById(rootView, R.id.tvOkay);
    // A missing tvOkay fails here, with its resource name in the message, instead of producing a
    // binding that holds a null field.
    if (tvOkay == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvOkay);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new FragmentBottomSheetNoBlockedUserBinding((RelativeLayout) rootView, rlRoot, tvOkay);
  }
}
