/*
 * Binds the region-code selection bottom sheet: a search field, etSearch, and a list,
 * recyclerView, both under a RelativeLayout root. inflate loads the layout and hands the root to
 * bind. bind looks up etSearch, then recyclerView, and returns a binding only when both are found.
 * The returned object only holds these references; nothing here fills the list or listens to the
 * search text.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppEditText;

public final class FragmentBottomSheetRegionCodeSelectBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppEditText etSearch;

  public final RecyclerView recyclerView;

  private FragmentBottomSheetRegionCodeSelectBinding(RelativeLayout rootView,
      AppEditText etSearch, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomSheetRegionCodeSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomSheetRegionCodeSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the root proper layout params without attaching it; attaching happens
    // only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_region_code_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomSheetRegionCodeSelectBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // A break from this block skips the return and lands on the throw below, with id still naming
    // the lookup that failed. Example: if etSearch is found but recyclerView is not, id is
    // R.id.recyclerView and the message names it.
    missingId: {
      id = R.id.etSearch;
      AppEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentBottomSheetRegionCodeSelectBinding((RelativeLayout) rootView, etSearch,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
