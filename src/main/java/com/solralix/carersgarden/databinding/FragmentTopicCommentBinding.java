/*
 * Binds the fragment_topic_comment layout, giving the caller a RecyclerView, a SwipeRefreshLayout
 * and an AppBarView next to the LinearLayout root. Inflation goes through inflate, which may
 * attach the root to a parent before passing it to bind. bind can also be called on a view
 * inflated elsewhere. The binding is built only when all three children are found; otherwise a
 * NullPointerException reports the resource name of the first missing id.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;

/**
 * A view binding for components in the R.layout.fragment_topic_comment layout file
 */
public final class FragmentTopicCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private FragmentTopicCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is. With true, LayoutInflater returns
    // parent rather than the inflated root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_topic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run recyclerView, swipeRefreshLayout, vAppBar. findChildViewById searches below the
    // given root, so these views need not be its direct children.
    missingId: {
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

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the bound layout's top element must be one.
      return new FragmentTopicCommentBinding((LinearLayout) rootView, recyclerView,
          swipeRefreshLayout, vAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
