/*
 * Maps the fragment_home layout's six named child views and its LinearLayout root into final typed
 * fields. The two inflate overloads build the view tree and delegate to bind. bind finds each view
 * by id and throws, naming the first absent id, unless every one is present. No state is shared
 * between instances; each wraps exactly one inflated tree.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppHomeBarView;
import com.solralix.carersgarden.view.horizontalSwipeRefreshLayout.HorizontalSwipeRefreshLayout;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

/**
 * Instances come only from the static factories, because the constructor is private and bind is
 * the single place where references are checked.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so the covariant override saves callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvTabContent;

  @NonNull
  public final ImageView ivCreateTopic;

  @NonNull
  public final MultiSnapRecyclerView recyclerView;

  @NonNull
  public final LinearLayout svTabContent;

  @NonNull
  public final HorizontalSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppHomeBarView vAppBar;

  /**
   * Assigns the already verified views without further checks; bind is the only caller.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView hsvTabContent, @NonNull ImageView ivCreateTopic,
      @NonNull MultiSnapRecyclerView recyclerView, @NonNull LinearLayout svTabContent,
      @NonNull HorizontalSwipeRefreshLayout swipeRefreshLayout, @NonNull AppHomeBarView vAppBar) {
    this.rootView = rootView;
    this.hsvTabContent = hsvTabContent;
    this.ivCreateTopic = ivCreateTopic;
    this.recyclerView = recyclerView;
    this.svTabContent = svTabContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and carries no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false so that its layout params apply, and addView
   * attaches the root only on request. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the view just looked up, which the error path
    // then reports.
    missingId: {
      id = R.id.hsvTabContent;
      HorizontalScrollView hsvTabContent = ViewBindings.findChildViewById(rootView, id);
      if (hsvTabContent == null) {
        break missingId;
      }

      id = R.id.ivCreateTopic;
      ImageView ivCreateTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateTopic == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MultiSnapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.svTabContent;
      LinearLayout svTabContent = ViewBindings.findChildViewById(rootView, id);
      if (svTabContent == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      HorizontalSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppHomeBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the LinearLayout cast throws
      // ClassCastException if the root has a different type.
      return new FragmentHomeBinding((LinearLayout) rootView, hsvTabContent, ivCreateTopic,
          recyclerView, svTabContent, swipeRefreshLayout, vAppBar);
    }
    // The id of the failed lookup becomes a readable name such as one ending in id/recyclerView,
    // which is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
