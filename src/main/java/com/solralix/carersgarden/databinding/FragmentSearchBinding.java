/*
 * Wraps an inflated fragment_search view tree and holds typed references to its twenty-one
 * required child views plus the root LinearLayout. Both inflate overloads inflate the layout
 * without attaching it, add it to a parent only on request, and pass it to bind. bind looks up
 * each child by ID in a fixed order. It either returns a fully populated binding or throws
 * NullPointerException naming the first ID it could not find, so a binding never holds a null
 * view. All fields are final and set once by the private constructor, and callers reach the top
 * view through getRoot.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.ContentGridListView;
import com.solralix.carersgarden.view.TabView;

/**
 * View binding for the fragment_search layout.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The layout's top-level view is kept private and exposed only through getRoot; it is the same
   * object bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSearchFriends;

  @NonNull
  public final AppEditText etSearch;

  @NonNull
  public final LinearLayout llHashtags;

  @NonNull
  public final LinearLayout llRecentlyViewedTopics;

  /**
   * Eight ContentGridListView fields follow, each tied to its own ID; bind checks them in this
   * declaration order, so the first one absent from the layout is the one named in the error.
   */
  @NonNull
  public final ContentGridListView lvCarersShareTopics;

  @NonNull
  public final ContentGridListView lvCourseTopics;

  @NonNull
  public final ContentGridListView lvLatestTopics;

  @NonNull
  public final ContentGridListView lvPlaylistTopics;

  @NonNull
  public final ContentGridListView lvQuestionAnswerTopics;

  @NonNull
  public final ContentGridListView lvRecentlyViewedTopics;

  @NonNull
  public final ContentGridListView lvRecommendedTopics;

  @NonNull
  public final ContentGridListView lvTrendingPostTopics;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlClearInput;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppTextView tvFilter;

  @NonNull
  public final AppTextView tvNoResult;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final TabView vTab;

  /**
   * Private, so instances come only from bind, which has already made sure every argument is
   * non-null; it only stores references and does no lookups or checks of its own.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSearchFriends,
      @NonNull AppEditText etSearch, @NonNull LinearLayout llHashtags,
      @NonNull LinearLayout llRecentlyViewedTopics, @NonNull ContentGridListView lvCarersShareTopics,
      @NonNull ContentGridListView lvCourseTopics, @NonNull ContentGridListView lvLatestTopics,
      @NonNull ContentGridListView lvPlaylistTopics,
      @NonNull ContentGridListView lvQuestionAnswerTopics,
      @NonNull ContentGridListView lvRecentlyViewedTopics,
      @NonNull ContentGridListView lvRecommendedTopics,
      @NonNull ContentGridListView lvTrendingPostTopics, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlClearInput, @NonNull RelativeLayout rlSearchResult,
      @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppTextView tvFilter, @NonNull AppTextView tvNoResult,
      @NonNull AppBarView vAppBar, @NonNull TabView vTab) {
    this.rootView = rootView;
    this.cvSearchFriends = cvSearchFriends;
    this.etSearch = etSearch;
    this.llHashtags = llHashtags;
    this.llRecentlyViewedTopics = llRecentlyViewedTopics;
    this.lvCarersShareTopics = lvCarersShareTopics;
    this.lvCourseTopics = lvCourseTopics;
    this.lvLatestTopics = lvLatestTopics;
    this.lvPlaylistTopics = lvPlaylistTopics;
    this.lvQuestionAnswerTopics = lvQuestionAnswerTopics;
    this.lvRecentlyViewedTopics = lvRecentlyViewedTopics;
    this.lvRecommendedTopics = lvRecommendedTopics;
    this.lvTrendingPostTopics = lvTrendingPostTopics;
    this.recyclerView = recyclerView;
    this.rlClearInput = rlClearInput;
    this.rlSearchResult = rlSearchResult;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFilter = tvFilter;
    this.tvNoResult = tvNoResult;
    this.vAppBar = vAppBar;
    this.vTab = vTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view bind received, narrowed to LinearLayout, which satisfies
    // ViewBinding.getRoot with a more specific return type.
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout params and is not attached, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, because with true
    // LayoutInflater would return the parent rather than the layout's own top view, and bind needs
    // that top view for its LinearLayout cast; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; inflate(inflater) never takes
      // this branch because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one that is missing.
    int id;
    // When every lookup succeeds, the method returns from inside this block, so control reaches
    // the code after it only through a break and the throw below runs only for a missing view.
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the ID that
      // failed; for example, if tvNoResult is absent, id equals R.id.tvNoResult when the block
      // exits and the message names that view.
      id = R.id.cvSearchFriends;
      CardView cvSearchFriends = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchFriends == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llHashtags;
      LinearLayout llHashtags = ViewBindings.findChildViewById(rootView, id);
      if (llHashtags == null) {
        break missingId;
      }

      id = R.id.llRecentlyViewedTopics;
      LinearLayout llRecentlyViewedTopics = ViewBindings.findChildViewById(rootView, id);
      if (llRecentlyViewedTopics == null) {
        break missingId;
      }

      id = R.id.lvCarersShareTopics;
      ContentGridListView lvCarersShareTopics = ViewBindings.findChildViewById(rootView, id);
      if (lvCarersShareTopics == null) {
        break missingId;
      }

      id = R.id.lvCourseTopics;
      ContentGridListView lvCourseTopics = ViewBindings.findChildViewById(rootView, id);
      if (lvCourseTopics == null) {
        break missingId;
      }

      id = R.id.lvLatestTopics;
      ContentGridListView lvLatestTopics = ViewBindings.findChildViewById(rootView, id);
      if (lvLatestTopics == null) {
        break missingId;
      }

      id = R.id.lvPlaylistTopics;
      ContentGridListView lvPlaylistTopics = ViewBindings.findChildViewById(rootView, id);
      if (lvPlaylistTopics == null) {
        break missingId;
      }

      id = R.id.lvQuestionAnswerTopics;
      ContentGridListView lvQuestionAnswerTopics = ViewBindings.findChildViewById(rootView, id);
      if (lvQuestionAnswerTopics == null) {
        break missingId;
      }

      id = R.id.lvRecentlyViewedTopics;
      ContentGridListView lvRecentlyViewedTopics = ViewBindings.findChildViewById(rootView, id);
      if (lvRecentlyViewedTopics == null) {
        break missingId;
      }

      id = R.id.lvRecommendedTopics;
      ContentGridListView lvRecommendedTopics = ViewBindings.findChildViewById(rootView, id);
      if (lvRecommendedTopics == null) {
        break missingId;
      }

      id = R.id.lvTrendingPostTopics;
      ContentGridListView lvTrendingPostTopics = ViewBindings.findChildViewById(rootView, id);
      if (lvTrendingPostTopics == null) {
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

      id = R.id.rlSearchResult;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      AppTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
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

      id = R.id.vTab;
      TabView vTab = ViewBindings.findChildViewById(rootView, id);
      if (vTab == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other type fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentSearchBinding((LinearLayout) rootView, cvSearchFriends, etSearch,
          llHashtags, llRecentlyViewedTopics, lvCarersShareTopics, lvCourseTopics, lvLatestTopics,
          lvPlaylistTopics, lvQuestionAnswerTopics, lvRecentlyViewedTopics, lvRecommendedTopics,
          lvTrendingPostTopics, recyclerView, rlClearInput, rlSearchResult, scrollView,
          swipeRefreshLayout, tvFilter, tvNoResult, vAppBar, vTab);
    }
    // Gives the full resource name, e.g. "com.solralix.carersgarden:id/tvFilter", so the message
    // identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reports a layout that lacks a required ID; when several are missing,
    // only the first in check order is reported, with cvSearchFriends checked first and vTab last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
