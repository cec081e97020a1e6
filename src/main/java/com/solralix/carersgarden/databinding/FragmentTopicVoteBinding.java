/*
 * Holds the views of the fragment_topic_vote layout: a LinearLayout root with a RecyclerView, two
 * AppTextViews and an AppBarView. Both inflate overloads route through bind. bind resolves the
 * four ids in order and builds the binding only if every view is found; otherwise it throws,
 * naming the first missing id.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;

/**
 * The fields are final and set only by the private constructor, so a binding stays tied to the
 * single view tree passed to bind.
 */
public final class FragmentTopicVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvVote;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * The constructor is reachable only from bind. tvTitle and tvVote share a type, so swapping
   * those two arguments would compile but mix up the fields.
   */
  private FragmentTopicVoteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppTextView tvTitle,
      @NonNull AppTextView tvVote, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvVote = tvVote;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached by hand below. This way the
    // value passed on to bind is always the layout's root, never the parent.
    View root = inflater.inflate(R.layout.fragment_topic_vote, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicVoteBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id set to the lookup that failed. If tvTitle and
    // tvVote are both absent, the error names tvTitle because it is checked first.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is read from com.solralix.carerschat.R rather than this package's R. The layout's
      // view must carry that id value.
      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVote;
      AppTextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException.
      return new FragmentTopicVoteBinding((LinearLayout) rootView, recyclerView, tvTitle, tvVote,
          vAppBar);
    }
    // The numeric id is converted to its resource name so the exception message names the missing
    // view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
