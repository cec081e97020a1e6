/*
 * Wraps the root LinearLayout of the fragment_topic_list layout together with its RecyclerView,
 * SwipeRefreshLayout and AppBarView, so callers reach those views through final fields instead of
 * repeating lookups. Both inflate overloads end in bind. bind looks each view up by id in a fixed
 * order and builds an instance only when all three are found. Otherwise it throws, naming the
 * first id it could not find.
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
 * An instance holds only references captured at bind time, so each newly inflated view tree needs
 * its own binding.
 */
public final class FragmentTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * no argument is null.
   */
  private FragmentTopicListBinding(@NonNull LinearLayout rootView,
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
  public static FragmentTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is created detached and gets no
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, and the view is added by hand below.
    // Passing true would make LayoutInflater return the parent rather than the layout's root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_topic_list, parent, false);
    // When attachToParent is true, the parent must be non-null despite its Nullable annotation, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so the code after the block can report it.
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

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentTopicListBinding((LinearLayout) rootView, recyclerView, swipeRefreshLayout,
          vAppBar);
    }
    // Only reached through a break. getResourceName turns the numeric id into its resource name so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
