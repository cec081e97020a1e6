/*
 * Looks up the five views of the event-list layout by id once and keeps them as final fields. The
 * inflate overloads inflate the layout and delegate to bind. bind returns a complete binding or
 * throws, naming the first id it could not find.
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
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.horizontalSwipeRefreshLayout.HorizontalSwipeRefreshLayout;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

/**
 * A view binding class for the layout file {@code R.layout.fragment_event_list}.
 */
public final class FragmentEventListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppTextView; if the layout gives this id to a view of another class, the cast of
   * the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final AppTextView llNoResults;

  @NonNull
  public final MultiSnapRecyclerView recyclerView;

  /**
   * Declared as LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout svTabContent;

  @NonNull
  public final HorizontalSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppBarView vAppBar;

  private FragmentEventListBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView llNoResults, @NonNull MultiSnapRecyclerView recyclerView,
      @NonNull LinearLayout svTabContent,
      @NonNull HorizontalSwipeRefreshLayout swipeRefreshLayout, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.llNoResults = llNoResults;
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

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back and goes to bind, while
    // parent still supplies layout params; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the missing view; checks run in
    // field order and stop at the first absence.
    missingId: {
      id = R.id.llNoResults;
      AppTextView llNoResults = ViewBindings.findChildViewById(rootView, id);
      if (llNoResults == null) {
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
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentEventListBinding((LinearLayout) rootView, llNoResults, recyclerView,
          svTabContent, swipeRefreshLayout, vAppBar);
    }
    // Converts the missing id into its resource name, e.g. a layout without swipeRefreshLayout
    // produces "com.solralix.carersgarden:id/swipeRefreshLayout" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
