/*
 * Binds the account-delete bottom sheet: a FlexboxLayout flCategory, a footer LinearLayout, and
 * cancel, submit, title and description labels, all under a RelativeLayout root. bind checks six
 * child ids in order and takes rlRoot from the root itself. It returns a binding only when all six
 * ids are found, and otherwise throws on the first id not found. inflate loads the layout and
 * calls bind.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentBottomSheetUserAccountDeleteBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FlexboxLayout flCategory;

  public final LinearLayout llFooter;

  public final RelativeLayout rlRoot;

  public final AppTextView tvCancel;

  public final AppTextView tvDescription;

  public final AppTextView tvSubmit;

  public final AppTextView tvTitle;

  private FragmentBottomSheetUserAccountDeleteBinding(RelativeLayout rootView,
      FlexboxLayout flCategory, LinearLayout llFooter, RelativeLayout rlRoot, AppTextView tvCancel,
      AppTextView tvDescription, AppTextView tvSubmit, AppTextView tvTitle) {
    this.rootView = rootView;
    this.flCategory = flCategory;
    this.llFooter = llFooter;
    this.rlRoot = rlRoot;
    this.tvCancel = tvCancel;
    this.tvDescription = tvDescription;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomSheetUserAccountDeleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomSheetUserAccountDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the root layout params without attaching it; attaching happens only
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_user_account_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomSheetUserAccountDeleteBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.flCategory;
      FlexboxLayout flCategory = ViewBindings.findChildViewById(rootView, id);
      if (flCategory == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      // rlRoot needs no lookup and cannot be missing: it is the root cast to RelativeLayout, so
      // rlRoot and getRoot() return the same object.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvCancel;
      AppTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This ID is read from com.solralix.carerschat.R. tvTitle is found only if that value
      // matches the id assigned in the inflated layout.
      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here; the result is the same object already held in rlRoot.
      return new FragmentBottomSheetUserAccountDeleteBinding((RelativeLayout) rootView, flCategory,
          llFooter, rlRoot, tvCancel, tvDescription, tvSubmit, tvTitle);
    }
    // Example: if the root has flCategory but no llFooter, id is R.id.llFooter here and the
    // exception text ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
