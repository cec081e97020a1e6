/*
 * Binds the fragment_recycler_view layout, rooted in a RelativeLayout, to four typed children: a
 * LinearLayout, a RecyclerView, a SwipeRefreshLayout and an AppTextView. inflate produces the
 * tree, and bind checks for each child in order. It builds the holder only when all four are
 * present and otherwise throws with the first missing id.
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
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSearchFriends;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppTextView tvSearchFriends;

  /**
   * Private; bind is its sole caller, after all four lookups succeed.
   */
  private FragmentRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSearchFriends, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppTextView tvSearchFriends) {
    this.rootView = rootView;
    this.llSearchFriends = llSearchFriends;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSearchFriends = tvSearchFriends;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here. Attaching happens through addView,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llSearchFriends;
      // Each lookup searches the root's descendants and yields null if the id is absent. A layout
      // edit that drops or renames one of these views therefore fails here rather than later.
      LinearLayout llSearchFriends = ViewBindings.findChildViewById(rootView, id);
      if (llSearchFriends == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSearchFriends;
      AppTextView tvSearchFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFriends == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentRecyclerViewBinding((RelativeLayout) rootView, llSearchFriends, recyclerView,
          swipeRefreshLayout, tvSearchFriends);
    }
    // If recyclerView and tvSearchFriends are both missing, id still holds recyclerView's value
    // when the block is left, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
