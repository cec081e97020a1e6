/*
 * Holds typed references to the six required child views of the fragment_search_friends layout and
 * its root LinearLayout. The inflate overloads inflate the layout unattached, optionally add it to
 * a parent, and pass it to bind. bind finds each view by ID in the order etSearch, recyclerView,
 * rlClearInput, swipeRefreshLayout, tvNoResult, vAppBar, then either builds the binding or throws
 * naming the first absent ID.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;

/**
 * View binding for the fragment_search_friends layout.
 */
public final class FragmentSearchFriendsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlClearInput;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppTextView tvNoResult;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * Only bind calls this, after confirming that every view is non-null, so the public fields never
   * hold null.
   */
  private FragmentSearchFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etSearch, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlClearInput, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppTextView tvNoResult, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.rlClearInput = rlClearInput;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoResult = tvNoResult;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root rather than the
    // parent; attaching happens explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFriendsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one that is missing.
    int id;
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

      id = R.id.rlClearInput;
      RelativeLayout rlClearInput = ViewBindings.findChildViewById(rootView, id);
      if (rlClearInput == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      AppTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // Casts to LinearLayout; a layout with a different top-level type throws ClassCastException
      // here instead of the missing-view error.
      return new FragmentSearchFriendsBinding((LinearLayout) rootView, etSearch, recyclerView,
          rlClearInput, swipeRefreshLayout, tvNoResult, vAppBar);
    }
    // Builds a message such as "com.solralix.carersgarden:id/etSearch" from the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names the lookup that returned null; if both
    // recyclerView and vAppBar are missing, only recyclerView is reported because it is checked
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
